/*
 * Wraps the item_center_merchant_order_header layout, a LinearLayout root with three TextViews:
 * tvMerchantAddress, tvMerchantName and tvNavigation. Inflation and binding share one exit, bind,
 * which fills every field or throws. Code holding an instance can therefore use each view without
 * null checks.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the item_center_merchant_order_header layout.
 */
public final class ItemCenterMerchantOrderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMerchantAddress;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvNavigation;

  private ItemCenterMerchantOrderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMerchantAddress, @NonNull TextView tvMerchantName,
      @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvMerchantName = tvMerchantName;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterMerchantOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the returned root is detached and lacks parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterMerchantOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params. Adding to it is left to addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_center_merchant_order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterMerchantOrderHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvMerchantName leaves id at R.id.tvMerchantName on break, so the exception names
    // that view and tvNavigation is never searched.
    missingId: {
      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      return new ItemCenterMerchantOrderHeaderBinding((LinearLayout) rootView, tvMerchantAddress,
          tvMerchantName, tvNavigation);
    }
    // Failure surfaces as a NullPointerException, so a mismatched layout crashes at binding time
    // rather than when a field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
