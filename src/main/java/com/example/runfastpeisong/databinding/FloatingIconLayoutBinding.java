/*
 * Binds the floating_icon_layout view tree, whose root is a ConstraintLayout exposed both by
 * getRoot and as llFloatRoot. bind checks llRest, llWroking, tvGetNum and tvWaitNum in that order.
 * It throws NullPointerException with the resource name of the first one not found. Otherwise all
 * four are stored in final fields together with the root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FloatingIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, so a change made through either reference is visible through both.
   */
  @NonNull
  public final ConstraintLayout llFloatRoot;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final LinearLayout llWroking;

  @NonNull
  public final TextView tvGetNum;

  @NonNull
  public final TextView tvWaitNum;

  /**
   * Every argument is non-null by the time bind calls this, since each lookup result was
   * null-checked first.
   */
  private FloatingIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llFloatRoot, @NonNull LinearLayout llRest,
      @NonNull LinearLayout llWroking, @NonNull TextView tvGetNum, @NonNull TextView tvWaitNum) {
    this.rootView = rootView;
    this.llFloatRoot = llFloatRoot;
    this.llRest = llRest;
    this.llWroking = llWroking;
    this.tvGetNum = tvGetNum;
    this.tvWaitNum = tvWaitNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps a single path for
    // both cases. The parent still supplies layout params, and addView below requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingIconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // ahead of any missing-view check.
      ConstraintLayout llFloatRoot = (ConstraintLayout) rootView;

      id = R.id.llRest;
      LinearLayout llRest = ViewBindings.findChildViewById(rootView, id);
      if (llRest == null) {
        break missingId;
      }

      id = R.id.llWroking;
      LinearLayout llWroking = ViewBindings.findChildViewById(rootView, id);
      if (llWroking == null) {
        break missingId;
      }

      id = R.id.tvGetNum;
      TextView tvGetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNum == null) {
        break missingId;
      }

      // If both tvGetNum and tvWaitNum were absent, the earlier tvGetNum check would already have
      // broken out. Only tvGetNum would be reported.
      id = R.id.tvWaitNum;
      TextView tvWaitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitNum == null) {
        break missingId;
      }

      return new FloatingIconLayoutBinding((ConstraintLayout) rootView, llFloatRoot, llRest,
          llWroking, tvGetNum, tvWaitNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
