/*
 * Gives typed access to the views of the activity_reward_punish_center layout: a back button, five
 * LinearLayout containers, eight TextViews and two plain Views. inflate creates the tree and hands
 * it to bind. bind resolves the sixteen children by id in a fixed order, breaks out at the first
 * one it cannot find and throws a NullPointerException carrying that id's resource name. The
 * private constructor runs only when every lookup succeeds, so each public field is non-null for
 * the life of the binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_reward_punish_center layout.
 */
public final class ActivityRewardPunishCenterBinding implements ViewBinding {
  /**
   * The layout's root element, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id btn_back, not btnBack as in the layouts of the other bindings here; this
   * layout mixes underscored and camel-case ids.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * The three appeal containers and the reward and punish containers all use underscored ids such
   * as ll_appeal_done, while their fields are camel case.
   */
  @NonNull
  public final LinearLayout llAppealDone;

  @NonNull
  public final LinearLayout llAppealNoHandle;

  @NonNull
  public final LinearLayout llAppealRefused;

  @NonNull
  public final LinearLayout llPunish;

  @NonNull
  public final LinearLayout llReward;

  /**
   * The six punish and reward TextViews are looked up under ids identical to their field names.
   */
  @NonNull
  public final TextView tvPunish;

  @NonNull
  public final TextView tvPunishMonth;

  @NonNull
  public final TextView tvPunishWeek;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardMonth;

  @NonNull
  public final TextView tvRewardWeek;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any element type under viewDoneNotice is accepted, and callers get only
   * the general View methods on it.
   */
  @NonNull
  public final View viewDoneNotice;

  /**
   * Like viewDoneNotice, held as a plain View with no widget-specific type.
   */
  @NonNull
  public final View viewRefuseNotice;

  /**
   * Parameter order matches the argument order in bind's return; most neighbouring parameters
   * share a type, so a swap would still compile and bind a field to the wrong view.
   */
  private ActivityRewardPunishCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout llAppealDone,
      @NonNull LinearLayout llAppealNoHandle, @NonNull LinearLayout llAppealRefused,
      @NonNull LinearLayout llPunish, @NonNull LinearLayout llReward, @NonNull TextView tvPunish,
      @NonNull TextView tvPunishMonth, @NonNull TextView tvPunishWeek, @NonNull TextView tvReward,
      @NonNull TextView tvRewardMonth, @NonNull TextView tvRewardWeek, @NonNull TextView tvRule,
      @NonNull TextView tvTitle, @NonNull View viewDoneNotice, @NonNull View viewRefuseNotice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llAppealDone = llAppealDone;
    this.llAppealNoHandle = llAppealNoHandle;
    this.llAppealRefused = llAppealRefused;
    this.llPunish = llPunish;
    this.llReward = llReward;
    this.tvPunish = tvPunish;
    this.tvPunishMonth = tvPunishMonth;
    this.tvPunishWeek = tvPunishWeek;
    this.tvReward = tvReward;
    this.tvRewardMonth = tvRewardMonth;
    this.tvRewardWeek = tvRewardWeek;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.viewDoneNotice = viewDoneNotice;
    this.viewRefuseNotice = viewRefuseNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardPunishCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardPunishCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent gives layout parameters only; the add below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reward_punish_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRewardPunishCenterBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still set to the failing value, skipping
    // every later search and the constructor.
    missingId: {
      // Searches run in field order, so the first absent view in this sequence is the one reported
      // even when others are missing too.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_appeal_done;
      LinearLayout llAppealDone = ViewBindings.findChildViewById(rootView, id);
      if (llAppealDone == null) {
        break missingId;
      }

      id = R.id.ll_appeal_no_handle;
      LinearLayout llAppealNoHandle = ViewBindings.findChildViewById(rootView, id);
      if (llAppealNoHandle == null) {
        break missingId;
      }

      id = R.id.ll_appeal_refused;
      LinearLayout llAppealRefused = ViewBindings.findChildViewById(rootView, id);
      if (llAppealRefused == null) {
        break missingId;
      }

      id = R.id.ll_punish;
      LinearLayout llPunish = ViewBindings.findChildViewById(rootView, id);
      if (llPunish == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      // From here on the ids are camel case and match the field names, except tv_rule below.
      id = R.id.tvPunish;
      TextView tvPunish = ViewBindings.findChildViewById(rootView, id);
      if (tvPunish == null) {
        break missingId;
      }

      id = R.id.tvPunishMonth;
      TextView tvPunishMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishMonth == null) {
        break missingId;
      }

      id = R.id.tvPunishWeek;
      TextView tvPunishWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishWeek == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardMonth;
      TextView tvRewardMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMonth == null) {
        break missingId;
      }

      id = R.id.tvRewardWeek;
      TextView tvRewardWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardWeek == null) {
        break missingId;
      }

      // tv_rule is the only underscored id among the TextViews.
      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewDoneNotice and viewRefuseNotice are requested as plain View, so only their presence is
      // checked and no cast can fail for them.
      id = R.id.viewDoneNotice;
      View viewDoneNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewDoneNotice == null) {
        break missingId;
      }

      id = R.id.viewRefuseNotice;
      View viewRefuseNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewRefuseNotice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the sixteen found children plus
      // the root fill the seventeen constructor parameters.
      return new ActivityRewardPunishCenterBinding((LinearLayout) rootView, btnBack, llAppealDone,
          llAppealNoHandle, llAppealRefused, llPunish, llReward, tvPunish, tvPunishMonth,
          tvPunishWeek, tvReward, tvRewardMonth, tvRewardWeek, tvRule, tvTitle, viewDoneNotice,
          viewRefuseNotice);
    }
    // Example: if ll_punish is absent, the four searches before it pass, the fifth breaks, and the
    // message names ll_punish even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
