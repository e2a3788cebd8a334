/*
 * Declares the view fields and the bindable click-helper variable for the fragment_mine_default
 * layout, and leaves setClickHelper to the subclass. Every inflate and bind overload goes through
 * a ViewDataBinding static helper with this layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The subclass constructor fills all fields at once
 * from one inflated hierarchy. The fields are final, so each keeps pointing at its view for the
 * life of the binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;
import com.evsatro.views.BannerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data binding for the fragment_mine_default layout. inflate and bind return its generated Impl.
 */
public abstract class FragmentMineDefaultBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final View lineCallGroupLeader;

  @NonNull
  public final LinearLayout llCallGroupLeader;

  @NonNull
  public final LinearLayout llCooperationTeam;

  @NonNull
  public final LinearLayout llGetOrder;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLocationStatus;

  @NonNull
  public final LinearLayout llScanCode;

  @NonNull
  public final LinearLayout pagerIndicatorContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCooperationTeam;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGetOrder;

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
  public final TextView tvMyScheduling;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSelfEntry;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final View vGetOrder;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read by getClickHelper and by the click dispatch in FragmentMineDefaultBindingImpl; it may be
   * null, and clicks dispatched while it is null do nothing.
   */
  @Bindable
  protected MineCenterClickHelper mClickHelper;

  /**
   * Receives views the subclass has already located, in parameter order; _localFieldCount is the
   * number of observable fields the base class tracks, and FragmentMineDefaultBindingImpl passes
   * 0.
   */
  protected FragmentMineDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, TextView btnSetting, CircleImageView ivAvatar, ImageView ivLevel, View lineCallGroupLeader,
      LinearLayout llCallGroupLeader, LinearLayout llCooperationTeam, LinearLayout llGetOrder,
      LinearLayout llLevel, LinearLayout llLocationStatus, LinearLayout llScanCode,
      LinearLayout pagerIndicatorContainer, View topView, TextView tvBalance,
      TextView tvCooperationTeam, TextView tvCount, TextView tvDuration, TextView tvGetOrder,
      TextView tvGroupLeader, TextView tvGroupMembers, TextView tvLevelName,
      TextView tvLocationStatus, TextView tvMode, TextView tvMoney, TextView tvMyScheduling,
      TextView tvName, TextView tvRole, TextView tvSelfEntry, TextView tvTel, View vGetOrder,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.btnSetting = btnSetting;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.lineCallGroupLeader = lineCallGroupLeader;
    this.llCallGroupLeader = llCallGroupLeader;
    this.llCooperationTeam = llCooperationTeam;
    this.llGetOrder = llGetOrder;
    this.llLevel = llLevel;
    this.llLocationStatus = llLocationStatus;
    this.llScanCode = llScanCode;
    this.pagerIndicatorContainer = pagerIndicatorContainer;
    this.topView = topView;
    this.tvBalance = tvBalance;
    this.tvCooperationTeam = tvCooperationTeam;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvGetOrder = tvGetOrder;
    this.tvGroupLeader = tvGroupLeader;
    this.tvGroupMembers = tvGroupMembers;
    this.tvLevelName = tvLevelName;
    this.tvLocationStatus = tvLocationStatus;
    this.tvMode = tvMode;
    this.tvMoney = tvMoney;
    this.tvMyScheduling = tvMyScheduling;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvSelfEntry = tvSelfEntry;
    this.tvTel = tvTel;
    this.vGetOrder = vGetOrder;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the helper and request a rebind; clickHelper is the only bindable
   * variable declared here.
   */
  public abstract void setClickHelper(@Nullable MineCenterClickHelper clickHelper);

  @Nullable
  public MineCenterClickHelper getClickHelper() {
    return mClickHelper;
  }

  /**
   * Inflates fragment_mine_default under root, attaching it only if attachToRoot is true, and
   * binds it with the default component.
   */
  @NonNull
  public static FragmentMineDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; inflateInternal both inflates
   * the layout id and binds the resulting view.
   */
  @NonNull
  @Deprecated
  public static FragmentMineDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineDefaultBinding>inflateInternal(inflater, R.layout.fragment_mine_default, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with the default component, so the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static FragmentMineDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and comes
    // back detached.
    return ViewDataBinding.<FragmentMineDefaultBinding>inflateInternal(inflater, R.layout.fragment_mine_default, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentMineDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding class, and the result is cast to
    // this type.
    return (FragmentMineDefaultBinding)bind(component, view, R.layout.fragment_mine_default);
  }
}
