/*
 * Binds the floating_order_arrive layout, a ConstraintLayout root with thirteen required child
 * views: one ImageView, one LinearLayout and eleven TextViews. Either inflate overload builds the
 * tree and passes it to bind. bind searches for each view by ID in the order the fields are
 * declared and stops at the first absent one. A successful bind yields a binding whose public
 * fields can be read in any order. A failed bind throws NullPointerException carrying the resource
 * name of the missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FloatingOrderArriveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final LinearLayout llPayAndNeedPay;

  @NonNull
  public final TextView tvArriveBtn;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerDistance;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetDistance;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTipAddition;

  /**
   * The parameter order must match the argument order in bind's final constructor call. Many
   * neighbouring parameters share the TextView type, so a swap would still compile but wire the
   * wrong views to fields.
   */
  private FloatingOrderArriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSendTimeType, @NonNull LinearLayout llPayAndNeedPay,
      @NonNull TextView tvArriveBtn, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerDistance,
      @NonNull TextView tvCustomerName, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetDistance, @NonNull TextView tvGetName, @NonNull TextView tvPayFee,
      @NonNull TextView tvSendTime, @NonNull TextView tvTipAddition) {
    this.rootView = rootView;
    this.ivSendTimeType = ivSendTimeType;
    this.llPayAndNeedPay = llPayAndNeedPay;
    this.tvArriveBtn = tvArriveBtn;
    this.tvCancelBtn = tvCancelBtn;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerDistance = tvCustomerDistance;
    this.tvCustomerName = tvCustomerName;
    this.tvGetAddress = tvGetAddress;
    this.tvGetDistance = tvGetDistance;
    this.tvGetName = tvGetName;
    this.tvPayFee = tvPayFee;
    this.tvSendTime = tvSendTime;
    this.tvTipAddition = tvTipAddition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingOrderArriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingOrderArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, when given, only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.floating_order_arrive, parent, false);
    // Requires a non-null parent, since parent.addView is called without a guard.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingOrderArriveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup. Whichever check breaks, id then names the view that
    // was not found.
    missingId: {
      id = R.id.iv_send_time_type;
      // findChildViewById searches the views under rootView. A view with a matching ID but a
      // different class would fail the implicit cast at this assignment.
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.ll_pay_and_need_pay;
      LinearLayout llPayAndNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAndNeedPay == null) {
        break missingId;
      }

      id = R.id.tvArriveBtn;
      TextView tvArriveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveBtn == null) {
        break missingId;
      }

      id = R.id.tvCancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_distance;
      TextView tvCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDistance == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_distance;
      TextView tvGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDistance == null) {
        break missingId;
      }

      id = R.id.tv_get_name;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_tip_addition;
      TextView tvTipAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAddition == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to ConstraintLayout
      // here, so a root of another type fails only after every child was found.
      return new FloatingOrderArriveBinding((ConstraintLayout) rootView, ivSendTimeType,
          llPayAndNeedPay, tvArriveBtn, tvCancelBtn, tvCustomerAddress, tvCustomerDistance,
          tvCustomerName, tvGetAddress, tvGetDistance, tvGetName, tvPayFee, tvSendTime,
          tvTipAddition);
    }
    // Example: a layout missing tv_get_name passes the first nine checks and breaks at the tenth
    // with id equal to R.id.tv_get_name. The message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
