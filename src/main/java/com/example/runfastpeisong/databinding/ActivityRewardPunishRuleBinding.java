/*
 * Gives typed access to the views of the activity_reward_punish_rule layout: sixty-two children
 * plus the root. Most of the children are LinearLayout containers arranged in sixteen sets named
 * X, XItem and XItemBg, plus four single containers, a header wrapped in LayoutHeadBarBinding,
 * seven TextViews and two plain Views. inflate builds the tree and passes it to bind. bind
 * searches every id in alphabetical order of field name, breaks at the first absent one and throws
 * a NullPointerException carrying that id's resource name. The constructor is private and is
 * called only after all sixty-two searches succeed, so no binding ever exists with a missing view,
 * and removing any one element from the layout makes every call to bind fail.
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

/**
 * Holds the views of the activity_reward_punish_rule layout.
 */
public final class ActivityRewardPunishRuleBinding implements ViewBinding {
  /**
   * The layout's top element; bind casts it to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of sixteen three-part sets: a container, an Item container and an ItemBg container, each
   * a separate LinearLayout looked up on its own id, so all three must exist in the layout.
   */
  @NonNull
  public final LinearLayout llBadComment;

  /**
   * Finding the base container says nothing about its Item child; each has its own lookup and its
   * own chance to fail.
   */
  @NonNull
  public final LinearLayout llBadCommentItem;

  /**
   * ItemBg is the third member of every set; like the others it is typed LinearLayout, so the
   * element under this id must be one.
   */
  @NonNull
  public final LinearLayout llBadCommentItemBg;

  /**
   * The BgAddReward and TimeBgAddReward containers stand outside the three-part pattern and are
   * single LinearLayouts with no Item or ItemBg partners.
   */
  @NonNull
  public final LinearLayout llBgAddRewardMerchant;

  @NonNull
  public final LinearLayout llBgAddRewardOrder;

  /**
   * The CompleteOrderCount and CompleteOrderTime sets follow the same three-part pattern as
   * BadComment.
   */
  @NonNull
  public final LinearLayout llCompleteOrderCount;

  @NonNull
  public final LinearLayout llCompleteOrderCountItem;

  @NonNull
  public final LinearLayout llCompleteOrderCountItemBg;

  @NonNull
  public final LinearLayout llCompleteOrderTime;

  @NonNull
  public final LinearLayout llCompleteOrderTimeItem;

  @NonNull
  public final LinearLayout llCompleteOrderTimeItemBg;

  /**
   * The EarlyLeavePunishment, EverydayCheckWork and EverydayPunishment sets each add three more
   * required LinearLayouts.
   */
  @NonNull
  public final LinearLayout llEarlyLeavePunishment;

  @NonNull
  public final LinearLayout llEarlyLeavePunishmentItem;

  @NonNull
  public final LinearLayout llEarlyLeavePunishmentItemBg;

  @NonNull
  public final LinearLayout llEverydayCheckWork;

  @NonNull
  public final LinearLayout llEverydayCheckWorkItem;

  @NonNull
  public final LinearLayout llEverydayCheckWorkItemBg;

  @NonNull
  public final LinearLayout llEverydayPunishment;

  @NonNull
  public final LinearLayout llEverydayPunishmentItem;

  @NonNull
  public final LinearLayout llEverydayPunishmentItemBg;

  /**
   * The FullAttendance through GoodComment sets continue the pattern; the field order here is the
   * alphabetical order that bind also searches in.
   */
  @NonNull
  public final LinearLayout llFullAttendance;

  @NonNull
  public final LinearLayout llFullAttendanceItem;

  @NonNull
  public final LinearLayout llFullAttendanceItemBg;

  @NonNull
  public final LinearLayout llGetDistanceOutPunish;

  @NonNull
  public final LinearLayout llGetDistanceOutPunishItem;

  @NonNull
  public final LinearLayout llGetDistanceOutPunishItemBg;

  @NonNull
  public final LinearLayout llGoodComment;

  @NonNull
  public final LinearLayout llGoodCommentItem;

  @NonNull
  public final LinearLayout llGoodCommentItemBg;

  /**
   * The LatePunishment and OverDistanceOutPunish sets, three required containers each.
   */
  @NonNull
  public final LinearLayout llLatePunishment;

  @NonNull
  public final LinearLayout llLatePunishmentItem;

  @NonNull
  public final LinearLayout llLatePunishmentItemBg;

  @NonNull
  public final LinearLayout llOverDistanceOutPunish;

  @NonNull
  public final LinearLayout llOverDistanceOutPunishItem;

  @NonNull
  public final LinearLayout llOverDistanceOutPunishItemBg;

  /**
   * PunishmentGet and PunishmentOver follow alphabetically; that order says nothing about where
   * these elements sit in the layout.
   */
  @NonNull
  public final LinearLayout llPunishmentGet;

  @NonNull
  public final LinearLayout llPunishmentGetItem;

  @NonNull
  public final LinearLayout llPunishmentGetItemBg;

  @NonNull
  public final LinearLayout llPunishmentOver;

  @NonNull
  public final LinearLayout llPunishmentOverItem;

  @NonNull
  public final LinearLayout llPunishmentOverItemBg;

  /**
   * The two Scheduling sets have the longest ids, but their lookups work exactly like the others.
   */
  @NonNull
  public final LinearLayout llSchedulingOnlinePunishment;

  @NonNull
  public final LinearLayout llSchedulingOnlinePunishmentItem;

  @NonNull
  public final LinearLayout llSchedulingOnlinePunishmentItemBg;

  @NonNull
  public final LinearLayout llSchedulingOverOrderPunishment;

  @NonNull
  public final LinearLayout llSchedulingOverOrderPunishmentItem;

  @NonNull
  public final LinearLayout llSchedulingOverOrderPunishmentItemBg;

  /**
   * Together with llBgAddRewardMerchant and llBgAddRewardOrder above, these make up the four
   * containers without Item or ItemBg partners.
   */
  @NonNull
  public final LinearLayout llTimeBgAddRewardMerchant;

  @NonNull
  public final LinearLayout llTimeBgAddRewardOrder;

  /**
   * Last of the sixteen three-part sets; after it come the header, text and line fields.
   */
  @NonNull
  public final LinearLayout llTransorderPunish;

  @NonNull
  public final LinearLayout llTransorderPunishItem;

  @NonNull
  public final LinearLayout llTransorderPunishItemBg;

  /**
   * Unlike the other fields this is a binding, not a view: the element with id rlHeader is passed
   * to LayoutHeadBarBinding.bind, and its children are reached through the result.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  /**
   * The seven TextViews are each looked up under an id equal to their field name.
   */
  @NonNull
  public final TextView tvCompleteOrderRewardMerchant;

  @NonNull
  public final TextView tvCompleteOrderTimeRewardMerchant;

  @NonNull
  public final TextView tvCompleteRewardOrderType;

  @NonNull
  public final TextView tvCompleteTimeRewardOrderType;

  @NonNull
  public final TextView tvEverydayPunishmentTips;

  @NonNull
  public final TextView tvSchedulingOverOrderPunishmentTip;

  @NonNull
  public final TextView tvTimingRules;

  /**
   * vPunishLine and vRewardLine are held as plain View, so any element type under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View vPunishLine;

  @NonNull
  public final View vRewardLine;

  /**
   * Parameter order matches the field order and the argument order in bind's return, so adding or
   * reordering a view means changing all three places together. Because fifty-two neighbouring
   * parameters share the LinearLayout type, a swap would compile silently and attach a field to
   * the wrong view.
   */
  private ActivityRewardPunishRuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBadComment, @NonNull LinearLayout llBadCommentItem,
      @NonNull LinearLayout llBadCommentItemBg, @NonNull LinearLayout llBgAddRewardMerchant,
      @NonNull LinearLayout llBgAddRewardOrder, @NonNull LinearLayout llCompleteOrderCount,
      @NonNull LinearLayout llCompleteOrderCountItem,
      @NonNull LinearLayout llCompleteOrderCountItemBg, @NonNull LinearLayout llCompleteOrderTime,
      @NonNull LinearLayout llCompleteOrderTimeItem,
      @NonNull LinearLayout llCompleteOrderTimeItemBg, @NonNull LinearLayout llEarlyLeavePunishment,
      @NonNull LinearLayout llEarlyLeavePunishmentItem,
      @NonNull LinearLayout llEarlyLeavePunishmentItemBg, @NonNull LinearLayout llEverydayCheckWork,
      @NonNull LinearLayout llEverydayCheckWorkItem,
      @NonNull LinearLayout llEverydayCheckWorkItemBg, @NonNull LinearLayout llEverydayPunishment,
      @NonNull LinearLayout llEverydayPunishmentItem,
      @NonNull LinearLayout llEverydayPunishmentItemBg, @NonNull LinearLayout llFullAttendance,
      @NonNull LinearLayout llFullAttendanceItem, @NonNull LinearLayout llFullAttendanceItemBg,
      @NonNull LinearLayout llGetDistanceOutPunish,
      @NonNull LinearLayout llGetDistanceOutPunishItem,
      @NonNull LinearLayout llGetDistanceOutPunishItemBg, @NonNull LinearLayout llGoodComment,
      @NonNull LinearLayout llGoodCommentItem, @NonNull LinearLayout llGoodCommentItemBg,
      @NonNull LinearLayout llLatePunishment, @NonNull LinearLayout llLatePunishmentItem,
      @NonNull LinearLayout llLatePunishmentItemBg, @NonNull LinearLayout llOverDistanceOutPunish,
      @NonNull LinearLayout llOverDistanceOutPunishItem,
      @NonNull LinearLayout llOverDistanceOutPunishItemBg, @NonNull LinearLayout llPunishmentGet,
      @NonNull LinearLayout llPunishmentGetItem, @NonNull LinearLayout llPunishmentGetItemBg,
      @NonNull LinearLayout llPunishmentOver, @NonNull LinearLayout llPunishmentOverItem,
      @NonNull LinearLayout llPunishmentOverItemBg,
      @NonNull LinearLayout llSchedulingOnlinePunishment,
      @NonNull LinearLayout llSchedulingOnlinePunishmentItem,
      @NonNull LinearLayout llSchedulingOnlinePunishmentItemBg,
      @NonNull LinearLayout llSchedulingOverOrderPunishment,
      @NonNull LinearLayout llSchedulingOverOrderPunishmentItem,
      @NonNull LinearLayout llSchedulingOverOrderPunishmentItemBg,
      @NonNull LinearLayout llTimeBgAddRewardMerchant, @NonNull LinearLayout llTimeBgAddRewardOrder,
      @NonNull LinearLayout llTransorderPunish, @NonNull LinearLayout llTransorderPunishItem,
      @NonNull LinearLayout llTransorderPunishItemBg, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvCompleteOrderRewardMerchant,
      @NonNull TextView tvCompleteOrderTimeRewardMerchant,
      @NonNull TextView tvCompleteRewardOrderType, @NonNull TextView tvCompleteTimeRewardOrderType,
      @NonNull TextView tvEverydayPunishmentTips,
      @NonNull TextView tvSchedulingOverOrderPunishmentTip, @NonNull TextView tvTimingRules,
      @NonNull View vPunishLine, @NonNull View vRewardLine) {
    // Plain assignments with no checks; every argument has already been found by bind before this
    // runs.
    this.rootView = rootView;
    this.llBadComment = llBadComment;
    this.llBadCommentItem = llBadCommentItem;
    this.llBadCommentItemBg = llBadCommentItemBg;
    this.llBgAddRewardMerchant = llBgAddRewardMerchant;
    this.llBgAddRewardOrder = llBgAddRewardOrder;
    this.llCompleteOrderCount = llCompleteOrderCount;
    this.llCompleteOrderCountItem = llCompleteOrderCountItem;
    this.llCompleteOrderCountItemBg = llCompleteOrderCountItemBg;
    this.llCompleteOrderTime = llCompleteOrderTime;
    this.llCompleteOrderTimeItem = llCompleteOrderTimeItem;
    this.llCompleteOrderTimeItemBg = llCompleteOrderTimeItemBg;
    this.llEarlyLeavePunishment = llEarlyLeavePunishment;
    this.llEarlyLeavePunishmentItem = llEarlyLeavePunishmentItem;
    this.llEarlyLeavePunishmentItemBg = llEarlyLeavePunishmentItemBg;
    this.llEverydayCheckWork = llEverydayCheckWork;
    this.llEverydayCheckWorkItem = llEverydayCheckWorkItem;
    this.llEverydayCheckWorkItemBg = llEverydayCheckWorkItemBg;
    this.llEverydayPunishment = llEverydayPunishment;
    this.llEverydayPunishmentItem = llEverydayPunishmentItem;
    this.llEverydayPunishmentItemBg = llEverydayPunishmentItemBg;
    this.llFullAttendance = llFullAttendance;
    this.llFullAttendanceItem = llFullAttendanceItem;
    this.llFullAttendanceItemBg = llFullAttendanceItemBg;
    this.llGetDistanceOutPunish = llGetDistanceOutPunish;
    this.llGetDistanceOutPunishItem = llGetDistanceOutPunishItem;
    this.llGetDistanceOutPunishItemBg = llGetDistanceOutPunishItemBg;
    this.llGoodComment = llGoodComment;
    this.llGoodCommentItem = llGoodCommentItem;
    this.llGoodCommentItemBg = llGoodCommentItemBg;
    this.llLatePunishment = llLatePunishment;
    this.llLatePunishmentItem = llLatePunishmentItem;
    this.llLatePunishmentItemBg = llLatePunishmentItemBg;
    this.llOverDistanceOutPunish = llOverDistanceOutPunish;
    this.llOverDistanceOutPunishItem = llOverDistanceOutPunishItem;
    this.llOverDistanceOutPunishItemBg = llOverDistanceOutPunishItemBg;
    this.llPunishmentGet = llPunishmentGet;
    this.llPunishmentGetItem = llPunishmentGetItem;
    this.llPunishmentGetItemBg = llPunishmentGetItemBg;
    this.llPunishmentOver = llPunishmentOver;
    this.llPunishmentOverItem = llPunishmentOverItem;
    this.llPunishmentOverItemBg = llPunishmentOverItemBg;
    this.llSchedulingOnlinePunishment = llSchedulingOnlinePunishment;
    this.llSchedulingOnlinePunishmentItem = llSchedulingOnlinePunishmentItem;
    this.llSchedulingOnlinePunishmentItemBg = llSchedulingOnlinePunishmentItemBg;
    this.llSchedulingOverOrderPunishment = llSchedulingOverOrderPunishment;
    this.llSchedulingOverOrderPunishmentItem = llSchedulingOverOrderPunishmentItem;
    this.llSchedulingOverOrderPunishmentItemBg = llSchedulingOverOrderPunishmentItemBg;
    this.llTimeBgAddRewardMerchant = llTimeBgAddRewardMerchant;
    this.llTimeBgAddRewardOrder = llTimeBgAddRewardOrder;
    this.llTransorderPunish = llTransorderPunish;
    this.llTransorderPunishItem = llTransorderPunishItem;
    this.llTransorderPunishItemBg = llTransorderPunishItemBg;
    // Stores the wrapping binding that bind built from the rlHeader view, not the raw view.
    this.rlHeader = rlHeader;
    this.tvCompleteOrderRewardMerchant = tvCompleteOrderRewardMerchant;
    this.tvCompleteOrderTimeRewardMerchant = tvCompleteOrderTimeRewardMerchant;
    this.tvCompleteRewardOrderType = tvCompleteRewardOrderType;
    this.tvCompleteTimeRewardOrderType = tvCompleteTimeRewardOrderType;
    this.tvEverydayPunishmentTips = tvEverydayPunishmentTips;
    this.tvSchedulingOverOrderPunishmentTip = tvSchedulingOverOrderPunishmentTip;
    this.tvTimingRules = tvTimingRules;
    // The two line views end the list, matching their last place in bind's search order.
    this.vPunishLine = vPunishLine;
    this.vRewardLine = vRewardLine;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored, which is the view to pass to
   * setContentView or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardPunishRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the result is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardPunishRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the explicit add below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reward_punish_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if one of the sixty-two views is missing the exception comes
    // after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRewardPunishRuleBinding bind(@NonNull View rootView) {
    // Records the current search target; it is assigned before each lookup, so the error path
    // always knows which id failed.
    int id;
    // Labelled block: each of the sixty-two checks can break out to the throw that follows it,
    // which avoids a nested if for every view.
    missingId: {
      // Searches start with the BadComment set and go on alphabetically, which decides which id is
      // reported when several are missing.
      id = R.id.llBadComment;
      LinearLayout llBadComment = ViewBindings.findChildViewById(rootView, id);
      if (llBadComment == null) {
        break missingId;
      }

      id = R.id.llBadCommentItem;
      LinearLayout llBadCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (llBadCommentItem == null) {
        break missingId;
      }

      id = R.id.llBadCommentItemBg;
      LinearLayout llBadCommentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llBadCommentItemBg == null) {
        break missingId;
      }

      // The single reward containers are searched between the sets purely because of their
      // alphabetical position.
      id = R.id.llBgAddRewardMerchant;
      LinearLayout llBgAddRewardMerchant = ViewBindings.findChildViewById(rootView, id);
      if (llBgAddRewardMerchant == null) {
        break missingId;
      }

      id = R.id.llBgAddRewardOrder;
      LinearLayout llBgAddRewardOrder = ViewBindings.findChildViewById(rootView, id);
      if (llBgAddRewardOrder == null) {
        break missingId;
      }

      id = R.id.llCompleteOrderCount;
      LinearLayout llCompleteOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderCount == null) {
        break missingId;
      }

      // Item and ItemBg containers have their own ids; finding the base container does not mean
      // its children exist, so each one needs its own check.
      id = R.id.llCompleteOrderCountItem;
      LinearLayout llCompleteOrderCountItem = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderCountItem == null) {
        break missingId;
      }

      id = R.id.llCompleteOrderCountItemBg;
      LinearLayout llCompleteOrderCountItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderCountItemBg == null) {
        break missingId;
      }

      id = R.id.llCompleteOrderTime;
      LinearLayout llCompleteOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderTime == null) {
        break missingId;
      }

      id = R.id.llCompleteOrderTimeItem;
      LinearLayout llCompleteOrderTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderTimeItem == null) {
        break missingId;
      }

      id = R.id.llCompleteOrderTimeItemBg;
      LinearLayout llCompleteOrderTimeItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteOrderTimeItemBg == null) {
        break missingId;
      }

      // Three more required lookups for the EarlyLeavePunishment set; a failure at any of the
      // three reports that exact id.
      id = R.id.llEarlyLeavePunishment;
      LinearLayout llEarlyLeavePunishment = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyLeavePunishment == null) {
        break missingId;
      }

      id = R.id.llEarlyLeavePunishmentItem;
      LinearLayout llEarlyLeavePunishmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyLeavePunishmentItem == null) {
        break missingId;
      }

      id = R.id.llEarlyLeavePunishmentItemBg;
      LinearLayout llEarlyLeavePunishmentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyLeavePunishmentItemBg == null) {
        break missingId;
      }

      id = R.id.llEverydayCheckWork;
      LinearLayout llEverydayCheckWork = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayCheckWork == null) {
        break missingId;
      }

      id = R.id.llEverydayCheckWorkItem;
      LinearLayout llEverydayCheckWorkItem = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayCheckWorkItem == null) {
        break missingId;
      }

      id = R.id.llEverydayCheckWorkItemBg;
      LinearLayout llEverydayCheckWorkItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayCheckWorkItemBg == null) {
        break missingId;
      }

      // findChildViewById searches the views beneath rootView, so each of these ids must sit
      // inside the inflated tree itself.
      id = R.id.llEverydayPunishment;
      LinearLayout llEverydayPunishment = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayPunishment == null) {
        break missingId;
      }

      id = R.id.llEverydayPunishmentItem;
      LinearLayout llEverydayPunishmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayPunishmentItem == null) {
        break missingId;
      }

      id = R.id.llEverydayPunishmentItemBg;
      LinearLayout llEverydayPunishmentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llEverydayPunishmentItemBg == null) {
        break missingId;
      }

      // The lookup is generic, so the LinearLayout type on the left is enforced by a cast when
      // assigning; an element of another type under this id throws a ClassCastException rather
      // than the missing-view message.
      id = R.id.llFullAttendance;
      LinearLayout llFullAttendance = ViewBindings.findChildViewById(rootView, id);
      if (llFullAttendance == null) {
        break missingId;
      }

      id = R.id.llFullAttendanceItem;
      LinearLayout llFullAttendanceItem = ViewBindings.findChildViewById(rootView, id);
      if (llFullAttendanceItem == null) {
        break missingId;
      }

      id = R.id.llFullAttendanceItemBg;
      LinearLayout llFullAttendanceItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llFullAttendanceItemBg == null) {
        break missingId;
      }

      id = R.id.llGetDistanceOutPunish;
      LinearLayout llGetDistanceOutPunish = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistanceOutPunish == null) {
        break missingId;
      }

      id = R.id.llGetDistanceOutPunishItem;
      LinearLayout llGetDistanceOutPunishItem = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistanceOutPunishItem == null) {
        break missingId;
      }

      id = R.id.llGetDistanceOutPunishItemBg;
      LinearLayout llGetDistanceOutPunishItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistanceOutPunishItemBg == null) {
        break missingId;
      }

      // Worked example: if only llGoodComment and vRewardLine are absent, the twenty-six searches
      // before llGoodComment pass, the twenty-seventh breaks, and the message names llGoodComment;
      // vRewardLine is never searched.
      id = R.id.llGoodComment;
      LinearLayout llGoodComment = ViewBindings.findChildViewById(rootView, id);
      if (llGoodComment == null) {
        break missingId;
      }

      id = R.id.llGoodCommentItem;
      LinearLayout llGoodCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (llGoodCommentItem == null) {
        break missingId;
      }

      id = R.id.llGoodCommentItemBg;
      LinearLayout llGoodCommentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llGoodCommentItemBg == null) {
        break missingId;
      }

      id = R.id.llLatePunishment;
      LinearLayout llLatePunishment = ViewBindings.findChildViewById(rootView, id);
      if (llLatePunishment == null) {
        break missingId;
      }

      id = R.id.llLatePunishmentItem;
      LinearLayout llLatePunishmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llLatePunishmentItem == null) {
        break missingId;
      }

      id = R.id.llLatePunishmentItemBg;
      LinearLayout llLatePunishmentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llLatePunishmentItemBg == null) {
        break missingId;
      }

      // The OverDistanceOutPunish set follows LatePunishment in search order, one triple after
      // another with no branching between sets.
      id = R.id.llOverDistanceOutPunish;
      LinearLayout llOverDistanceOutPunish = ViewBindings.findChildViewById(rootView, id);
      if (llOverDistanceOutPunish == null) {
        break missingId;
      }

      id = R.id.llOverDistanceOutPunishItem;
      LinearLayout llOverDistanceOutPunishItem = ViewBindings.findChildViewById(rootView, id);
      if (llOverDistanceOutPunishItem == null) {
        break missingId;
      }

      id = R.id.llOverDistanceOutPunishItemBg;
      LinearLayout llOverDistanceOutPunishItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llOverDistanceOutPunishItemBg == null) {
        break missingId;
      }

      // The order here is alphabetical by field name and has no tie to where these elements sit in
      // the layout.
      id = R.id.llPunishmentGet;
      LinearLayout llPunishmentGet = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentGet == null) {
        break missingId;
      }

      id = R.id.llPunishmentGetItem;
      LinearLayout llPunishmentGetItem = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentGetItem == null) {
        break missingId;
      }

      id = R.id.llPunishmentGetItemBg;
      LinearLayout llPunishmentGetItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentGetItemBg == null) {
        break missingId;
      }

      id = R.id.llPunishmentOver;
      LinearLayout llPunishmentOver = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentOver == null) {
        break missingId;
      }

      id = R.id.llPunishmentOverItem;
      LinearLayout llPunishmentOverItem = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentOverItem == null) {
        break missingId;
      }

      id = R.id.llPunishmentOverItemBg;
      LinearLayout llPunishmentOverItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llPunishmentOverItemBg == null) {
        break missingId;
      }

      // The Scheduling sets are found exactly like the shorter-named ones; the length of the id
      // plays no part in the lookup.
      id = R.id.llSchedulingOnlinePunishment;
      LinearLayout llSchedulingOnlinePunishment = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOnlinePunishment == null) {
        break missingId;
      }

      id = R.id.llSchedulingOnlinePunishmentItem;
      LinearLayout llSchedulingOnlinePunishmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOnlinePunishmentItem == null) {
        break missingId;
      }

      id = R.id.llSchedulingOnlinePunishmentItemBg;
      LinearLayout llSchedulingOnlinePunishmentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOnlinePunishmentItemBg == null) {
        break missingId;
      }

      id = R.id.llSchedulingOverOrderPunishment;
      LinearLayout llSchedulingOverOrderPunishment = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOverOrderPunishment == null) {
        break missingId;
      }

      id = R.id.llSchedulingOverOrderPunishmentItem;
      LinearLayout llSchedulingOverOrderPunishmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOverOrderPunishmentItem == null) {
        break missingId;
      }

      id = R.id.llSchedulingOverOrderPunishmentItemBg;
      LinearLayout llSchedulingOverOrderPunishmentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingOverOrderPunishmentItemBg == null) {
        break missingId;
      }

      // The TimeBgAddReward containers are searched apart from the BgAddReward pair only because
      // of alphabetical order, though all four lack Item and ItemBg partners.
      id = R.id.llTimeBgAddRewardMerchant;
      LinearLayout llTimeBgAddRewardMerchant = ViewBindings.findChildViewById(rootView, id);
      if (llTimeBgAddRewardMerchant == null) {
        break missingId;
      }

      id = R.id.llTimeBgAddRewardOrder;
      LinearLayout llTimeBgAddRewardOrder = ViewBindings.findChildViewById(rootView, id);
      if (llTimeBgAddRewardOrder == null) {
        break missingId;
      }

      // The Transorder set is the last of the LinearLayout triples; after it come the header, text
      // and line views.
      id = R.id.llTransorderPunish;
      LinearLayout llTransorderPunish = ViewBindings.findChildViewById(rootView, id);
      if (llTransorderPunish == null) {
        break missingId;
      }

      id = R.id.llTransorderPunishItem;
      LinearLayout llTransorderPunishItem = ViewBindings.findChildViewById(rootView, id);
      if (llTransorderPunishItem == null) {
        break missingId;
      }

      id = R.id.llTransorderPunishItemBg;
      LinearLayout llTransorderPunishItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llTransorderPunishItemBg == null) {
        break missingId;
      }

      // Fetched as a plain View because it is turned into a nested binding on the next step rather
      // than stored directly.
      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The wrapping happens before any TextView is searched, so whatever
      // LayoutHeadBarBinding.bind does with its own children happens at this point in the
      // sequence.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      // Each R.id constant is named after a layout id, so renaming one of these ids in the layout
      // removes its constant and this line no longer compiles until it is updated too.
      id = R.id.tvCompleteOrderRewardMerchant;
      TextView tvCompleteOrderRewardMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteOrderRewardMerchant == null) {
        break missingId;
      }

      id = R.id.tvCompleteOrderTimeRewardMerchant;
      TextView tvCompleteOrderTimeRewardMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteOrderTimeRewardMerchant == null) {
        break missingId;
      }

      id = R.id.tvCompleteRewardOrderType;
      TextView tvCompleteRewardOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteRewardOrderType == null) {
        break missingId;
      }

      id = R.id.tvCompleteTimeRewardOrderType;
      TextView tvCompleteTimeRewardOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTimeRewardOrderType == null) {
        break missingId;
      }

      // The two tip TextViews are required like every other view; an empty or hidden element still
      // passes, since only presence is checked.
      id = R.id.tvEverydayPunishmentTips;
      TextView tvEverydayPunishmentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayPunishmentTips == null) {
        break missingId;
      }

      id = R.id.tvSchedulingOverOrderPunishmentTip;
      TextView tvSchedulingOverOrderPunishmentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulingOverOrderPunishmentTip == null) {
        break missingId;
      }

      id = R.id.tvTimingRules;
      TextView tvTimingRules = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingRules == null) {
        break missingId;
      }

      // The two line views are requested as View, so only their presence is checked and no cast
      // can fail for them.
      id = R.id.vPunishLine;
      View vPunishLine = ViewBindings.findChildViewById(rootView, id);
      if (vPunishLine == null) {
        break missingId;
      }

      // Last lookup; once it passes, no break remains and the block ends in the return below.
      id = R.id.vRewardLine;
      View vRewardLine = ViewBindings.findChildViewById(rootView, id);
      if (vRewardLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, with binding_rlHeader in
      // the place of the header rather than the raw view. The cast of rootView requires the
      // layout's root element to be a LinearLayout.
      return new ActivityRewardPunishRuleBinding((LinearLayout) rootView, llBadComment,
          llBadCommentItem, llBadCommentItemBg, llBgAddRewardMerchant, llBgAddRewardOrder,
          llCompleteOrderCount, llCompleteOrderCountItem, llCompleteOrderCountItemBg,
          llCompleteOrderTime, llCompleteOrderTimeItem, llCompleteOrderTimeItemBg,
          llEarlyLeavePunishment, llEarlyLeavePunishmentItem, llEarlyLeavePunishmentItemBg,
          llEverydayCheckWork, llEverydayCheckWorkItem, llEverydayCheckWorkItemBg,
          llEverydayPunishment, llEverydayPunishmentItem, llEverydayPunishmentItemBg,
          llFullAttendance, llFullAttendanceItem, llFullAttendanceItemBg, llGetDistanceOutPunish,
          llGetDistanceOutPunishItem, llGetDistanceOutPunishItemBg, llGoodComment,
          llGoodCommentItem, llGoodCommentItemBg, llLatePunishment, llLatePunishmentItem,
          llLatePunishmentItemBg, llOverDistanceOutPunish, llOverDistanceOutPunishItem,
          llOverDistanceOutPunishItemBg, llPunishmentGet, llPunishmentGetItem,
          llPunishmentGetItemBg, llPunishmentOver, llPunishmentOverItem, llPunishmentOverItemBg,
          llSchedulingOnlinePunishment, llSchedulingOnlinePunishmentItem,
          llSchedulingOnlinePunishmentItemBg, llSchedulingOverOrderPunishment,
          llSchedulingOverOrderPunishmentItem, llSchedulingOverOrderPunishmentItemBg,
          llTimeBgAddRewardMerchant, llTimeBgAddRewardOrder, llTransorderPunish,
          llTransorderPunishItem, llTransorderPunishItemBg, binding_rlHeader,
          tvCompleteOrderRewardMerchant, tvCompleteOrderTimeRewardMerchant,
          tvCompleteRewardOrderType, tvCompleteTimeRewardOrderType, tvEverydayPunishmentTips,
          tvSchedulingOverOrderPunishmentTip, tvTimingRules, vPunishLine, vRewardLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message shows which element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view failed, so only the message tells
    // callers which of the sixty-two it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
