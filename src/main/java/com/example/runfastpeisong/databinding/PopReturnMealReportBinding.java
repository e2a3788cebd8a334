/*
 * Binds the pop_return_meal_report layout, a LinearLayout root holding a TextView, an EditText, a
 * MyGridView and another TextView. Both inflate overloads end in bind. bind looks up btnConfirm,
 * etReason, gvPic and tvCancel in that order, and throws a NullPointerException naming the first
 * one absent. A returned binding therefore has all four public fields non-null.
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
 * Holds the views of the pop_return_meal_report layout.
 */
public final class PopReturnMealReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view behind this id only has to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final TextView tvCancel;

  private PopReturnMealReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReturnMealReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReturnMealReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. addView below does it on request, and requires parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.pop_return_meal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReturnMealReportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break names the missing view. For example,
    // with btnConfirm and etReason present but gvPic absent, the block is left at the third check
    // and gvPic is named.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.gvPic;
      // The view found under this id is assigned as MyGridView; a view of another class throws
      // ClassCastException here.
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopReturnMealReportBinding((LinearLayout) rootView, btnConfirm, etReason, gvPic,
          tvCancel);
    }
    // Converts the id to its full resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
