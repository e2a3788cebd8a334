/*
 * Binds the item_customer_take row, exposing one Button and eleven TextViews as final fields
 * beside a LinearLayout root. The inflate overloads create the views and pass the root to bind.
 * bind looks up all twelve children by id in a fixed order and constructs the object only once
 * each lookup has returned a view. A missing child ends with a NullPointerException naming the
 * first absent id, so callers never hold a partial binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the item_customer_take layout.
 */
public final class ItemCustomerTakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final TextView tvAbnormalDesc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBackUps1;

  @NonNull
  public final TextView tvBackUps2;

  @NonNull
  public final TextView tvKepName;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvNameAndTel;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderMark;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Argument order must match the call in bind. Because most parameters share the TextView type, a
   * swapped pair would still compile.
   */
  private ItemCustomerTakeBinding(@NonNull LinearLayout rootView, @NonNull Button btnContact,
      @NonNull TextView tvAbnormalDesc, @NonNull TextView tvAddress, @NonNull TextView tvBackUps1,
      @NonNull TextView tvBackUps2, @NonNull TextView tvKepName, @NonNull TextView tvMerchantName,
      @NonNull TextView tvNameAndTel, @NonNull TextView tvOrderFrom, @NonNull TextView tvOrderMark,
      @NonNull TextView tvStationName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.tvAbnormalDesc = tvAbnormalDesc;
    this.tvAddress = tvAddress;
    this.tvBackUps1 = tvBackUps1;
    this.tvBackUps2 = tvBackUps2;
    this.tvKepName = tvKepName;
    this.tvMerchantName = tvMerchantName;
    this.tvNameAndTel = tvNameAndTel;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderMark = tvOrderMark;
    this.tvStationName = tvStationName;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the row comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row itself. Adding it below keeps that root
    // for bind, where inflating with true would hand back the parent.
    View root = inflater.inflate(R.layout.item_customer_take, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerTakeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path below can still read the last id
    // tried.
    int id;
    // Lookups run in field order. For example, if tvAddress and tvStatus were both absent, the
    // block stops at tvAddress and only that name appears in the message.
    missingId: {
      id = R.id.btnContact;
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.tvAbnormalDesc;
      TextView tvAbnormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalDesc == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBackUps1;
      TextView tvBackUps1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUps1 == null) {
        break missingId;
      }

      id = R.id.tvBackUps2;
      TextView tvBackUps2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUps2 == null) {
        break missingId;
      }

      id = R.id.tvKepName;
      TextView tvKepName = ViewBindings.findChildViewById(rootView, id);
      if (tvKepName == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvNameAndTel;
      TextView tvNameAndTel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndTel == null) {
        break missingId;
      }

      id = R.id.tvOrderFrom;
      TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tvOrderMark;
      TextView tvOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMark == null) {
        break missingId;
      }

      id = R.id.tvStationName;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All twelve references are non-null here. The root cast fails with ClassCastException if
      // the layout root is another ViewGroup.
      return new ItemCustomerTakeBinding((LinearLayout) rootView, btnContact, tvAbnormalDesc,
          tvAddress, tvBackUps1, tvBackUps2, tvKepName, tvMerchantName, tvNameAndTel, tvOrderFrom,
          tvOrderMark, tvStationName, tvStatus);
    }
    // Resolves the name of the id that failed. getResourceName throws Resources.NotFoundException
    // if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
