/*
 * Binds the views of R.layout.activity_courier_activities_detail into final fields, including a
 * nested header binding and the root exposed under two names. Either inflate overload creates the
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order,
 * wraps the head subtree in a LayoutHeadBarBinding, and calls the private constructor only when
 * every lookup has succeeded. The first missing id ends bind with a NullPointerException carrying
 * the resource name, so no half-filled instance can exist. The only state is the final fields,
 * each set once in the constructor.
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
import com.evsatro.views.DashView;
import com.evsatro.views.EventRewardProgressView;

public final class ActivityCourierActivitiesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final EventRewardProgressView eventRewardProgressView;

  /**
   * This is a nested binding rather than a view: bind finds the child with id head and hands it to
   * LayoutHeadBarBinding.bind, so header widgets are reached through this object's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Typed as plain View, so any view class under this id is accepted; bind only checks that it is
   * present.
   */
  @NonNull
  public final View lineRankingRewards;

  @NonNull
  public final LinearLayout llActivityRules;

  @NonNull
  public final LinearLayout llActivityTime;

  @NonNull
  public final LinearLayout llActivityTips;

  @NonNull
  public final LinearLayout llJoinTime;

  @NonNull
  public final LinearLayout llMyRankingRewards;

  @NonNull
  public final LinearLayout llRankingRewards;

  @NonNull
  public final LinearLayout llRankingRewardsRule;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Declared as a ConstraintLayout even though the name starts with ll; the element for this id
   * must be a ConstraintLayout, or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llTeamActivity;

  @NonNull
  public final LinearLayout llTimeRemaining;

  /**
   * Not found by id: bind fills it with the root itself, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoJoin;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvMyRankingRewards;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvStatus;

  /**
   * Holds an ImageView despite the tv prefix, so the layout element for tvTips must be an
   * ImageView.
   */
  @NonNull
  public final ImageView tvTips;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so an instance can be made only through bind, with every view already resolved. The
   * argument order must match the field list exactly, because many parameters share a type and a
   * swap would still compile.
   */
  private ActivityCourierActivitiesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DashView dashView, @NonNull EventRewardProgressView eventRewardProgressView,
      @NonNull LayoutHeadBarBinding head, @NonNull View lineRankingRewards,
      @NonNull LinearLayout llActivityRules, @NonNull LinearLayout llActivityTime,
      @NonNull LinearLayout llActivityTips, @NonNull LinearLayout llJoinTime,
      @NonNull LinearLayout llMyRankingRewards, @NonNull LinearLayout llRankingRewards,
      @NonNull LinearLayout llRankingRewardsRule, @NonNull LinearLayout llStatus,
      @NonNull ConstraintLayout llTeamActivity, @NonNull LinearLayout llTimeRemaining,
      @NonNull LinearLayout main, @NonNull TextView tvActivityTime, @NonNull TextView tvCountDown,
      @NonNull TextView tvGoJoin, @NonNull TextView tvInterpretation, @NonNull TextView tvJoinNum,
      @NonNull TextView tvJoinTime, @NonNull TextView tvMyRankingRewards, @NonNull TextView tvName,
      @NonNull TextView tvOrderType, @NonNull TextView tvRewardTitle, @NonNull TextView tvRules,
      @NonNull TextView tvStatus, @NonNull ImageView tvTips, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.eventRewardProgressView = eventRewardProgressView;
    this.head = head;
    this.lineRankingRewards = lineRankingRewards;
    this.llActivityRules = llActivityRules;
    this.llActivityTime = llActivityTime;
    this.llActivityTips = llActivityTips;
    this.llJoinTime = llJoinTime;
    this.llMyRankingRewards = llMyRankingRewards;
    this.llRankingRewards = llRankingRewards;
    this.llRankingRewardsRule = llRankingRewardsRule;
    this.llStatus = llStatus;
    this.llTeamActivity = llTeamActivity;
    this.llTimeRemaining = llTimeRemaining;
    this.main = main;
    this.tvActivityTime = tvActivityTime;
    this.tvCountDown = tvCountDown;
    this.tvGoJoin = tvGoJoin;
    this.tvInterpretation = tvInterpretation;
    this.tvJoinNum = tvJoinNum;
    this.tvJoinTime = tvJoinTime;
    this.tvMyRankingRewards = tvMyRankingRewards;
    this.tvName = tvName;
    this.tvOrderType = tvOrderType;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRules = tvRules;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent-derived layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_courier_activities_detail, parent, false);
    // parent must be non-null whenever attachToParent is true; the single-argument overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so a call reports only one missing
   * id even if several are absent.
   */
  @NonNull
  public static ActivityCourierActivitiesDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below knows which id failed.
    int id;
    // Breaking out of this labeled block skips the return and falls into the error path; the block
    // cannot complete normally because it ends in a return.
    missingId: {
      id = R.id.dash_view;
      DashView dashView = ViewBindings.findChildViewById(rootView, R.id.dash_view);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.eventRewardProgressView;
      EventRewardProgressView eventRewardProgressView = ViewBindings.findChildViewById(rootView, R.id.eventRewardProgressView);
      if (eventRewardProgressView == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the header binding surfaces ahead
      // of later missing ids.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.lineRankingRewards;
      View lineRankingRewards = ViewBindings.findChildViewById(rootView, R.id.lineRankingRewards);
      if (lineRankingRewards == null) {
        break missingId;
      }

      id = R.id.llActivityRules;
      LinearLayout llActivityRules = ViewBindings.findChildViewById(rootView, R.id.llActivityRules);
      if (llActivityRules == null) {
        break missingId;
      }

      id = R.id.llActivityTime;
      LinearLayout llActivityTime = ViewBindings.findChildViewById(rootView, R.id.llActivityTime);
      if (llActivityTime == null) {
        break missingId;
      }

      id = R.id.llActivityTips;
      LinearLayout llActivityTips = ViewBindings.findChildViewById(rootView, R.id.llActivityTips);
      if (llActivityTips == null) {
        break missingId;
      }

      id = R.id.llJoinTime;
      LinearLayout llJoinTime = ViewBindings.findChildViewById(rootView, R.id.llJoinTime);
      if (llJoinTime == null) {
        break missingId;
      }

      id = R.id.llMyRankingRewards;
      LinearLayout llMyRankingRewards = ViewBindings.findChildViewById(rootView, R.id.llMyRankingRewards);
      if (llMyRankingRewards == null) {
        break missingId;
      }

      id = R.id.llRankingRewards;
      LinearLayout llRankingRewards = ViewBindings.findChildViewById(rootView, R.id.llRankingRewards);
      if (llRankingRewards == null) {
        break missingId;
      }

      id = R.id.llRankingRewardsRule;
      LinearLayout llRankingRewardsRule = ViewBindings.findChildViewById(rootView, R.id.llRankingRewardsRule);
      if (llRankingRewardsRule == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, R.id.llStatus);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llTeamActivity;
      ConstraintLayout llTeamActivity = ViewBindings.findChildViewById(rootView, R.id.llTeamActivity);
      if (llTeamActivity == null) {
        break missingId;
      }

      id = R.id.llTimeRemaining;
      LinearLayout llTimeRemaining = ViewBindings.findChildViewById(rootView, R.id.llTimeRemaining);
      if (llTimeRemaining == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so there is no null check and id is not
      // updated for it.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvActivityTime;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, R.id.tvActivityTime);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, R.id.tvCountDown);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvGoJoin;
      TextView tvGoJoin = ViewBindings.findChildViewById(rootView, R.id.tvGoJoin);
      if (tvGoJoin == null) {
        break missingId;
      }

      id = R.id.tvInterpretation;
      TextView tvInterpretation = ViewBindings.findChildViewById(rootView, R.id.tvInterpretation);
      if (tvInterpretation == null) {
        break missingId;
      }

      id = R.id.tvJoinNum;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, R.id.tvJoinNum);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.tvJoinTime;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, R.id.tvJoinTime);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tvMyRankingRewards;
      TextView tvMyRankingRewards = ViewBindings.findChildViewById(rootView, R.id.tvMyRankingRewards);
      if (tvMyRankingRewards == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, R.id.tvOrderType);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, R.id.tvRewardTitle);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, R.id.tvRules);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ImageView tvTips = ViewBindings.findChildViewById(rootView, R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      // This is the last check: if tv_type is the only missing child, every earlier lookup has
      // succeeded and the message names tv_type.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout, and main receives that same root.
      return new ActivityCourierActivitiesDetailBinding((LinearLayout) rootView, dashView,
          eventRewardProgressView, binding_head, lineRankingRewards, llActivityRules, llActivityTime,
          llActivityTips, llJoinTime, llMyRankingRewards, llRankingRewards, llRankingRewardsRule,
          llStatus, llTeamActivity, llTimeRemaining, main, tvActivityTime, tvCountDown, tvGoJoin,
          tvInterpretation, tvJoinNum, tvJoinTime, tvMyRankingRewards, tvName, tvOrderType,
          tvRewardTitle, tvRules, tvStatus, tvTips, tvType);
    }
    // The name comes from the root's Resources, so it includes the package and type, in the form
    // com.example.runfastpeisong:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
