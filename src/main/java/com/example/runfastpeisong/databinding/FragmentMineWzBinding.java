/*
 * Binds the fragment_mine_wz layout. Each view in the layout is exposed as a public final field,
 * and the class holds one bindable variable, a MineCenterClickHelper. The constructor stores the
 * views that a concrete subclass such as FragmentMineWzBindingImpl passes in, and that subclass
 * implements setClickHelper. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_mine_wz, and bind ends in
 * ViewDataBinding.bind. Both use DataBindingUtil's default component when none is given. View
 * fields are assigned once, so a binding's view references stay fixed for its whole life.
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

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;

public abstract class FragmentMineWzBinding extends ViewDataBinding {
    @Bindable
    protected MineCenterClickHelper mClickHelper;

    public final ImageButton btnBack;
    public final ImageButton btnSetting;
    public final ImageView ivInsuranceStatus;
    public final ImageView ivLevel;
    public final LinearLayout llActivity;
    public final LinearLayout llBalance;
    public final LinearLayout llCallGroupLeader;
    public final LinearLayout llContent;
    public final LinearLayout llCount;
    public final LinearLayout llHistoryAndWarning;
    public final LinearLayout llInfo;
    public final LinearLayout llInfoDetail;
    public final LinearLayout llItem;
    /**
     * llLevel is declared as a RelativeLayout despite its ll prefix, and llMyScheduling is a
     * TextView. Callers must use the declared types, not the prefix.
     */
    public final RelativeLayout llLevel;
    public final LinearLayout llLocationStatus;
    public final LinearLayout llMoney;
    public final TextView llMyScheduling;
    public final LinearLayout llPersonalInfo;
    public final LinearLayout llWarning;
    public final LinearLayout loginOut;
    public final LinearLayout pagerIndicatorContainer;
    /**
     * topView and viewBottom are typed only as View, so only View methods are available on them.
     */
    public final View topView;
    public final TextView tvBalance;
    public final TextView tvCount;
    public final TextView tvGroupLeader;
    public final TextView tvGroupMembers;
    public final TextView tvLevelName;
    public final TextView tvLocationStatus;
    public final TextView tvMode;
    public final TextView tvMoney;
    public final TextView tvMyAppeal;
    public final TextView tvName;
    public final TextView tvRewardPunish;
    public final TextView tvRole;
    public final TextView tvSendStatistics;
    public final TextView tvTel;
    public final View viewBottom;
    public final ViewPager2 viewPager;

    /**
     * All view arguments are positional, and many share a type. A subclass that swaps two
     * LinearLayout arguments would still compile but would attach the wrong views to the fields.
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding.
     */
    protected FragmentMineWzBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageButton btnBack,
                                    ImageButton btnSetting,
                                    ImageView ivInsuranceStatus,
                                    ImageView ivLevel,
                                    LinearLayout llActivity,
                                    LinearLayout llBalance,
                                    LinearLayout llCallGroupLeader,
                                    LinearLayout llContent,
                                    LinearLayout llCount,
                                    LinearLayout llHistoryAndWarning,
                                    LinearLayout llInfo,
                                    LinearLayout llInfoDetail,
                                    LinearLayout llItem,
                                    RelativeLayout llLevel,
                                    LinearLayout llLocationStatus,
                                    LinearLayout llMoney,
                                    TextView llMyScheduling,
                                    LinearLayout llPersonalInfo,
                                    LinearLayout llWarning,
                                    LinearLayout loginOut,
                                    LinearLayout pagerIndicatorContainer,
                                    View topView,
                                    TextView tvBalance,
                                    TextView tvCount,
                                    TextView tvGroupLeader,
                                    TextView tvGroupMembers,
                                    TextView tvLevelName,
                                    TextView tvLocationStatus,
                                    TextView tvMode,
                                    TextView tvMoney,
                                    TextView tvMyAppeal,
                                    TextView tvName,
                                    TextView tvRewardPunish,
                                    TextView tvRole,
                                    TextView tvSendStatistics,
                                    TextView tvTel,
                                    View viewBottom,
                                    ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnSetting = btnSetting;
        this.ivInsuranceStatus = ivInsuranceStatus;
        this.ivLevel = ivLevel;
        this.llActivity = llActivity;
        this.llBalance = llBalance;
        this.llCallGroupLeader = llCallGroupLeader;
        this.llContent = llContent;
        this.llCount = llCount;
        this.llHistoryAndWarning = llHistoryAndWarning;
        this.llInfo = llInfo;
        this.llInfoDetail = llInfoDetail;
        this.llItem = llItem;
        this.llLevel = llLevel;
        this.llLocationStatus = llLocationStatus;
        this.llMoney = llMoney;
        this.llMyScheduling = llMyScheduling;
        this.llPersonalInfo = llPersonalInfo;
        this.llWarning = llWarning;
        this.loginOut = loginOut;
        this.pagerIndicatorContainer = pagerIndicatorContainer;
        this.topView = topView;
        this.tvBalance = tvBalance;
        this.tvCount = tvCount;
        this.tvGroupLeader = tvGroupLeader;
        this.tvGroupMembers = tvGroupMembers;
        this.tvLevelName = tvLevelName;
        this.tvLocationStatus = tvLocationStatus;
        this.tvMode = tvMode;
        this.tvMoney = tvMoney;
        this.tvMyAppeal = tvMyAppeal;
        this.tvName = tvName;
        this.tvRewardPunish = tvRewardPunish;
        this.tvRole = tvRole;
        this.tvSendStatistics = tvSendStatistics;
        this.tvTel = tvTel;
        this.viewBottom = viewBottom;
        this.viewPager = viewPager;
    }

    /**
     * Returns whatever was last set, or null if setClickHelper has not run yet.
     */
    public MineCenterClickHelper getClickHelper() {
        return mClickHelper;
    }

    /**
     * The implementation stores the helper, marks the binding dirty, notifies property observers
     * and requests a rebind.
     */
    public abstract void setClickHelper(MineCenterClickHelper clickHelper);

    /**
     * root supplies the parent for inflation. With attachToRoot true, the inflated layout is added
     * to root.
     */
    public static FragmentMineWzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component that is passed
     * unchanged to inflateInternal.
     */
    @Deprecated
    public static FragmentMineWzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentMineWzBinding>inflateInternal(inflater, R.layout.fragment_mine_wz, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is not attached to any ViewGroup.
     */
    public static FragmentMineWzBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineWzBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attach, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<FragmentMineWzBinding>inflateInternal(inflater, R.layout.fragment_mine_wz, null, false, component);
    }

    /**
     * For a view already inflated from fragment_mine_wz. The view must be that layout's root for
     * the binding to match the layout id.
     */
    public static FragmentMineWzBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineWzBinding bind(View view, Object component) {
        // The cast assumes that the binding returned for R.layout.fragment_mine_wz is this type.
        return (FragmentMineWzBinding) bind(component, view, R.layout.fragment_mine_wz);
    }
}
