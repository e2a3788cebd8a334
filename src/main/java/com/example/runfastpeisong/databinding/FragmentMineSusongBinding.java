/*
 * Binds views of the fragment_mine_susong layout to final typed fields and carries one bindable
 * MineCenterClickHelper, in the same pattern as FragmentMineKdBinding but with its own views. The
 * inflate and bind factories pass R.layout.fragment_mine_susong and a binding component to
 * ViewDataBinding, using the default component unless a deprecated overload supplies one. They
 * return a concrete subclass that fills every field through the protected constructor. The helper
 * is written via the abstract setClickHelper and read back from mClickHelper by getClickHelper.
 * Many field names match the other binding, yet several have a different type or appear in only
 * one of the two.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;

public abstract class FragmentMineSusongBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final LinearLayout hotMap;

  /**
   * llInsuranceStatus, ivInsuranceStatus and tvInsuranceStatus are three separate views, and the
   * binding keeps no link between them, so changing one leaves the others as they are.
   */
  @NonNull
  public final ImageView ivInsuranceStatus;

  @NonNull
  public final ImageView ivLevel;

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
   * A LinearLayout here but a ConstraintLayout in FragmentMineKdBinding, so code that reaches
   * llContent through both bindings can rely only on the ViewGroup methods they share.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCooperationTeam;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llGetOrder;

  @NonNull
  public final LinearLayout llGroupData;

  /**
   * llHistoryOrders and llMyScheduling are ConstraintLayouts despite the ll prefix, and neither
   * field exists in FragmentMineKdBinding.
   */
  @NonNull
  public final ConstraintLayout llHistoryOrders;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfoDetail;

  @NonNull
  public final LinearLayout llInsuranceStatus;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final ConstraintLayout llMyScheduling;

  @NonNull
  public final LinearLayout llOnlineSign;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llScanCode;

  @NonNull
  public final LinearLayout llSelfEntry;

  @NonNull
  public final LinearLayout llStudyCenter;

  @NonNull
  public final LinearLayout llUserReviews;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvBalance;

  /**
   * A LinearLayout here and a ConstraintLayout in the other binding; in both it is a container, so
   * it has no setText.
   */
  @NonNull
  public final LinearLayout tvCardAuth;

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

  /**
   * A ConstraintLayout, whereas FragmentMineKdBinding declares tvInsurance as a TextView;
   * tvRewardPunish and tvVerified are likewise containers here but TextViews there.
   */
  @NonNull
  public final ConstraintLayout tvInsurance;

  @NonNull
  public final TextView tvInsuranceStatus;

  /**
   * tvLevel is a LinearLayout, unlike llLevel, which is a RelativeLayout, and it has no
   * counterpart in FragmentMineKdBinding.
   */
  @NonNull
  public final LinearLayout tvLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final LinearLayout tvMyAppeal;

  @NonNull
  public final TextView tvName;

  /**
   * tvPartner and tvPartnerUser are LinearLayouts here but ConstraintLayouts in the other binding.
   */
  @NonNull
  public final LinearLayout tvPartner;

  @NonNull
  public final LinearLayout tvPartnerUser;

  @NonNull
  public final LinearLayout tvPayrollRecord;

  @NonNull
  public final LinearLayout tvRanking;

  @NonNull
  public final TextView tvRealNameStatus;

  @NonNull
  public final LinearLayout tvReceiptPayment;

  @NonNull
  public final ConstraintLayout tvRewardPunish;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSelfEntry;

  @NonNull
  public final LinearLayout tvSendStatistics;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final LinearLayout tvVerified;

  /**
   * The nine fields from vDeposit to vVerified are plain Views whose names mirror other fields,
   * such as vDeposit beside llDeposit; the binding holds no relation between such pairs, so hiding
   * one leaves its namesake unchanged.
   */
  @NonNull
  public final View vDeposit;

  @NonNull
  public final View vGetOrder;

  @NonNull
  public final View vLevel;

  @NonNull
  public final View vMyAppeal;

  @NonNull
  public final View vPayrollRecord;

  @NonNull
  public final View vRanking;

  @NonNull
  public final View vReceiptPayment;

  @NonNull
  public final View vSendStatistics;

  @NonNull
  public final View vVerified;

  @NonNull
  public final View viewBottom;

  @Bindable
  protected MineCenterClickHelper mClickHelper;

  /**
   * Parameter order matches the field declarations, after the component, root and local field
   * count; the last ten parameters are all View, so a reordering there still compiles but binds
   * the wrong views.
   */
  protected FragmentMineSusongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnSetting, LinearLayout hotMap, ImageView ivInsuranceStatus,
      ImageView ivLevel, View lineCallGroupLeader, View lineGroupData, LinearLayout llActivity,
      LinearLayout llBalance, LinearLayout llCallGroupLeader, LinearLayout llCheckManager,
      LinearLayout llContent, LinearLayout llCooperationTeam, LinearLayout llCount,
      LinearLayout llDeposit, LinearLayout llGetOrder, LinearLayout llGroupData,
      ConstraintLayout llHistoryOrders, LinearLayout llInfo, LinearLayout llInfoDetail,
      LinearLayout llInsuranceStatus, LinearLayout llItem, RelativeLayout llLevel,
      LinearLayout llLocationStatus, LinearLayout llMoney, ConstraintLayout llMyScheduling,
      LinearLayout llOnlineSign, LinearLayout llPersonalInfo, LinearLayout llScanCode,
      LinearLayout llSelfEntry, LinearLayout llStudyCenter, LinearLayout llUserReviews,
      LinearLayout llWarning, View topView, TextView tvAuthStatus, TextView tvBalance,
      LinearLayout tvCardAuth, TextView tvCooperationTeam, TextView tvCount, TextView tvDeposit,
      TextView tvGetOrder, TextView tvGroupLeader, TextView tvGroupMembers,
      ConstraintLayout tvInsurance, TextView tvInsuranceStatus, LinearLayout tvLevel,
      TextView tvLevelName, TextView tvLocationStatus, TextView tvMode, TextView tvMoney,
      LinearLayout tvMyAppeal, TextView tvName, LinearLayout tvPartner, LinearLayout tvPartnerUser,
      LinearLayout tvPayrollRecord, LinearLayout tvRanking, TextView tvRealNameStatus,
      LinearLayout tvReceiptPayment, ConstraintLayout tvRewardPunish, TextView tvRole,
      TextView tvSelfEntry, LinearLayout tvSendStatistics, TextView tvSignStatus, TextView tvTel,
      LinearLayout tvVerified, View vDeposit, View vGetOrder, View vLevel, View vMyAppeal,
      View vPayrollRecord, View vRanking, View vReceiptPayment, View vSendStatistics,
      View vVerified, View viewBottom) {
    // Hands the component, root and local field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once; a field added to the class needs its own
    // parameter and assignment here.
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.hotMap = hotMap;
    this.ivInsuranceStatus = ivInsuranceStatus;
    this.ivLevel = ivLevel;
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
    this.llHistoryOrders = llHistoryOrders;
    this.llInfo = llInfo;
    this.llInfoDetail = llInfoDetail;
    this.llInsuranceStatus = llInsuranceStatus;
    this.llItem = llItem;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llMoney = llMoney;
    this.llMyScheduling = llMyScheduling;
    this.llOnlineSign = llOnlineSign;
    this.llPersonalInfo = llPersonalInfo;
    this.llScanCode = llScanCode;
    this.llSelfEntry = llSelfEntry;
    this.llStudyCenter = llStudyCenter;
    this.llUserReviews = llUserReviews;
    this.llWarning = llWarning;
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
    this.tvInsurance = tvInsurance;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvLevel = tvLevel;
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
    this.tvSelfEntry = tvSelfEntry;
    this.tvSendStatistics = tvSendStatistics;
    this.tvSignStatus = tvSignStatus;
    this.tvTel = tvTel;
    this.tvVerified = tvVerified;
    this.vDeposit = vDeposit;
    this.vGetOrder = vGetOrder;
    this.vLevel = vLevel;
    this.vMyAppeal = vMyAppeal;
    this.vPayrollRecord = vPayrollRecord;
    this.vRanking = vRanking;
    this.vReceiptPayment = vReceiptPayment;
    this.vSendStatistics = vSendStatistics;
    this.vVerified = vVerified;
    this.viewBottom = viewBottom;
  }

  /**
   * Implemented by the concrete subclass, which alone decides how the helper reaches the layout;
   * null is accepted.
   */
  public abstract void setClickHelper(@Nullable MineCenterClickHelper clickHelper);

  @Nullable
  public MineCenterClickHelper getClickHelper() {
    return mClickHelper;
  }

  @NonNull
  public static FragmentMineSusongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineSusongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine_susong; when attachToRoot is true the inflated layout is
    // added to root before the binding is returned.
    return ViewDataBinding.<FragmentMineSusongBinding>inflateInternal(inflater, R.layout.fragment_mine_susong, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSusongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineSusongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineSusongBinding>inflateInternal(inflater, R.layout.fragment_mine_susong, null, false, component);
  }

  @NonNull
  public static FragmentMineSusongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineSusongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base class; it relies on the
    // layout id mapping to this binding class.
    return (FragmentMineSusongBinding)bind(component, view, R.layout.fragment_mine_susong);
  }
}
