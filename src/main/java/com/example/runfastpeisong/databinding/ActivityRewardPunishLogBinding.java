/*
 * Binds the activity_reward_punish_log layout, which holds the header, a RecyclerView, a no-log
 * container with its tip text and several text views, to typed final fields. inflate creates the
 * layout and passes its root to bind. bind checks each required ID in order, and either builds the
 * binding or throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Instances are made only through bind, so every public field below is non-null and fixed for the
 * binding's lifetime.
 */
public final class ActivityRewardPunishLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header, built from the view found under R.id.head.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llNoLog;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are set elsewhere,
   * since nothing in this class assigns them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNoLogTips;

  @NonNull
  public final TextView tvSevenDays;

  @NonNull
  public final TextView tvThirtyDays;

  @NonNull
  public final TextView tvToday;

  private ActivityRewardPunishLogBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llNoLog,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDate, @NonNull TextView tvFilter,
      @NonNull TextView tvNoLogTips, @NonNull TextView tvSevenDays,
      @NonNull TextView tvThirtyDays, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.head = head;
    this.llNoLog = llNoLog;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.tvNoLogTips = tvNoLogTips;
    this.tvSevenDays = tvSevenDays;
    this.tvThirtyDays = tvThirtyDays;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardPunishLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unapplied and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardPunishLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false; attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_reward_punish_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardPunishLogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A null result breaks out of this block to the exception code with id set to the failing ID,
    // so reaching the return means every view was found.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header's own bind runs before the rest of this layout's IDs are checked.
      LayoutHeadBarBinding headulBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.ll_no_log;
      LinearLayout llNoLog = ViewBindings.findChildViewById(rootView, id);
      if (llNoLog == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_log_tips;
      TextView tvNoLogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogTips == null) {
        break missingId;
      }

      id = R.id.tv_seven_days;
      TextView tvSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDays == null) {
        break missingId;
      }

      id = R.id.tv_thirty_days;
      TextView tvThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvThirtyDays == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a differently typed root throws
      // ClassCastException after all lookups pass.
      return new ActivityRewardPunishLogBinding((LinearLayout) rootView, headulBinding, llNoLog,
          recyclerView, tvDate, tvFilter, tvNoLogTips, tvSevenDays, tvThirtyDays, tvToday);
    }
    // The resource name rather than the raw integer goes into the message, so the missing ID can
    // be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
