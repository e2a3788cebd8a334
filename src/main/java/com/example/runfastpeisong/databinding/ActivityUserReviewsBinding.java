/*
 * Builds and holds the views of the activity_user_reviews layout: a header, rating widget,
 * swipe-to-refresh container, list and two text views. bind looks up each child under the given
 * root in a fixed order. The header is an included layout, so bind wraps it in its own
 * LayoutHeadBarBinding instead of keeping the raw view. main is not a child lookup but the root
 * itself. A missing child stops bind with a NullPointerException naming that child's ID.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RatingView;

public final class ActivityUserReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object for the included header rather than a View, so the header's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * The same object that getRoot returns; bind sets it by casting the root, so no missing-ID check
   * applies to it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvScore;

  private ActivityUserReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout main,
      @NonNull RatingView ratingView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvView, @NonNull TextView tvCount, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.head = head;
    this.main = main;
    this.ratingView = ratingView;
    this.refresh = refresh;
    this.rvView = rvView;
    this.tvCount = tvCount;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent given but not attached, so layout params come from the parent;
    // attachToParent then adds the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReviewsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The header is checked first, so a layout lacking both head and tvScore reports head.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the remaining lookups run.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      // Throws ClassCastException if the root is not a LinearLayout, before ratingView is looked
      // up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.ratingView;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as main.
      return new ActivityUserReviewsBinding((LinearLayout) rootView, binding_head, main, ratingView,
          refresh, rvView, tvCount, tvScore);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; for example, when
    // only tvScore is absent the message ends in id/tvScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
