/*
 * Wraps the R.layout.activity_add_order_info view tree, rooted in a RelativeLayout, in an object
 * that exposes sixteen required child views as typed final fields. Among them are text inputs,
 * buttons, container layouts and a map view of the project's own class. inflate builds the tree
 * and forwards it to bind, and bind can also be called on a tree created elsewhere. bind resolves
 * each id in a fixed order, and the first absent id ends construction with a NullPointerException
 * that names its resource.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

public final class ActivityAddOrderInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to RelativeLayout; getRoot returns it unchanged.
   */
  private final RelativeLayout rootView;

  public final ImageButton btnBack;

  public final Button btnConfirm;

  public final ImageButton btnInfo;

  public final EditText etOrderFirstPrice;

  public final EditText etOrderRealPrice;

  public final LinearLayout llCustomerAddress;

  public final LinearLayout llOrderFirstOrder;

  public final LinearLayout llOrderRealPrice;

  public final LinearLayout llPayFee;

  /**
   * Typed as the project's map view class, so bind succeeds only if the view with id map_view is
   * an instance of it.
   */
  public final KeloopMapView mapView;

  public final RelativeLayout rlHeader;

  public final TextView tvAddress;

  public final TextView tvDistance;

  public final TextView tvGetAddress;

  public final TextView tvPayFee;

  public final TextView tvTitle;

  /**
   * Reached only from bind, once all sixteen lookups have succeeded; the parameters are
   * positional, so reordering them means updating the call in bind as well.
   */
  private ActivityAddOrderInfoBinding(RelativeLayout rootView,
      ImageButton btnBack, Button btnConfirm, ImageButton btnInfo,
      EditText etOrderFirstPrice, EditText etOrderRealPrice,
      LinearLayout llCustomerAddress, LinearLayout llOrderFirstOrder,
      LinearLayout llOrderRealPrice, LinearLayout llPayFee,
      KeloopMapView mapView, RelativeLayout rlHeader, TextView tvAddress,
      TextView tvDistance, TextView tvGetAddress, TextView tvPayFee,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnInfo = btnInfo;
    this.etOrderFirstPrice = etOrderFirstPrice;
    this.etOrderRealPrice = etOrderRealPrice;
    this.llCustomerAddress = llCustomerAddress;
    this.llOrderFirstOrder = llOrderFirstOrder;
    this.llOrderRealPrice = llOrderRealPrice;
    this.llPayFee = llPayFee;
    this.mapView = mapView;
    this.rlHeader = rlHeader;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvGetAddress = tvGetAddress;
    this.tvPayFee = tvPayFee;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAddOrderInfoBinding inflate(LayoutInflater inflater) {
    // Passes null and false, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityAddOrderInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself rather than
    // the parent, and bind needs that root. Passing parent still lets it size the root's layout
    // params for that parent.
    View root = inflater.inflate(R.layout.activity_add_order_info, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddOrderInfoBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup either succeeds or breaks out of this block; falling out of the block means a
    // required view was missing, and id names it.
    missingId: {
      id = R.id.btn_back;
      // The generic result is cast to ImageButton on assignment, so a view of another class under
      // btn_back throws ClassCastException rather than the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.et_order_first_price;
      EditText etOrderFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (etOrderFirstPrice == null) {
        break missingId;
      }

      id = R.id.et_order_real_price;
      EditText etOrderRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (etOrderRealPrice == null) {
        break missingId;
      }

      id = R.id.ll_customer_address;
      LinearLayout llCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddress == null) {
        break missingId;
      }

      id = R.id.ll_order_first_order;
      LinearLayout llOrderFirstOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrderFirstOrder == null) {
        break missingId;
      }

      id = R.id.ll_order_real_price;
      LinearLayout llOrderRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRealPrice == null) {
        break missingId;
      }

      id = R.id.ll_pay_fee;
      LinearLayout llPayFee = ViewBindings.findChildViewById(rootView, id);
      if (llPayFee == null) {
        break missingId;
      }

      id = R.id.map_view;
      KeloopMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different root type fails with
      // ClassCastException even though every child was found.
      return new ActivityAddOrderInfoBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          btnInfo, etOrderFirstPrice, etOrderRealPrice, llCustomerAddress, llOrderFirstOrder,
          llOrderRealPrice, llPayFee, mapView, rlHeader, tvAddress, tvDistance, tvGetAddress,
          tvPayFee, tvTitle);
    }
    // Example: with only tv_distance absent, twelve lookups pass, the thirteenth leaves id at
    // R.id.tv_distance, and getResourceName turns it into its package:id/tv_distance form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the views after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
