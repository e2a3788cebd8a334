/*
 * Wraps the inline_detection_dialog layout: a LinearLayout root with eight required children,
 * namely six text views, one edit text and a MyGridView. bind looks them up in declaration order,
 * stops at the first absent one and throws naming it; otherwise it passes all eight to the private
 * constructor. Both inflate methods create the root without attaching and defer to bind.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

/**
 * Holds the views of the inline_detection_dialog layout.
 */
public final class InlineDetectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final EditText etReason;

  /**
   * Typed as MyGridView, so the view behind gvPic must be that class. A different view class there
   * would fail the assignment in bind with a ClassCastException rather than the null check.
   */
  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Parameters follow the same order as bind's lookups. Most are TextViews, so misordered
   * arguments would still compile.
   */
  private InlineDetectionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView countdown,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull TextView tipContent,
      @NonNull TextView tvCancel, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.tipContent = tipContent;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineDetectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineDetectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the inflater never attaches. The
    // explicit addView below does it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.inline_detection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineDetectionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of eight lookups. For example, if only tvUpdate is missing, the seven earlier ones
      // succeed, the break occurs at the last step and the message names tvUpdate.
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.gvPic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.tipContent;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast requires the inflated top-level view to be a LinearLayout.
      return new InlineDetectionDialogBinding((LinearLayout) rootView, countdown, etReason, gvPic,
          tipContent, tvCancel, tvTips, tvTitle, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
