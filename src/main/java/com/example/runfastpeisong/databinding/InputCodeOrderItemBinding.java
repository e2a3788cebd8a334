/*
 * Binds the input_code_order_item layout, a LinearLayout root holding a Button and five TextViews,
 * into final fields. bind resolves the six children in a fixed order and constructs the binding
 * only if all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 * The inflate overloads only create the root and route it through bind, and getRoot returns that
 * root.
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
 * Holds the views of the input_code_order_item layout.
 */
public final class InputCodeOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button in this binding. The layout must use Button, or a subclass, for btnGetOrder,
   * or the typed assignment in bind fails.
   */
  @NonNull
  public final Button btnGetOrder;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderMark;

  private InputCodeOrderItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetOrder,
      @NonNull TextView phoneNum, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvMerchantName, @NonNull TextView tvOrderFrom,
      @NonNull TextView tvOrderMark) {
    this.rootView = rootView;
    this.btnGetOrder = btnGetOrder;
    this.phoneNum = phoneNum;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderMark = tvOrderMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCodeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below needs
   * it.
   */
  @NonNull
  public static InputCodeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_code_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCodeOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and any text view reports btnGetOrder.
      id = R.id.btnGetOrder;
      Button btnGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOrder == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameTel;
      TextView tvCustomerNameTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameTel == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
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

      // All six lookups succeeded; the cast assumes the layout's top-level element is a
      // LinearLayout.
      return new InputCodeOrderItemBinding((LinearLayout) rootView, btnGetOrder, phoneNum,
          tvCustomerNameTel, tvMerchantName, tvOrderFrom, tvOrderMark);
    }
    // id holds whichever lookup broke out, for example tvOrderMark when only that view is absent.
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
