/*
 * Gives typed, non-null references to the eight child views of the item_user_review layout and to
 * its ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to
 * bind; a view that is already inflated can go to bind directly. bind looks up each child by ID in
 * a fixed order and calls the private constructor only when every lookup succeeds, so a
 * constructed instance never holds a null view. The first ID that is not found ends the search
 * with an exception naming that resource.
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
import com.evsatro.views.RatingView;

/**
 * View binding class for layout/item_user_review.xml.
 * Provides typed access to views defined in the layout XML.
 */
public final class ItemUserReviewBinding implements ViewBinding {
  /**
   * This is the view getRoot returns; bind casts the incoming view to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llRatingView;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  private ItemUserReviewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llRatingView,
      @NonNull RatingView ratingView, @NonNull TextView tvContent, @NonNull TextView tvNickname,
      @NonNull TextView tvScore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivAvatar = ivAvatar;
    this.llRatingView = llRatingView;
    this.ratingView = ratingView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to resolve against, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters; attaching
    // is done separately below. When attachToParent is true, parent must be non-null because it is
    // dereferenced.
    View root = inflater.inflate(R.layout.item_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID it was
    // searching for. For example, if ivAvatar is absent, id equals R.id.ivAvatar at the break, and
    // the exception message names that resource.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llRatingView;
      LinearLayout llRatingView = ViewBindings.findChildViewById(rootView, id);
      if (llRatingView == null) {
        break missingId;
      }

      id = R.id.ratingView;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemUserReviewBinding((ConstraintLayout) rootView, bottomLine, ivAvatar,
          llRatingView, ratingView, tvContent, tvNickname, tvScore, tvTime);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
