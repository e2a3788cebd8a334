/*
 * Holds the views of the reward_bottom_sheet_item layout. Its ConstraintLayout root contains a
 * View named bottomLine, an RCImageView, a FrameLayout named otherRoot, and TextViews for other
 * rewards, ranking and reward money. inflate builds the view tree from the layout resource and
 * forwards the root to bind. bind resolves the six children by id and fills the final fields, or
 * throws naming the first id it cannot find. getRoot returns the same root view that bind
 * received.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RCLayout.RCImageView;

public final class RewardBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RCImageView otherImage;

  @NonNull
  public final FrameLayout otherRoot;

  @NonNull
  public final TextView tvOtherRewards;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRewardsMoney;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private RewardBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RCImageView otherImage, @NonNull FrameLayout otherRoot,
      @NonNull TextView tvOtherRewards, @NonNull TextView tvRanking,
      @NonNull TextView tvRewardsMoney) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.otherImage = otherImage;
    this.otherRoot = otherRoot;
    this.tvOtherRewards = tvOtherRewards;
    this.tvRanking = tvRanking;
    this.tvRewardsMoney = tvRewardsMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it gets the view through the
    // addView below.
    View root = inflater.inflate(R.layout.reward_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBottomSheetItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order bottomLine, otherImage, otherRoot, tvOtherRewards, tvRanking,
    // tvRewardsMoney. The first absent one ends the search, so the error names only the earliest
    // missing id even when several are gone.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.otherImage;
      // findChildViewById is generic, so the assigned type picks RCImageView; a view with this id
      // but another type fails the implicit cast with ClassCastException instead of reaching the
      // null check.
      RCImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.otherRoot;
      FrameLayout otherRoot = ViewBindings.findChildViewById(rootView, id);
      if (otherRoot == null) {
        break missingId;
      }

      id = R.id.tvOtherRewards;
      TextView tvOtherRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRewards == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvRewardsMoney;
      TextView tvRewardsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsMoney == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one.
      return new RewardBottomSheetItemBinding((ConstraintLayout) rootView, bottomLine, otherImage,
          otherRoot, tvOtherRewards, tvRanking, tvRewardsMoney);
    }
    // Only reached through a break, so id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
