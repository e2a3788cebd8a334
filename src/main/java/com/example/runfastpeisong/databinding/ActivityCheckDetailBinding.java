/*
 * Binds the views of the activity_check_detail layout to typed fields: the header binding, six
 * LinearLayout containers, seventeen TextViews and three plain Views. Both inflate overloads build
 * the layout and hand its root to bind. bind looks up each of the 27 child ids in a fixed order,
 * wraps the header in LayoutHeadBarBinding, and passes the results to the private constructor. The
 * first id that cannot be found ends bind with a NullPointerException that names it, so every
 * field of a returned instance is non-null.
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
 * Every child field is public and final and is assigned once in the constructor; the instance does
 * not look anything up again after bind returns.
 */
public final class ActivityCheckDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores a nested binding built from the view under R.id.head, so header children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * The six ll fields are typed LinearLayout. If the view under one of these ids is some other
   * type, bind throws ClassCastException at the assignment rather than the NullPointerException it
   * uses for missing views.
   */
  @NonNull
  public final LinearLayout llAppealCheckTime;

  @NonNull
  public final LinearLayout llAppealInfo;

  @NonNull
  public final LinearLayout llApplyInfo;

  @NonNull
  public final LinearLayout llOverReason;

  @NonNull
  public final LinearLayout llPunishStatementTime;

  @NonNull
  public final LinearLayout llRefuseImg;

  @NonNull
  public final TextView tvAppealBtn;

  @NonNull
  public final TextView tvAppealCheckTime;

  @NonNull
  public final TextView tvAppealLook;

  @NonNull
  public final TextView tvAppealReason;

  @NonNull
  public final TextView tvAppealStatus;

  @NonNull
  public final TextView tvAppealTime;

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
  public final TextView tvOverReason;

  @NonNull
  public final TextView tvPunishStatementTime;

  @NonNull
  public final TextView tvRefuseImg;

  @NonNull
  public final TextView tvRule;

  /**
   * The three v fields are typed only as View, so bind accepts any widget under those ids, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View vAppealCheckTime;

  @NonNull
  public final View vOverReason;

  @NonNull
  public final View vRefuseImg;

  /**
   * Private, so only bind creates instances. The parameter order must match bind's single call,
   * since many neighbours share the TextView type and a swap would compile but wire the wrong view
   * to a field.
   */
  private ActivityCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llAppealCheckTime,
      @NonNull LinearLayout llAppealInfo, @NonNull LinearLayout llApplyInfo,
      @NonNull LinearLayout llOverReason, @NonNull LinearLayout llPunishStatementTime,
      @NonNull LinearLayout llRefuseImg, @NonNull TextView tvAppealBtn,
      @NonNull TextView tvAppealCheckTime, @NonNull TextView tvAppealLook,
      @NonNull TextView tvAppealReason, @NonNull TextView tvAppealStatus,
      @NonNull TextView tvAppealTime, @NonNull TextView tvApplyReason,
      @NonNull TextView tvCheckApplyTime, @NonNull TextView tvCheckFailReason,
      @NonNull TextView tvCheckLookImg, @NonNull TextView tvCheckPhase,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvCheckTime, @NonNull TextView tvOverReason,
      @NonNull TextView tvPunishStatementTime, @NonNull TextView tvRefuseImg,
      @NonNull TextView tvRule, @NonNull View vAppealCheckTime, @NonNull View vOverReason,
      @NonNull View vRefuseImg) {
    this.rootView = rootView;
    this.head = head;
    this.llAppealCheckTime = llAppealCheckTime;
    this.llAppealInfo = llAppealInfo;
    this.llApplyInfo = llApplyInfo;
    this.llOverReason = llOverReason;
    this.llPunishStatementTime = llPunishStatementTime;
    this.llRefuseImg = llRefuseImg;
    this.tvAppealBtn = tvAppealBtn;
    this.tvAppealCheckTime = tvAppealCheckTime;
    this.tvAppealLook = tvAppealLook;
    this.tvAppealReason = tvAppealReason;
    this.tvAppealStatus = tvAppealStatus;
    this.tvAppealTime = tvAppealTime;
    this.tvApplyReason = tvApplyReason;
    this.tvCheckApplyTime = tvCheckApplyTime;
    this.tvCheckFailReason = tvCheckFailReason;
    this.tvCheckLookImg = tvCheckLookImg;
    this.tvCheckPhase = tvCheckPhase;
    this.tvCheckStatus = tvCheckStatus;
    this.tvCheckTime = tvCheckTime;
    this.tvOverReason = tvOverReason;
    this.tvPunishStatementTime = tvPunishStatementTime;
    this.tvRefuseImg = tvRefuseImg;
    this.tvRule = tvRule;
    this.vAppealCheckTime = vAppealCheckTime;
    this.vOverReason = vOverReason;
    this.vRefuseImg = vRefuseImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given container layout params; the caller must
   * place it.
   */
  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns parent, and bind
    // would then search the container instead of this layout. Passing parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_check_detail, parent, false);
    // Attaching happens by hand after inflating, so attachToParent true needs a non-null parent
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Success returns from inside the block, so the throw below runs only for a missing view.
    missingId: {
      // head is checked first, so a missing header is reported before any other id.
      // LayoutHeadBarBinding.bind also runs before the other 26 lookups.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.llAppealCheckTime;
      LinearLayout llAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.llAppealInfo;
      LinearLayout llAppealInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppealInfo == null) {
        break missingId;
      }

      id = R.id.llApplyInfo;
      LinearLayout llApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llApplyInfo == null) {
        break missingId;
      }

      id = R.id.llOverReason;
      LinearLayout llOverReason = ViewBindings.findChildViewById(rootView, id);
      if (llOverReason == null) {
        break missingId;
      }

      // In the layout this id is ll_punish_statement_time while the field is
      // llPunishStatementTime, so searching the layout for the field name will not find it.
      id = R.id.ll_punish_statement_time;
      LinearLayout llPunishStatementTime = ViewBindings.findChildViewById(rootView, id);
      if (llPunishStatementTime == null) {
        break missingId;
      }

      id = R.id.llRefuseImg;
      LinearLayout llRefuseImg = ViewBindings.findChildViewById(rootView, id);
      if (llRefuseImg == null) {
        break missingId;
      }

      id = R.id.tvAppealBtn;
      TextView tvAppealBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealBtn == null) {
        break missingId;
      }

      id = R.id.tvAppealCheckTime;
      TextView tvAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.tvAppealLook;
      TextView tvAppealLook = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealLook == null) {
        break missingId;
      }

      id = R.id.tvAppealReason;
      TextView tvAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealReason == null) {
        break missingId;
      }

      id = R.id.tvAppealStatus;
      TextView tvAppealStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealStatus == null) {
        break missingId;
      }

      id = R.id.tvAppealTime;
      TextView tvAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTime == null) {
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

      id = R.id.tvOverReason;
      TextView tvOverReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOverReason == null) {
        break missingId;
      }

      // As with the container above, the layout id is tv_punish_statement_time while the field is
      // named tvPunishStatementTime.
      id = R.id.tv_punish_statement_time;
      TextView tvPunishStatementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishStatementTime == null) {
        break missingId;
      }

      id = R.id.tvRefuseImg;
      TextView tvRefuseImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseImg == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // These three lookups are typed View, so they fail only when the id is absent, never on the
      // widget's type.
      id = R.id.vAppealCheckTime;
      View vAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (vAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.vOverReason;
      View vOverReason = ViewBindings.findChildViewById(rootView, id);
      if (vOverReason == null) {
        break missingId;
      }

      id = R.id.vRefuseImg;
      View vRefuseImg = ViewBindings.findChildViewById(rootView, id);
      if (vRefuseImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments must stay in constructor order;
      // 28 references go in, with rootView first.
      return new ActivityCheckDetailBinding((LinearLayout) rootView, binding_head,
          llAppealCheckTime, llAppealInfo, llApplyInfo, llOverReason, llPunishStatementTime,
          llRefuseImg, tvAppealBtn, tvAppealCheckTime, tvAppealLook, tvAppealReason,
          tvAppealStatus, tvAppealTime, tvApplyReason, tvCheckApplyTime, tvCheckFailReason,
          tvCheckLookImg, tvCheckPhase, tvCheckStatus, tvCheckTime, tvOverReason,
          tvPunishStatementTime, tvRefuseImg, tvRule, vAppealCheckTime, vOverReason, vRefuseImg);
    }
    // Example: if every id up to tvCheckTime is found but tvOverReason is missing, id holds
    // R.id.tvOverReason, and the message ends with a name of the form package:id/tvOverReason.
    // Lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
