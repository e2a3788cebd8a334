/*
 * Wraps the item_center_input_order layout: a LinearLayout root with a Button and the TextViews
 * tvCustomerInfo, tvMerchantName and tvOrderNo. Both inflate overloads funnel into bind, the only
 * path that builds an instance, so the private constructor is always fed views that were found. A
 * layout missing any of the four ids yields no binding at all.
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
 * Holds the views of the item_center_input_order layout.
 */
public final class ItemCenterInputOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvCustomerInfo;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvOrderNo;

  private ItemCenterInputOrderBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView tvCustomerInfo, @NonNull TextView tvMerchantName,
      @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.button = button;
    this.tvCustomerInfo = tvCustomerInfo;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterInputOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false skips both parent layout params and attachment, so the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterInputOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_center_input_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterInputOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit: break skips the constructor and
    // lands on the throw with id set to the failing view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvCustomerInfo;
      TextView tvCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerInfo == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // rootView itself is cast, not searched, so the layout's top element must be a LinearLayout.
      return new ItemCenterInputOrderBinding((LinearLayout) rootView, button, tvCustomerInfo,
          tvMerchantName, tvOrderNo);
    }
    // The message uses the resource name rather than the raw int id, so a crash log shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
