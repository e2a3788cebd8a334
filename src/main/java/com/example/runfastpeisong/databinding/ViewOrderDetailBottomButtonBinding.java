/*
 * Wraps a view_order_detail_bottom_button tree, rooted in a LinearLayout, exposing three Buttons,
 * a TextView and a LinearLayout as final fields. Callers inflate through either inflate method or
 * pass an existing root to bind. bind resolves every child once and throws on the first absent
 * one, so all fields are non-null once construction succeeds.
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
 * Holds the views of the view_order_detail_bottom_button layout.
 */
public final class ViewOrderDetailBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyDelay;

  /**
   * Typed as TextView, unlike the three Button fields. bind therefore accepts any TextView here,
   * including a Button, since Button extends TextView.
   */
  @NonNull
  public final TextView btnDelayCount;

  @NonNull
  public final Button btnException;

  @NonNull
  public final Button btnTransfer;

  /**
   * Holds a separate LinearLayout reference alongside btnException, so the container and the
   * button inside it can each be handled on their own.
   */
  @NonNull
  public final LinearLayout llBtnException;

  private ViewOrderDetailBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyDelay, @NonNull TextView btnDelayCount, @NonNull Button btnException,
      @NonNull Button btnTransfer, @NonNull LinearLayout llBtnException) {
    this.rootView = rootView;
    this.btnApplyDelay = btnApplyDelay;
    this.btnDelayCount = btnDelayCount;
    this.btnException = btnException;
    this.btnTransfer = btnTransfer;
    this.llBtnException = llBtnException;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the following addView does it, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_detail_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnApplyDelay, btnDelayCount, btnException, btnTransfer, llBtnException. Setting
    // id before each search lets the code after the block report exactly which one was missing.
    missingId: {
      id = R.id.btnApplyDelay;
      Button btnApplyDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyDelay == null) {
        break missingId;
      }

      id = R.id.btnDelayCount;
      TextView btnDelayCount = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayCount == null) {
        break missingId;
      }

      id = R.id.btnException;
      Button btnException = ViewBindings.findChildViewById(rootView, id);
      if (btnException == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.llBtnException;
      LinearLayout llBtnException = ViewBindings.findChildViewById(rootView, id);
      if (llBtnException == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root given to bind has another
      // class.
      return new ViewOrderDetailBottomButtonBinding((LinearLayout) rootView, btnApplyDelay,
          btnDelayCount, btnException, btnTransfer, llBtnException);
    }
    // For example, if the three views before btnTransfer are found and btnTransfer is not, id is
    // R.id.btnTransfer here, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
