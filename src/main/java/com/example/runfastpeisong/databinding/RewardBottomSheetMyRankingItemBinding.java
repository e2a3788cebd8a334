/*
 * Holds the views of the reward_bottom_sheet_my_ranking_item layout: a ConstraintLayout root with
 * a View named bottomLine, a CircleImageView avatar, and TextViews for name, order count and
 * ranking. inflate builds the view tree from the layout resource and forwards its root to bind.
 * Callers may also pass an already inflated view to bind. bind finds the five children in order
 * and returns a binding only when all are present. Otherwise it throws a NullPointerException with
 * the first missing resource name.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RewardBottomSheetMyRankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvRanking;

  private RewardBottomSheetMyRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvOrderCount, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvOrderCount = tvOrderCount;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBottomSheetMyRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBottomSheetMyRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; attachToParent true adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reward_bottom_sheet_my_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBottomSheetMyRankingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Example of the exit: if the layout lacks tvName, the block breaks with id set to
    // R.id.tvName, and tvOrderCount and tvRanking are never searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The assigned type drives the generic lookup, so a view with this id that is not a
      // CircleImageView throws ClassCastException rather than counting as missing.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderCount;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new RewardBottomSheetMyRankingItemBinding((ConstraintLayout) rootView, bottomLine,
          ivAvatar, tvName, tvOrderCount, tvRanking);
    }
    // The message carries the resource name, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
