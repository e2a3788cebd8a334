/*
 * Binds the fragment_order_info layout, whose root is a LinearLayout holding two buttons, six
 * LinearLayouts, three ListViews, a SwipeRefreshLayout and twenty-one TextViews. Both inflate
 * overloads inflate the layout detached and pass the root to bind. bind looks up each of the 33
 * child views by id in a fixed order, and it builds the binding only after every lookup has
 * succeeded. The constructor only stores the views, so a binding instance never holds a null
 * field.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the fragment_order_info layout.
 */
public final class FragmentOrderInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, which after inflate is the same view the inflater returned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnException;

  @NonNull
  public final Button btnMarkStation;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOrderMark;

  @NonNull
  public final LinearLayout llOrderNo;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final ListView lvException;

  @NonNull
  public final ListView lvExpand1;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerTel;

  @NonNull
  public final TextView tvDealPayFeePrice;

  @NonNull
  public final TextView tvExpand1;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvGetTel;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderMark;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderSend;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvPayOffline;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTradeNo;

  private FragmentOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnException,
      @NonNull Button btnMarkStation, @NonNull LinearLayout llFrom, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOrderMark, @NonNull LinearLayout llOrderNo,
      @NonNull LinearLayout llOrderTime, @NonNull LinearLayout llPhoto, @NonNull ListView lvContent,
      @NonNull ListView lvException, @NonNull ListView lvExpand1,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvContent,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerTel, @NonNull TextView tvDealPayFeePrice,
      @NonNull TextView tvExpand1, @NonNull TextView tvFrom, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetName, @NonNull TextView tvGetTel, @NonNull TextView tvNote,
      @NonNull TextView tvOrderMark, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderSend, @NonNull TextView tvOrderTime, @NonNull TextView tvPayFee,
      @NonNull TextView tvPayOffline, @NonNull TextView tvPayStatus, @NonNull TextView tvPhoto,
      @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.btnException = btnException;
    this.btnMarkStation = btnMarkStation;
    this.llFrom = llFrom;
    this.llNote = llNote;
    this.llOrderMark = llOrderMark;
    this.llOrderNo = llOrderNo;
    this.llOrderTime = llOrderTime;
    this.llPhoto = llPhoto;
    this.lvContent = lvContent;
    this.lvException = lvException;
    this.lvExpand1 = lvExpand1;
    this.refreshLayout = refreshLayout;
    this.tvContent = tvContent;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerTel = tvCustomerTel;
    this.tvDealPayFeePrice = tvDealPayFeePrice;
    this.tvExpand1 = tvExpand1;
    this.tvFrom = tvFrom;
    this.tvGetAddress = tvGetAddress;
    this.tvGetName = tvGetName;
    this.tvGetTel = tvGetTel;
    this.tvNote = tvNote;
    this.tvOrderMark = tvOrderMark;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderSend = tvOrderSend;
    this.tvOrderTime = tvOrderTime;
    this.tvPayFee = tvPayFee;
    this.tvPayOffline = tvPayOffline;
    this.tvPayStatus = tvPayStatus;
    this.tvPhoto = tvPhoto;
    this.tvTradeNo = tvTradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the combination in which a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the root itself rather than the parent;
    // when attachToParent is true the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if llNote is
    // absent, btnException, btnMarkStation and llFrom are found, the block breaks with id set to
    // R.id.llNote, and the message ends with that id's full resource name in package:id/llNote
    // form.
    missingId: {
      id = R.id.btn_exception;
      Button btnException = ViewBindings.findChildViewById(rootView, id);
      if (btnException == null) {
        break missingId;
      }

      id = R.id.btn_mark_station;
      Button btnMarkStation = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkStation == null) {
        break missingId;
      }

      // From here most ids are camelCase and match their field names exactly; the snake_case ones
      // differ from their fields.
      id = R.id.llFrom;
      LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llOrderMark;
      LinearLayout llOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMark == null) {
        break missingId;
      }

      id = R.id.llOrderNo;
      LinearLayout llOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNo == null) {
        break missingId;
      }

      id = R.id.llOrderTime;
      LinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.lvContent;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.lvException;
      ListView lvException = ViewBindings.findChildViewById(rootView, id);
      if (lvException == null) {
        break missingId;
      }

      id = R.id.lvExpand1;
      ListView lvExpand1 = ViewBindings.findChildViewById(rootView, id);
      if (lvExpand1 == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but a different class throws ClassCastException instead of being treated as
      // missing.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // The resource id is tv_customer_tel while the field is tvCustomerTel, so an error for this
      // view names tv_customer_tel.
      id = R.id.tv_customer_tel;
      TextView tvCustomerTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTel == null) {
        break missingId;
      }

      id = R.id.tvDealPayFeePrice;
      TextView tvDealPayFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPayFeePrice == null) {
        break missingId;
      }

      id = R.id.tvExpand1;
      TextView tvExpand1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand1 == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvGetAddress;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tvGetName;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      // Another snake_case id, tv_get_tel, stored in the field tvGetTel.
      id = R.id.tv_get_tel;
      TextView tvGetTel = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTel == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvOrderMark;
      TextView tvOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMark == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderSend;
      TextView tvOrderSend = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSend == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tvPayOffline;
      TextView tvPayOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOffline == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 33 views were found.
      id = R.id.tvTradeNo;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only a root of that class; any other
      // root type throws ClassCastException here, after all lookups have succeeded.
      return new FragmentOrderInfoBinding((LinearLayout) rootView, btnException, btnMarkStation,
          llFrom, llNote, llOrderMark, llOrderNo, llOrderTime, llPhoto, lvContent, lvException,
          lvExpand1, refreshLayout, tvContent, tvCustomerAddress, tvCustomerName, tvCustomerTel,
          tvDealPayFeePrice, tvExpand1, tvFrom, tvGetAddress, tvGetName, tvGetTel, tvNote,
          tvOrderMark, tvOrderNo, tvOrderPrice, tvOrderSend, tvOrderTime, tvPayFee, tvPayOffline,
          tvPayStatus, tvPhoto, tvTradeNo);
    }
    // Reached only through break; getResourceName turns the numeric id into its readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever of the 33
    // views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
