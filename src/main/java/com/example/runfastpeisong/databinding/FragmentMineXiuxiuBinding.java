/*
 * Holds typed references to the views of the fragment_mine_xiuxiu layout, plus a bindable
 * MineCenterClickHelper that decides what taps on those views do. Callers get an instance from
 * inflate or bind. Each of these hands the layout resource to ViewDataBinding, which returns the
 * layout's concrete binding, such as FragmentMineXiuxiuBindingImpl. The overloads without a
 * component parameter fill in DataBindingUtil's default component. setClickHelper is abstract, so
 * storing the helper and scheduling a rebind is the subclass's job, while getClickHelper reads the
 * shared mClickHelper field directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and assigned once in the constructor, so a binding points at the same
 * views for its whole life; only mClickHelper changes afterwards.
 */
public abstract class FragmentMineXiuxiuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivInsuranceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCallGroupLeader;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfoDetail;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Typed as RelativeLayout, unlike the other ll-prefixed fields, which are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout loginOut;

  @NonNull
  public final LinearLayout pagerIndicatorContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGroupLeader;

  @NonNull
  public final TextView tvGroupMembers;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the subclass's setClickHelper and read when a view is tapped; it stays null until a
   * helper is set.
   */
  @Bindable
  protected MineCenterClickHelper mClickHelper;

  /**
   * Takes views already found in the inflated hierarchy and stores each in its field;
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and the
   * subclass in this package passes 0.
   */
  protected FragmentMineXiuxiuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnSetting, CircleImageView ivAvatar,
      ImageView ivInsuranceStatus, ImageView ivLevel, LinearLayout llBalance,
      LinearLayout llCallGroupLeader, LinearLayout llCount, LinearLayout llDuration,
      LinearLayout llInfo, LinearLayout llInfoDetail, LinearLayout llItem, RelativeLayout llLevel,
      LinearLayout llLocationStatus, LinearLayout llMoney, LinearLayout llOther,
      LinearLayout llPersonalInfo, LinearLayout loginOut, LinearLayout pagerIndicatorContainer,
      View topView, TextView tvBalance, TextView tvCount, TextView tvDuration,
      TextView tvGroupLeader, TextView tvGroupMembers, TextView tvLevelName,
      TextView tvLocationStatus, TextView tvMode, TextView tvMoney, TextView tvName,
      TextView tvRole, TextView tvTel, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.ivAvatar = ivAvatar;
    this.ivInsuranceStatus = ivInsuranceStatus;
    this.ivLevel = ivLevel;
    this.llBalance = llBalance;
    this.llCallGroupLeader = llCallGroupLeader;
    this.llCount = llCount;
    this.llDuration = llDuration;
    this.llInfo = llInfo;
    this.llInfoDetail = llInfoDetail;
    this.llItem = llItem;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llMoney = llMoney;
    this.llOther = llOther;
    this.llPersonalInfo = llPersonalInfo;
    this.loginOut = loginOut;
    this.pagerIndicatorContainer = pagerIndicatorContainer;
    this.topView = topView;
    this.tvBalance = tvBalance;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvGroupLeader = tvGroupLeader;
    this.tvGroupMembers = tvGroupMembers;
    this.tvLevelName = tvLevelName;
    this.tvLocationStatus = tvLocationStatus;
    this.tvMode = tvMode;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvTel = tvTel;
    this.viewPager = viewPager;
  }

  /**
   * An implementation must store the helper in mClickHelper and schedule a rebind; with null
   * stored, taps on the bound views reach no handler.
   */
  public abstract void setClickHelper(@Nullable MineCenterClickHelper clickHelper);

  @Nullable
  public MineCenterClickHelper getClickHelper() {
    // Returns whatever was last stored, including null, with no copy or check.
    return mClickHelper;
  }

  @NonNull
  public static FragmentMineXiuxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers without a
    // custom component can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineXiuxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine_xiuxiu and returns its binding; root
    // supplies layout parameters, and attachToRoot decides whether the new hierarchy is added to
    // root.
    return ViewDataBinding.<FragmentMineXiuxiuBinding>inflateInternal(inflater, R.layout.fragment_mine_xiuxiu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineXiuxiuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineXiuxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout and component handling as the other deprecated overload, but with parent fixed
    // to null and attach fixed to false.
    return ViewDataBinding.<FragmentMineXiuxiuBinding>inflateInternal(inflater, R.layout.fragment_mine_xiuxiu, null, false, component);
  }

  @NonNull
  public static FragmentMineXiuxiuBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_mine_xiuxiu; it uses the default component, like
    // the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineXiuxiuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_mine_xiuxiu, so the base bind returns this
    // layout's binding type.
    return (FragmentMineXiuxiuBinding)bind(component, view, R.layout.fragment_mine_xiuxiu);
  }
}
