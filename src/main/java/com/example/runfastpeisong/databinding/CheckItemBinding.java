/*
 * Binds the check_item layout, a LinearLayout root with one nested LinearLayout and five
 * TextViews, to final fields. The path runs from inflate to bind to the private constructor. bind
 * checks the six ids in a fixed order and either builds the binding with every child found or
 * throws naming the first one absent. Callers then read the views from fields instead of searching
 * the tree again.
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

public final class CheckItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; it is the view a caller adds to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLookBtn;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvLookImgBtn;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLookBtn,
      @NonNull TextView tvCheckPhase, @NonNull TextView tvLookImgBtn,
      @NonNull TextView tvReviewStatus, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llLookBtn = llLookBtn;
    this.tvCheckPhase = tvCheckPhase;
    this.tvLookImgBtn = tvLookImgBtn;
    this.tvReviewStatus = tvReviewStatus;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached and carries no
    // parent-derived layout params. Callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the inflater's return value. The
    // addView that follows is what attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the views below rootView, so an id placed on
      // the root itself would not match here.
      id = R.id.llLookBtn;
      LinearLayout llLookBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLookBtn == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvLookImgBtn;
      TextView tvLookImgBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookImgBtn == null) {
        break missingId;
      }

      id = R.id.tvReviewStatus;
      TextView tvReviewStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CheckItemBinding((LinearLayout) rootView, llLookBtn, tvCheckPhase, tvLookImgBtn,
          tvReviewStatus, tvStatus, tvTime);
    }
    // For example, if the layout holds llLookBtn, tvCheckPhase and tvLookImgBtn but not
    // tvReviewStatus, the first three checks pass and id is left at R.id.tvReviewStatus. The
    // message ends with that id's resource name, and tvStatus and tvTime are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
