/*
 * Wraps the activity_deposit layout and exposes ten views as typed final fields: three buttons,
 * three LinearLayout sections, a top view and three text views. The inflate overloads inflate the
 * layout and hand the root to bind, the only place instances are built. bind looks the ten views
 * up by ID in a fixed order and calls the private constructor only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first ID it could not find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_deposit layout.
 */
public final class ActivityDepositBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting bind's argument, so the layout must have a LinearLayout
   * at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyRefund;

  /**
   * Bound from R.id.btn_back, a different ID from the R.id.btnBack used by some other layouts, so
   * renaming either breaks only its own layout.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRejectReason;

  /**
   * Typed as plain View, so any kind of view carrying R.id.top_view satisfies bind without a type
   * mismatch.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvTips;

  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyRefund,
      @NonNull ImageButton btnBack, @NonNull Button btnPay, @NonNull LinearLayout llProtocol,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llRejectReason, @NonNull View topView,
      @NonNull TextView tvDeposit, @NonNull TextView tvRejectReason, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnApplyRefund = btnApplyRefund;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.llProtocol = llProtocol;
    this.llRecord = llRecord;
    this.llRejectReason = llRejectReason;
    this.topView = topView;
    this.tvDeposit = tvDeposit;
    this.tvRejectReason = tvRejectReason;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot() to a window or container.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so when a lookup breaks out, id names the view that was
    // missing.
    missingId: {
      id = R.id.btnApplyRefund;
      // findChildViewById searches only below the root and returns null when nothing has the ID;
      // assigning a view of another type throws ClassCastException.
      Button btnApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRefund == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.llRejectReason;
      LinearLayout llRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (llRejectReason == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only reached once all ten lookups returned views; the cast to LinearLayout throws
      // ClassCastException for any other root.
      return new ActivityDepositBinding((LinearLayout) rootView, btnApplyRefund, btnBack, btnPay,
          llProtocol, llRecord, llRejectReason, topView, tvDeposit, tvRejectReason, tvTips);
    }
    // Example: if top_view is absent, the first six lookups pass, id holds R.id.top_view, and the
    // message ends with its package:id/top_view name; later views such as tvDeposit are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
