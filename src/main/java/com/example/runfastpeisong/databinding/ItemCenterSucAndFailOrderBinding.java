/*
 * Wraps the item_center_suc_and_fail_order layout: a LinearLayout root holding the LinearLayouts
 * llFail and llSuc, the TextViews tvMark, tvReason and tvTradeNo, and two plain Views, viewFail
 * and viewSuc. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the seven ids in turn and either builds the binding or throws with the name of the first one
 * missing.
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
 * Holds the views of the item_center_suc_and_fail_order layout.
 */
public final class ItemCenterSucAndFailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llSuc;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * This field is typed only as View, so any view class with the viewFail id satisfies bind, and
   * callers wanting a narrower type must cast.
   */
  @NonNull
  public final View viewFail;

  @NonNull
  public final View viewSuc;

  private ItemCenterSucAndFailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFail, @NonNull LinearLayout llSuc, @NonNull TextView tvMark,
      @NonNull TextView tvReason, @NonNull TextView tvTradeNo, @NonNull View viewFail,
      @NonNull View viewSuc) {
    this.rootView = rootView;
    this.llFail = llFail;
    this.llSuc = llSuc;
    this.tvMark = tvMark;
    this.tvReason = tvReason;
    this.tvTradeNo = tvTradeNo;
    this.viewFail = viewFail;
    this.viewSuc = viewSuc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterSucAndFailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the result is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterSucAndFailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root rather than parent. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_center_suc_and_fail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterSucAndFailOrderBinding bind(@NonNull View rootView) {
    int id;
    // On any null the block is left with id set to that view. If only viewSuc were missing, all
    // six earlier lookups succeed and the exception names R.id.viewSuc.
    missingId: {
      id = R.id.llFail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.llSuc;
      LinearLayout llSuc = ViewBindings.findChildViewById(rootView, id);
      if (llSuc == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTradeNo;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      id = R.id.viewFail;
      View viewFail = ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }

      id = R.id.viewSuc;
      View viewSuc = ViewBindings.findChildViewById(rootView, id);
      if (viewSuc == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose top element is not a LinearLayout fails
      // here with ClassCastException.
      return new ItemCenterSucAndFailOrderBinding((LinearLayout) rootView, llFail, llSuc, tvMark,
          tvReason, tvTradeNo, viewFail, viewSuc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
