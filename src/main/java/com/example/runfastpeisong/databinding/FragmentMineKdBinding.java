/*
 * Holds final, typed references to views of the fragment_mine_kd layout, plus one bindable
 * MineCenterClickHelper variable. Instances come from the static inflate and bind factories, which
 * hand R.layout.fragment_mine_kd and a binding component to ViewDataBinding. The factories use
 * DataBindingUtil's default component unless a deprecated overload passes one explicitly. The
 * class is abstract, so what those factories return is a concrete subclass that supplies every
 * view to the protected constructor. The click helper lives in mClickHelper: the abstract
 * setClickHelper writes it and getClickHelper reads it back.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;
import com.evsatro.views.DashView;

public abstract class FragmentMineKdBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it points at the same view for
   * the life of the binding; the constructor stores whatever reference it is given.
   */
  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final ImageView authArrow;

  @NonNull
  public final ImageView authIcon;

  /**
   * DashView comes from com.evsatro.views, and balanceLine, countLine and dottedLine are the three
   * fields of that type, so they expose that view's own API rather than a framework widget's.
   */
  @NonNull
  public final DashView balanceLine;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ConstraintLayout clOnlineSign;

  @NonNull
  public final DashView countLine;

  @NonNull
  public final DashView dottedLine;

  @NonNull
  public final ImageView getOrderArrow;

  @NonNull
  public final ImageView getOrderIcon;

  @NonNull
  public final TextView getOrderTitle;

  @NonNull
  public final ConstraintLayout groupTow;

  /**
   * A Guideline places other views of its ConstraintLayout and draws nothing itself; to shift the
   * views anchored to it, change its position with methods such as setGuidelineBegin or
   * setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout hotMap;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout levelView;

  /**
   * Declared as plain View, like lineGroupData, topView and viewBottom, so only View methods such
   * as setVisibility or setBackground are reachable without a cast.
   */
  @NonNull
  public final View lineCallGroupLeader;

  @NonNull
  public final View lineGroupData;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCallGroupLeader;

  @NonNull
  public final LinearLayout llCheckManager;

  /**
   * Despite the ll prefix this is a ConstraintLayout, while the field of the same name in
   * FragmentMineSusongBinding is a LinearLayout, so code written against both bindings cannot
   * treat llContent as one type.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llCooperationTeam;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final ConstraintLayout llGetOrder;

  @NonNull
  public final LinearLayout llGroupData;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llScanCode;

  @NonNull
  public final LinearLayout llSelfEntry;

  @NonNull
  public final LinearLayout llVerified;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ImageView partnerArrow;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ImageView partnerUserArrow;

  @NonNull
  public final ImageView partnerUserIcon;

  @NonNull
  public final ImageView signArrow;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final LinearLayout studyCenter;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvBalance;

  /**
   * The tv prefix does not mean TextView: this is a ConstraintLayout and has no setText, and the
   * same-named field in the other binding is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout tvCardAuth;

  @NonNull
  public final TextView tvCooperationTeam;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvGroupLeader;

  @NonNull
  public final TextView tvGroupMembers;

  @NonNull
  public final TextView tvHistoryOrders;

  /**
   * A TextView here but a ConstraintLayout in FragmentMineSusongBinding; tvRewardPunish and
   * tvVerified differ the same way, so text-setting code for this class cannot be reused unchanged
   * for the other layout.
   */
  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  /**
   * Another tv-named container, a LinearLayout like tvPayrollRecord, tvRanking, tvReceiptPayment
   * and tvSendStatistics, whereas tvPartner and tvPartnerUser are ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout tvMyAppeal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout tvPartner;

  @NonNull
  public final ConstraintLayout tvPartnerUser;

  @NonNull
  public final LinearLayout tvPayrollRecord;

  @NonNull
  public final LinearLayout tvRanking;

  @NonNull
  public final TextView tvRealNameStatus;

  @NonNull
  public final LinearLayout tvReceiptPayment;

  @NonNull
  public final TextView tvRewardPunish;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvScheduling;

  @NonNull
  public final TextView tvSelfEntry;

  @NonNull
  public final LinearLayout tvSendStatistics;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVerified;

  @NonNull
  public final LinearLayout userReviews;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final TextView withdrawCash;

  @Bindable
  protected MineCenterClickHelper mClickHelper;

  /**
   * Takes the component, the root and _localFieldCount, which ViewDataBinding uses to size its
   * table of observed local fields, then one view per field in declaration order; many parameters
   * share a type, so two swapped TextView arguments still compile but wire the wrong views.
   */
  protected FragmentMineKdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountBalance, ImageView authArrow, ImageView authIcon, DashView balanceLine,
      TextView balanceTitle, ImageButton btnBack, ImageButton btnSetting,
      ConstraintLayout clOnlineSign, DashView countLine, DashView dottedLine, ImageView getOrderArrow,
      ImageView getOrderIcon, TextView getOrderTitle, ConstraintLayout groupTow, Guideline guideline,
      LinearLayout hotMap, ImageView ivLevel, LinearLayout levelView, View lineCallGroupLeader,
      View lineGroupData, LinearLayout llActivity, LinearLayout llBalance,
      LinearLayout llCallGroupLeader, LinearLayout llCheckManager, ConstraintLayout llContent,
      LinearLayout llCooperationTeam, LinearLayout llCount, LinearLayout llDeposit,
      ConstraintLayout llGetOrder, LinearLayout llGroupData, LinearLayout llInfo,
      RelativeLayout llLevel, LinearLayout llLocationStatus, LinearLayout llMoney,
      LinearLayout llPersonalInfo, LinearLayout llScanCode, LinearLayout llSelfEntry,
      LinearLayout llVerified, LinearLayout llWarning, ImageView partnerArrow, ImageView partnerIcon,
      ImageView partnerUserArrow, ImageView partnerUserIcon, ImageView signArrow, ImageView signIcon,
      LinearLayout studyCenter, View topView, TextView tvAuthStatus, TextView tvBalance,
      ConstraintLayout tvCardAuth, TextView tvCooperationTeam, TextView tvCount, TextView tvDeposit,
      TextView tvGetOrder, TextView tvGroupLeader, TextView tvGroupMembers,
      TextView tvHistoryOrders, TextView tvInsurance, TextView tvInsuranceStatus, TextView tvLabel,
      TextView tvLevelName, TextView tvLocationStatus, TextView tvMode, TextView tvMoney,
      LinearLayout tvMyAppeal, TextView tvName, ConstraintLayout tvPartner,
      ConstraintLayout tvPartnerUser, LinearLayout tvPayrollRecord, LinearLayout tvRanking,
      TextView tvRealNameStatus, LinearLayout tvReceiptPayment, TextView tvRewardPunish,
      TextView tvRole, TextView tvScheduling, TextView tvSelfEntry, LinearLayout tvSendStatistics,
      TextView tvSignStatus, TextView tvTel, TextView tvVerified, LinearLayout userReviews,
      View viewBottom, TextView withdrawCash) {
    // Stores the component and root that getRoot and the binding machinery rely on; Java requires
    // it before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field has to be assigned exactly once in this constructor, so adding a view
    // field means adding both a parameter and an assignment here.
    this.accountBalance = accountBalance;
    this.authArrow = authArrow;
    this.authIcon = authIcon;
    this.balanceLine = balanceLine;
    this.balanceTitle = balanceTitle;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.clOnlineSign = clOnlineSign;
    this.countLine = countLine;
    this.dottedLine = dottedLine;
    this.getOrderArrow = getOrderArrow;
    this.getOrderIcon = getOrderIcon;
    this.getOrderTitle = getOrderTitle;
    this.groupTow = groupTow;
    this.guideline = guideline;
    this.hotMap = hotMap;
    this.ivLevel = ivLevel;
    this.levelView = levelView;
    this.lineCallGroupLeader = lineCallGroupLeader;
    this.lineGroupData = lineGroupData;
    this.llActivity = llActivity;
    this.llBalance = llBalance;
    this.llCallGroupLeader = llCallGroupLeader;
    this.llCheckManager = llCheckManager;
    this.llContent = llContent;
    this.llCooperationTeam = llCooperationTeam;
    this.llCount = llCount;
    this.llDeposit = llDeposit;
    this.llGetOrder = llGetOrder;
    this.llGroupData = llGroupData;
    this.llInfo = llInfo;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llMoney = llMoney;
    this.llPersonalInfo = llPersonalInfo;
    this.llScanCode = llScanCode;
    this.llSelfEntry = llSelfEntry;
    this.llVerified = llVerified;
    this.llWarning = llWarning;
    this.partnerArrow = partnerArrow;
    this.partnerIcon = partnerIcon;
    this.partnerUserArrow = partnerUserArrow;
    this.partnerUserIcon = partnerUserIcon;
    this.signArrow = signArrow;
    this.signIcon = signIcon;
    this.studyCenter = studyCenter;
    this.topView = topView;
    this.tvAuthStatus = tvAuthStatus;
    this.tvBalance = tvBalance;
    this.tvCardAuth = tvCardAuth;
    this.tvCooperationTeam = tvCooperationTeam;
    this.tvCount = tvCount;
    this.tvDeposit = tvDeposit;
    this.tvGetOrder = tvGetOrder;
    this.tvGroupLeader = tvGroupLeader;
    this.tvGroupMembers = tvGroupMembers;
    this.tvHistoryOrders = tvHistoryOrders;
    this.tvInsurance = tvInsurance;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvLabel = tvLabel;
    this.tvLevelName = tvLevelName;
    this.tvLocationStatus = tvLocationStatus;
    this.tvMode = tvMode;
    this.tvMoney = tvMoney;
    this.tvMyAppeal = tvMyAppeal;
    this.tvName = tvName;
    this.tvPartner = tvPartner;
    this.tvPartnerUser = tvPartnerUser;
    this.tvPayrollRecord = tvPayrollRecord;
    this.tvRanking = tvRanking;
    this.tvRealNameStatus = tvRealNameStatus;
    this.tvReceiptPayment = tvReceiptPayment;
    this.tvRewardPunish = tvRewardPunish;
    this.tvRole = tvRole;
    this.tvScheduling = tvScheduling;
    this.tvSelfEntry = tvSelfEntry;
    this.tvSendStatistics = tvSendStatistics;
    this.tvSignStatus = tvSignStatus;
    this.tvTel = tvTel;
    this.tvVerified = tvVerified;
    this.userReviews = userReviews;
    this.viewBottom = viewBottom;
    this.withdrawCash = withdrawCash;
  }

  public abstract void setClickHelper(@Nullable MineCenterClickHelper clickHelper);

  @Nullable
  public MineCenterClickHelper getClickHelper() {
    return mClickHelper;
  }

  @NonNull
  public static FragmentMineKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload above; the component, possibly null, goes to
   * inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentMineKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine_kd and returns its binding, typed by the
    // explicit type argument, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<FragmentMineKdBinding>inflateInternal(inflater, R.layout.fragment_mine_kd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineKdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineKdBinding>inflateInternal(inflater, R.layout.fragment_mine_kd, null, false, component);
  }

  @NonNull
  public static FragmentMineKdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineKdBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return the base type, so this cast relies on the layout
    // id mapping to this binding class.
    return (FragmentMineKdBinding)bind(component, view, R.layout.fragment_mine_kd);
  }
}
