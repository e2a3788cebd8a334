/*
 * Wraps the item_center_merchant_order layout, exposing the ImageView ivExpand and seven TextViews
 * under a LinearLayout root as public final fields. Instances come only from bind, reached
 * directly or after an inflate overload inflates the layout. bind walks the eight ids in
 * declaration order and stops at the first it cannot find. Otherwise it passes all eight views
 * plus the root to the private constructor, so no field is ever null afterwards.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the item_center_merchant_order layout.
 */
public final class ItemCenterMerchantOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerTel;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderMark;

  @NonNull
  public final TextView tvOrderNo;

  private ItemCenterMerchantOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerTel,
      @NonNull TextView tvOrderContent, @NonNull TextView tvOrderFrom,
      @NonNull TextView tvOrderMark, @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerTel = tvCustomerTel;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderMark = tvOrderMark;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterMerchantOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form has no parent, so the new root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterMerchantOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself rather than
    // parent. Attaching happens on the next line instead and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_center_merchant_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterMerchantOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break always leaves the failing id in place. With
    // tvCustomerTel absent, the first three lookups succeed and the throw reports
    // R.id.tvCustomerTel.
    missingId: {
      id = R.id.ivExpand;
      // The returned type is inferred from the variable, so a view with this id of another class
      // fails here with ClassCastException rather than returning null.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerTel;
      TextView tvCustomerTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTel == null) {
        break missingId;
      }

      id = R.id.tvOrderContent;
      TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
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

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two TextViews here
      // would compile but bind the wrong views.
      return new ItemCenterMerchantOrderBinding((LinearLayout) rootView, ivExpand, tvCreateTime,
          tvCustomerAddress, tvCustomerTel, tvOrderContent, tvOrderFrom, tvOrderMark, tvOrderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
