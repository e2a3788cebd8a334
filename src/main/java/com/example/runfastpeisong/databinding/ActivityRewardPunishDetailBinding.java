/*
 * Holds typed references to the views with IDs in the activity_reward_punish_detail layout, so
 * callers reach them as fields instead of looking them up. inflate builds the layout from its
 * resource and passes the root to bind. bind finds each required ID in a fixed order and then
 * either hands every found view to the private constructor or throws a NullPointerException naming
 * the first ID it could not find. The header is held as a nested LayoutHeadBarBinding, and getRoot
 * gives back the top LinearLayout that all the fields point into.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every public field is
 * final and is set only once, by the private constructor.
 */
public final class ActivityRewardPunishDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppeal;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  /**
   * Held as the binding of the included header layout rather than as a plain view, so the header's
   * own children are reached through head's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * This and every later field is found under rootView by bind, and none can be null once an
   * instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout llApplyInfo;

  @NonNull
  public final LinearLayout llCheckInfo;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llPenaltyInfo;

  @NonNull
  public final LinearLayout llPunishStatementTime;

  @NonNull
  public final LinearLayout llTradeNo;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final TextView tvCheckApplyTime;

  @NonNull
  public final TextView tvCheckFailReason;

  @NonNull
  public final TextView tvCheckLookImg;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerTel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvGetTel;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPunishStatementTime;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Typed only as View, so bind requires that a view with this ID exists but not that it is of any
   * narrower class.
   */
  @NonNull
  public final View viewCustomerDot;

  @NonNull
  public final View viewGetDot;

  /**
   * Private, so bind is the only way to create an instance, which guarantees every argument was
   * found; it stores the references and makes no checks of its own.
   */
  private ActivityRewardPunishDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAppeal, @NonNull ConstraintLayout clOrderInfo,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llApplyInfo,
      @NonNull LinearLayout llCheckInfo, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCustomer,
      @NonNull LinearLayout llGet, @NonNull LinearLayout llPenaltyInfo,
      @NonNull LinearLayout llPunishStatementTime, @NonNull LinearLayout llTradeNo,
      @NonNull TextView tvApplyReason, @NonNull TextView tvCheckApplyTime,
      @NonNull TextView tvCheckFailReason, @NonNull TextView tvCheckLookImg,
      @NonNull TextView tvCheckPhase, @NonNull TextView tvCheckStatus,
      @NonNull TextView tvCheckTime, @NonNull TextView tvComment, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerTel, @NonNull TextView tvDesc, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetName, @NonNull TextView tvGetTel, @NonNull TextView tvMoney,
      @NonNull TextView tvPunishStatementTime, @NonNull TextView tvRule,
      @NonNull TextView tvTradeNo, @NonNull View viewCustomerDot, @NonNull View viewGetDot) {
    this.rootView = rootView;
    this.btnAppeal = btnAppeal;
    this.clOrderInfo = clOrderInfo;
    this.head = head;
    this.llApplyInfo = llApplyInfo;
    this.llCheckInfo = llCheckInfo;
    this.llComment = llComment;
    this.llContent = llContent;
    this.llCustomer = llCustomer;
    this.llGet = llGet;
    this.llPenaltyInfo = llPenaltyInfo;
    this.llPunishStatementTime = llPunishStatementTime;
    this.llTradeNo = llTradeNo;
    this.tvApplyReason = tvApplyReason;
    this.tvCheckApplyTime = tvCheckApplyTime;
    this.tvCheckFailReason = tvCheckFailReason;
    this.tvCheckLookImg = tvCheckLookImg;
    this.tvCheckPhase = tvCheckPhase;
    this.tvCheckStatus = tvCheckStatus;
    this.tvCheckTime = tvCheckTime;
    this.tvComment = tvComment;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerTel = tvCustomerTel;
    this.tvDesc = tvDesc;
    this.tvGetAddress = tvGetAddress;
    this.tvGetName = tvGetName;
    this.tvGetTel = tvGetTel;
    this.tvMoney = tvMoney;
    this.tvPunishStatementTime = tvPunishStatementTime;
    this.tvRule = tvRule;
    this.tvTradeNo = tvTradeNo;
    this.viewCustomerDot = viewCustomerDot;
    this.viewGetDot = viewGetDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; the fields all refer to views inside its
    // subtree.
    return rootView;
  }

  @NonNull
  public static ActivityRewardPunishDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to build from, so layout_
    // attributes on the layout's root are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardPunishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent but
    // leaves the adding to the step below; parent may be null only when attachToParent is false,
    // since addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_reward_punish_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one made by inflate; rootView must
   * contain every ID checked below.
   */
  @NonNull
  public static ActivityRewardPunishDetailBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block past the return and lands on the
    // exception code, with id still holding the ID that failed; only when every lookup succeeds
    // does control reach the constructor.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first is
      // reported: with tv_desc and tv_money both absent, the block exits at tv_desc and the
      // message names tv_desc.
      id = R.id.btn_appeal;
      Button btnAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnAppeal == null) {
        break missingId;
      }

      id = R.id.cl_order_info;
      ConstraintLayout clOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOrderInfo == null) {
        break missingId;
      }

      // The header is fetched as a plain View first, since it is wrapped in its own binding just
      // below.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header's own bind runs here, before any of the remaining IDs of this layout are
      // checked.
      LayoutHeadBarBinding headulBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.llApplyInfo;
      LinearLayout llApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llApplyInfo == null) {
        break missingId;
      }

      id = R.id.llCheckInfo;
      LinearLayout llCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInfo == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_customer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_get;
      LinearLayout llGet = ViewBindings.findChildViewById(rootView, id);
      if (llGet == null) {
        break missingId;
      }

      id = R.id.llPenaltyInfo;
      LinearLayout llPenaltyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPenaltyInfo == null) {
        break missingId;
      }

      id = R.id.ll_punish_statement_time;
      LinearLayout llPunishStatementTime = ViewBindings.findChildViewById(rootView, id);
      if (llPunishStatementTime == null) {
        break missingId;
      }

      id = R.id.ll_trade_no;
      LinearLayout llTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (llTradeNo == null) {
        break missingId;
      }

      id = R.id.tvApplyReason;
      TextView tvApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReason == null) {
        break missingId;
      }

      id = R.id.tvCheckApplyTime;
      TextView tvCheckApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckApplyTime == null) {
        break missingId;
      }

      id = R.id.tvCheckFailReason;
      TextView tvCheckFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailReason == null) {
        break missingId;
      }

      id = R.id.tvCheckLookImg;
      TextView tvCheckLookImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLookImg == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvCheckTime;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_tel;
      TextView tvCustomerTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_name;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tv_get_tel;
      TextView tvGetTel = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTel == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_punish_statement_time;
      TextView tvPunishStatementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishStatementTime == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // Both dots are fetched as plain View, so a view of any class carrying these IDs satisfies
      // the check.
      id = R.id.view_customer_dot;
      View viewCustomerDot = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerDot == null) {
        break missingId;
      }

      id = R.id.view_get_dot;
      View viewGetDot = ViewBindings.findChildViewById(rootView, id);
      if (viewGetDot == null) {
        break missingId;
      }

      // The cast is only checked here: a root that is not a LinearLayout throws ClassCastException
      // even after every lookup has succeeded.
      return new ActivityRewardPunishDetailBinding((LinearLayout) rootView, btnAppeal, clOrderInfo,
          headulBinding, llApplyInfo, llCheckInfo, llComment, llContent, llCustomer, llGet,
          llPenaltyInfo, llPunishStatementTime, llTradeNo, tvApplyReason, tvCheckApplyTime,
          tvCheckFailReason, tvCheckLookImg, tvCheckPhase, tvCheckStatus, tvCheckTime, tvComment,
          tvCreateTime, tvCustomerAddress, tvCustomerName, tvCustomerTel, tvDesc, tvGetAddress,
          tvGetName, tvGetTel, tvMoney, tvPunishStatementTime, tvRule, tvTradeNo, viewCustomerDot,
          viewGetDot);
    }
    // Converts the numeric ID to its resource name in package:type/entry form, so the message
    // names the ID as written in the layout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException to match the null lookup that caused it; it signals that
    // the layout resource and the IDs this binding expects do not agree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
