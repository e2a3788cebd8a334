package com.tencent.navix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRoadType;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.NavigatorX;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.config.LayerSharedOptions;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.core.view.NavLayerController;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.DayNightModeObserver;
import com.tencent.navix.ui.internal.NavButtonGroupLeftTravel;
import com.tencent.navix.ui.internal.NavButtonGroupRightTravel;
import com.tencent.navix.ui.internal.NavContinueNavView;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavExitConfirmView;
import com.tencent.navix.ui.internal.NavEventObserver;
import com.tencent.navix.ui.internal.NavGuideLaneView;
import com.tencent.navix.ui.internal.NavGuideLaneZoneMonitorView;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavLogoView;
import com.tencent.navix.ui.internal.NavModeObserver;
import com.tencent.navix.ui.internal.NavRecommendView;
import com.tencent.navix.ui.internal.NavRestAreaView;
import com.tencent.navix.ui.internal.NavRouteExplainDetailView;
import com.tencent.navix.ui.internal.NavRouteExplainTipView;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedAnimationView;
import com.tencent.navix.ui.internal.NavSpeedView2;
import com.tencent.navix.ui.internal.NavStatusView;
import com.tencent.navix.ui.internal.NavTrafficButtonView;
import com.tencent.navix.ui.internal.NavTtsButtonView;
import com.tencent.navix.ui.internal.ToggleableComponent;
import com.tencent.navix.ui.internal.UIComponentIds;
import com.tencent.navix.ui.internal.toast.ToastTipsManager;
import com.tencent.navix.ui.internal.view.ButtonGroupView;
import com.tencent.navix.ui.internal.view.LabelButton;
import com.tencent.navix.ui.internal.view.NavEnlargedInfoViewTravel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * LayerView继承自ConstraintLayout
 */
public class NavigatorLayerViewDriveTravel extends NavigatorLayerViewBase {

    //region Fields
    private static final String TAG = "NavigatorLayerViewDriveTravel";

    /**
     * Latest main route id from onNavDataInfoUpdate; a null id in an update leaves the previous
     * value in place.
     */
    private String mainRouteId = "";

    //region Views
    private NavInfoView infoView;
    /**
     * Status view whose visibility changes re-run updateTrafficBarConstraint; updateNavLaneLayout
     * moves its top anchor between the info view and the lane views.
     */
    private NavStatusView mStatusView;
    /**
     * Enlarged-map panel; while it shows, it becomes topInfoGroup and its own lane strip takes the
     * place of the standalone lane views.
     */
    private NavEnlargedInfoViewTravel enlargedInfoView;
    /**
     * Lane guide used outside speed-monitor zones; updateNavLaneLayout shows it only when the lane
     * info has at least one lane.
     */
    private NavGuideLaneView laneSingleView;
    /**
     * Lane view used instead of laneSingleView while mIsInMonitorZone is true.
     */
    private NavGuideLaneZoneMonitorView laneZoneMonitorView;
    /**
     * Points at whichever of the two lane views is current; the global layout listener adds its
     * height to the top map padding in portrait.
     */
    private NavGuideLaneView laneView;
    /**
     * Speed view that the enlarged-visibility callback shows while the enlarged panel is up and
     * hides otherwise.
     */
    private NavSpeedView2 speedView;
    /**
     * Traffic bar; it is the only component getUIComponent hands out, and
     * updateTrafficBarConstraint picks the view it sits under.
     */
    private NavTrafficBar trafficColorBar;
    /**
     * Both button groups share onClickListener, which tells buttons apart by view id.
     */
    private NavButtonGroupLeftTravel leftButtonListView;
    private NavButtonGroupRightTravel rightButtonListView;
    /**
     * Container of the right group; the explain-detail callback shifts this container's bottom
     * margin rather than the group itself.
     */
    private LinearLayout rightButtonContainer;
    private NavRecommendView recommendView;
    /**
     * The two edge views pulsed by overSpeedingAnim during dangerous over-speeding.
     */
    private NavSpeedAnimationView overSpeedingLeftView, overSpeedingRightView;
    /**
     * Tapping it closes an open explain detail and asks the layer root to follow the vehicle
     * again.
     */
    private NavContinueNavView continueNavView;
    private NavRestAreaView restAreaView;



    private ConstraintLayout constraintLayout;
    /**
     * Bottom anchor for toast tips; its bottom margin comes from ViewMarginConfig.
     */
    private View customDividerView;

    private final ToastTipsManager toastTipsManager = new ToastTipsManager();

    /**
     * Created by initOverSpeedAnim and set back to null by clearOverSpeedAnim; nav-data updates
     * start or end it only while it is non-null.
     */
    private ValueAnimator overSpeedingAnim;

    /**
     * 顶部信息框
     */
    private ViewGroup topInfoGroup;

    /**
     * Logo view moved up together with the buttons when the explain detail opens.
     */
    private NavLogoView logoView;
    //endregion

    private final List<NavigatorLayerViewDriveApi.ViewCallback> viewCallbacks = new ArrayList<>();

    /**
     * Controller that applies nav mode, follow state and traffic; every helper that uses it
     * returns early while it is null.
     */
    private NavLayerController<NavigatorDrive> layerRoot;
    /**
     * Bound navigator, null until onViewBound and again after onViewUnBound, so every caller
     * checks it first.
     */
    public NavigatorDrive navigator;
    private MapBizApi mapBizApi;

    // 路口放大图 是否在显示
    private boolean enlargedMapIsShow = false;

    // 路口放大图 放大图需要显示
    private boolean enlargedMapShouldShow = false;

    /**
     * Installed on the enlarged panel only while it is requested, so a tap on the panel closes it.
     */
    private final View.OnClickListener enlargedMapOnClick = view -> onHideEnlargedMap();

    /**
     * Reads currentLaneInfo when it runs, not when it is created, so it lays out whatever lane
     * data is current at that moment.
     */
    private final Runnable delayUpdateLaneLayout = () -> updateNavLaneLayout(this.currentLaneInfo);

    /**
     * Hides the enlarged map when the info view's enhance info appears, because both would compete
     * for the top area; onShowEnlargedMap refuses to open while that info is shown.
     */
    private final NavInfoView.NavSpEnhanceInfoVisibleCallback spEnhanceInfoVisibleCallback = new NavInfoView.NavSpEnhanceInfoVisibleCallback() {
        @Override
        public void onSpEnhanceInfoVisibleChanged(boolean visible) {
            if (visible && enlargedMapShouldShow) {
                onHideEnlargedMap();
            }
        }
    };

    /**
     * Defaults built from empty builders, so the padding and proportion lookups never see a null
     * config before one is set.
     */
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    //endregion


    public NavigatorLayerViewDriveTravel(Context context) {
        // Delegates to the full constructor, so every creation path runs init exactly once.
        this(context, null);
    }

    public NavigatorLayerViewDriveTravel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigatorLayerViewDriveTravel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers below, including the listeners and topInfoGroupMarginTop, have
        // already run after super(), so init can hand them out.
        init();
    }
    /**
     * Last measured size from the global layout listener; resetPaddingForNav does nothing while
     * either is 0.
     */
    public int currentHeight;

    public int currentWidth;

    /**
     * Inflates the layout, looks up and wires every child view, installs the resize listener and
     * leaves the layer hidden until navigation starts.
     */
    private void init() {
        // Inflating with this as root attaches the layout's children directly to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_travel, this);
        dispatchRegisterViews(this);

        constraintLayout = findViewById(R.id.navix_ui_constraint_root);

        infoView = findViewById(R.id.navix_ui_info);
        // A tap on the turn-info panel asks the navigator to repeat the last voice prompt, if one
        // is bound.
        infoView.setOnClickListener(view -> {
            if (navigator != null) {
                navigator.repeatTTS();
            }
        });
        infoView.setNavSpEnhanceInfoVisibleCallback(spEnhanceInfoVisibleCallback);
        // Top group starts as the info view; onShowEnlargedMap and onHideEnlargedMap swap it, and
        // getMapPadding reads its bottom edge.
        topInfoGroup = infoView;
        enlargedInfoView = findViewById(R.id.navix_ui_enlarged);
        enlargedInfoView.setVisibilityCallback(enlargedVisibilityCallback);
        // Passes the default 10dp top margin to the enlarged panel before any ViewMarginConfig
        // arrives.
        enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        mStatusView = findViewById(R.id.navix_ui_status_view);

        // The traffic bar can anchor under the status view, so its constraint is rebuilt whenever
        // the status view shows or hides.
        mStatusView.setVisibilityChangeCallback(visible-> updateTrafficBarConstraint());

        laneSingleView = findViewById(R.id.navix_ui_guide_lane);
        laneZoneMonitorView = findViewById(R.id.navix_ui_guide_lane_zone_monitor);

        laneSingleView.setMirrorBackground(false);
        laneZoneMonitorView.setMirrorBackground(false);

        // Single lane view is current until a monitor zone switches laneView over.
        laneView = laneSingleView;
        speedView = findViewById(R.id.navix_ui_speed_view);
        // Hidden until the enlarged panel reports itself visible.
        speedView.setViewVisibility(GONE);
        trafficColorBar = findViewById(R.id.navix_ui_traffic_bar_travel);
        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        // Z of 0 keeps the left group from drawing above siblings through elevation; overlays are
        // raised with bringToFront instead.
        leftButtonListView.setZ(0);
        rightButtonListView = findViewById(R.id.navix_ui_button_group_right);
        rightButtonContainer = findViewById(R.id.navix_ui_right_container);
        restAreaView = findViewById(R.id.navix_ui_rest_area);
        leftButtonListView.setOnClickListener(onClickListener);
        rightButtonListView.setOnClickListener(onClickListener);

        overSpeedingLeftView = findViewById(R.id.navix_ui_overspeeding_anim_left_view);
        overSpeedingRightView = findViewById(R.id.navix_ui_overspeeding_anim_right_view);
        // Both edge views start hidden; the animator's start listener makes them visible.
        overSpeedingLeftView.setViewVisibility(GONE);
        overSpeedingRightView.setViewVisibility(GONE);

        continueNavView = findViewById(R.id.navix_ui_continue_nav_travel);
        continueNavView.setOnClickListener(view -> {
            // Closing the detail first keeps isExplainDetailShowing accurate, since
            // onShowEnlargedMap refuses to open while it is true.
            if (isExplainDetailShowing && explainDetailView != null) {
                explainDetailView.hideDetail();
                isExplainDetailShowing = false;
            }
            // Not forced: the layer root decides whether follow mode actually changes.
            setNavFollowed(true, false);
        });

        logoView = findViewById(R.id.navix_ui_tencent_logo);

        explainTipView = findViewById(R.id.navix_ui_route_explain_tip_view);
        // Tip taps open the detail view, and tip visibility changes rebuild the traffic bar
        // constraint.
        explainTipView.setActionCallback(explainAction);

        explainDetailView = findViewById(R.id.navix_ui_route_explain_detail_view);
        explainDetailView.setActionCallback(explainDetailViewActionCallback);

        recommendView = findViewById(R.id.navix_ui_recommend_view_travel);
        // Hidden until updateRecommendInfo supplies a recommendation.
        recommendView.setViewVisibility(View.GONE);
        recommendView.setRecommendBackgroundResource(R.drawable.navix_ui_bg_white_top_half_r16);
        recommendView.setActionCallback(new NavRecommendView.RecommendActionCallback() {
            @Override
            public void onRouteSelected(String routeId) {
                // Picking a recommended route makes it the main route; closing the recommendation
                // needs no extra work here.
                if (navigator != null) {
                    navigator.setMainRoute(routeId);
                }
            }

            @Override
            public void onRecommendClosed() {
            }
        });

        exitConfirmView = findViewById(R.id.navix_ui_exit_confirm_view);
        exitConfirmView.setActionListener(new NavExitConfirmView.ExitConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm hides the dialog and its mask before stopping navigation, which in turn
                // triggers onDidStopNavigation and hides the whole layer.
                exitConfirmView.setVisibility(GONE);
                screenViewMask.setVisibility(GONE);
                if (navigator != null) {
                    navigator.stopNavigation();
                }
            }

            @Override
            public void onCancel() {
                exitConfirmView.setVisibility(GONE);
                screenViewMask.setVisibility(GONE);
            }
        });

        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setSettingCallback(settingListener);

        screenViewMask = findViewById(R.id.navix_ui_setting_view_mask);
        // The shared mask closes whichever overlay is open, setting panel or exit dialog; closing
        // settings goes through settingListener so the button groups come back.
        screenViewMask.setOnClickListener(view -> {
            if (settingView.getVisibility() == VISIBLE) {
                settingListener.onClose();
            }
            if (exitConfirmView.getVisibility() == VISIBLE) {
                exitConfirmView.setVisibility(View.GONE);
                screenViewMask.setVisibility(GONE);
            }
        });

        customDividerView = findViewById(R.id.custom_divider_view);

        // Registers the layout listener that keeps map padding in sync with the size of this view.
        setupResizeObserver();
        // Toasts are positioned against the divider; the layout listener binds it again after each
        // layout pass.
        toastTipsManager.bindAnchorView(customDividerView);

        // The layer stays hidden until onDidStartNavigationReal makes it visible.
        setVisibility(View.GONE);
    }

    /**
     * Cancels first so the animator's cancel and end listeners still run and hide both edge views,
     * then drops the listeners and the reference so a later initOverSpeedAnim builds a fresh one.
     */
    private void clearOverSpeedAnim() {
        if (overSpeedingAnim != null) {
            overSpeedingAnim.cancel();
            overSpeedingAnim.removeAllListeners();
            overSpeedingAnim.removeAllUpdateListeners();
            overSpeedingAnim = null;
        }
    }

    /**
     * Builds the pulse animator at most once; later calls return while one exists, so binding and
     * navigation start can both call it.
     */
    private void initOverSpeedAnim() {
        if (overSpeedingAnim != null) {
            return;
        }
        // Alpha goes 1 to 0 over 1000 ms and back with REVERSE and INFINITE repeat, so both views
        // blink every 2 s until end or cancel.
        overSpeedingAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        overSpeedingAnim.setDuration(1000);
        overSpeedingAnim.setRepeatMode(ValueAnimator.REVERSE);
        overSpeedingAnim.setRepeatCount(ValueAnimator.INFINITE);
        overSpeedingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both edge views get the same alpha on every frame, so they pulse together.
                overSpeedingLeftView.setAlpha((Float) animation.getAnimatedValue());
                overSpeedingRightView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        overSpeedingAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancel and end both hide the views, so ending the animator from nav data or
                // clearing it leaves nothing on screen.
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views become visible only when the animator starts, which keeps them hidden
                // between pulses sessions.
                overSpeedingLeftView.setVisibility(VISIBLE);
                overSpeedingRightView.setVisibility(VISIBLE);
            }
        });
    }

    //region LayerController Callbacks

    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = new NavigatorLayerRoot.NavModeChangeCallback() {
        @Override
        public void onNavModeChange(NavMode newMode, boolean followed) {
            // The new mode and follow flag are stored at once so clicks and onShowEnlargedMap see
            // them even before the posted work runs.
            currentNavMode = newMode;
            currentFollowed = followed;

            // The map work is posted to the view's queue and skipped entirely while mapPrivateApi
            // is null.
            post(() -> {
                if (mapPrivateApi == null) {
                    return;
                }
                if (mapBizApi != null) {
                    // Looks up the map proportion pair for the new mode; modes without an entry
                    // leave the current proportion unchanged.
                    Pair<Float, Float> pair = mapVisionConfig.getProportions().get(currentNavMode);
                    if (pair != null) {
                        mapBizApi.setProportion(
                                pair.first,
                                pair.second
                        );
                    }
                }

                // Outside the two overview modes, a requested enlarged map resumes while following
                // and is suspended while the user pans freely.
                if (newMode != NavMode.MODE_OVERVIEW && newMode != NavMode.MODE_REMAINING_OVERVIEW) {
                    if (followed) {
                        if (enlargedMapShouldShow) {
                            enlargedInfoView.resumeDisplay();
                        }
                    } else {
                        if (enlargedMapShouldShow) {
                            enlargedInfoView.suspendDisplay();
                        }
                    }
                } else {
                    // In either overview mode the enlarged map is suspended, and the padding is
                    // resent with force so the signature check in resetPaddingForNav cannot skip
                    // it.
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.suspendDisplay();
                    }

                    resetPaddingForNav(true);
                }
                // Registered nav-mode observers are told after the local view state has been
                // updated.
                for (NavModeObserver observer : navModeObservers) {
                    observer.onNavModeChange(newMode, followed);
                }
            });
        }
    };
    //endregion

    //region Navigator Observer

    private final SimpleNavigatorDriveObserver simpleCarNavigatorObserver = new SimpleNavigatorDriveObserver() {

        @Override
        public void onDayNightStatusChange(final NavDayNightStatus dayNightStatus) {
            // Stores the status for later toasts and sets the shared night flag before observers
            // run and before the themed background below is resolved.
            super.onDayNightStatusChange(dayNightStatus);
            NavigatorLayerViewDriveTravel.this.dayNightStatus = dayNightStatus;
            BackgroundDrawables.isNightMode = dayNightStatus == NavDayNightStatus.NIGHT;
            if (mapBizApi != null) {
                mapBizApi.setNightMode(BackgroundDrawables.isNightMode);
            }
            dayNightModeObservers.dispatch(DayNightModeObserver.class,
                    observer -> observer.onDayNightStatusChange(dayNightStatus));

            // The continue button is restyled here directly, with a different text color for night
            // and day.
            continueNavView.setBackgroundResource(BackgroundDrawables
                    .getThemedResId(getContext(), R.drawable.navix_ui_bg_white_r22));
            continueNavView.setTextColor(dayNightStatus == NavDayNightStatus.NIGHT ? Color.parseColor("#1D9EFB") : Color.parseColor("#1D73FB"));

            // An open explain detail is restyled in place so it matches the new theme.
            if (isExplainDetailShowing && explainDetailView != null) {
                explainDetailView.refreshBackgrounds();
            }
        }


        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Start and stop are forwarded to the Real methods, which onViewBound also calls when
            // binding to a navigator that is already navigating.
            onDidStartNavigationReal();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            onDidStopNavigationReal();
        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo navGpsStatusInfo) {
            super.onGPSStatusChanged(navGpsStatusInfo);
            // Both normal change statuses show the recovered tip; every other change status shows
            // the weak-signal tip.
            if (navGpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                    || navGpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {
                // 手机GPS信号已恢复
                toastTipsManager.showTips(getContext(), 4, "手机GPS信号已恢复", dayNightStatus);
            } else {
                // 手机GPS信号弱，位置更新可能不及时
                toastTipsManager.showTips(getContext(), 1, "手机GPS信号弱，位置更新可能不及时", dayNightStatus);
            }
        }

        @Override
        public void onHideLaneGuide() {
            super.onHideLaneGuide();
            // Clears the stored lane data and hides all three lane displays, so a later
            // monitor-zone relayout has nothing stale to show.
            currentLaneInfo = null;
            laneView.setGuideLaneInfo(null);
            laneSingleView.setViewVisibility(GONE);
            enlargedInfoView.setGuideLanVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
        }

        @Override
        public void onMainRouteDidChange(String routeId, int reason) {
            super.onMainRouteDidChange(routeId, reason);
            // A main-route change with reason 1 shows a toast; other reasons change nothing here.
            if (reason == 1) {
                toastTipsManager.showTips(getContext(), 5, "已为您切换路线", dayNightStatus);
            }
        }

        @Override
        public void onRecommendRouteInfo(NavRecommendRouteInfo navRecommendRouteInfo) {
            super.onRecommendRouteInfo(navRecommendRouteInfo);

            // A new recommendation closes an open explain detail before it is shown, so the two
            // panels never overlap.
            if (isExplainDetailShowing && explainDetailView != null) {
                isExplainDetailShowing = false;
                explainDetailView.hideDetail();
            }
            recommendView.updateRecommendInfo(navRecommendRouteInfo);
        }

        @Override
        public void onRerouteDidFail(int type, NavError error) {
            super.onRerouteDidFail(type, error);
            // Only failure type 3 shows a network toast, but the info view is restored for every
            // type, undoing saveVisibilityAndHide from the refresh or parallel-road buttons.
            if (type == 3) {
                toastTipsManager.showTips(getContext(), 7, "网络不畅，请稍后重试", dayNightStatus);
            }

            infoView.restoreVisibility(type, false);
        }

        @Override
        public void onRerouteReject(int type, int reason) {
            super.onRerouteReject(type, reason);
            infoView.restoreVisibility(type, false);
        }

        @Override
        public void onTtsModeChange(NavTTSMode navTTSMode) {
            super.onTtsModeChange(navTTSMode);
            settingView.setTtsMode(navTTSMode);
        }

        @Override
        public void onUpdateParallelRoad(NavParallelRoadStatus navParallelRoadStatus) {
            super.onUpdateParallelRoad(navParallelRoadStatus);
            // The right group uses the parallel-road status to decide which bridge or side-road
            // button to offer.
            rightButtonListView.setParallelRoadStatus(navParallelRoadStatus);
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> trafficInfoList) {
            super.onUpdateRouteTraffic(trafficInfoList);
            trafficColorBar.updateRouteTraffic(trafficInfoList);
        }

        @Override
        public void onWillShowLaneGuide(NavLaneInfo laneInfo) {
            super.onWillShowLaneGuide(laneInfo);
            // Stores the lane data before laying out, so later relayouts triggered by zone or
            // enlarged-map changes reuse it.
            currentLaneInfo = laneInfo;
            Log.d("devlog", "onWillShowLaneGuide " + laneInfo.getNum());
            updateNavLaneLayout(currentLaneInfo);
        }

        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo navDataInfo) {
            super.onNavDataInfoUpdate(navDataInfo);
            if (navDataInfo.getMainRouteId() != null) {
                mainRouteId = navDataInfo.getMainRouteId();
            }

            NavSpeedMonitorZoneInfo monitorZoneInfo = navDataInfo.getNavSpeedMonitorZoneInfo();
            // Counts as inside a monitor zone only with zone info present, the zone flag set and
            // an average speed above 0; for example a zone with average speed 0 is treated as
            // outside.
            boolean isInMonitorZone = monitorZoneInfo != null && monitorZoneInfo.isInMonitorZone()
                    && monitorZoneInfo.getAverageSpeed() > 0;
            // Relays out when the zone state flips, or when still in a zone but the zone lane view
            // was hidden, for example by onHideLaneGuide.
            if (mIsInMonitorZone != isInMonitorZone
                    || (isInMonitorZone && laneZoneMonitorView.getVisibility() != VISIBLE)) {
                mIsInMonitorZone = isInMonitorZone;
                updateNavLaneLayout(currentLaneInfo);
                updateExplainTipViewConstraint();
            }

            // Only dangerous over-speeding pulses the edges; mild over-speeding, or none, ends a
            // running pulse.
            boolean isOverSpeeding = navDataInfo.isOverSpeed()
                    && navDataInfo.getOverSpeedType() == NavDriveDataInfo.NavOverSpeedType.DANGEROUS;
            if (isOverSpeeding) {
                if (overSpeedingAnim != null && !overSpeedingAnim.isRunning()) {
                    overSpeedingAnim.start();
                }
            } else if (overSpeedingAnim != null && overSpeedingAnim.isRunning()) {
                overSpeedingAnim.end();
            }

            navEventObservers.dispatch(NavEventObserver.class, observer -> observer.onNavDataInfoUpdate(navDataInfo));

            // Guardian ids and logo type are read only when the navigator is a NavigatorX.
            if (navigator != null && NavigatorX.class.isAssignableFrom(navigator.getClass())) {
                NavigatorX navigatorX = (NavigatorX) navigator;
                mStatusView.setGuardianIds(navigatorX.locationApi().getGuardianIds());
                int logoType = navigatorX.locationApi().getLogoDisplayType();
                // When the logo type moves from 0 to 1 or 2, an enlarged map that is requested is
                // closed; onShowEnlargedMap also refuses to open while the type is 1 or 2.
                if (mLogoDisplayType == 0 && (logoType == 1 || logoType == 2) && enlargedMapShouldShow) {
                    onHideEnlargedMap();
                }
                mLogoDisplayType = logoType;
            }
        }

        @Override
        public void onRerouteDidSucceed(int type, NavDriveRoutePlan mainRoutePlan) {
            super.onRerouteDidSucceed(type, mainRoutePlan);
            // Success type 3 shows a refresh toast; every success type restores the info view
            // hidden when the reroute was requested.
            if (type == 3) {
                toastTipsManager.showTips(getContext(), 6, "已为您刷新路线", dayNightStatus);
            }
            infoView.restoreVisibility(type, true);
        }
    };

    /**
     * Monitor-zone state from the last nav data update; it selects the lane view and the explain
     * tip anchor.
     */
    private boolean mIsInMonitorZone;

    /**
     * Last logo display type from the navigator; reset to 0 on start, and on stop while
     * mapPrivateApi is set.
     */
    private int mLogoDisplayType = 0;

    /**
     * Turns the player's muted flag into ttsEnable and refreshes the TTS button; the assignment
     * inside the call stores the value before passing it on.
     */
    private NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener = aBoolean -> notifyTtsStatusChange(ttsEnable = !aBoolean);
    //endregion

    /**
     * Navigator 运行状态的本地对应
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Local copies of navigator state, kept so navigation start can apply them again and buttons
     * can toggle against them.
     */
    private boolean currentFollowed = true;
    private NavLaneInfo currentLaneInfo;
    private boolean mapTrafficOn = true;
    private boolean ttsEnable = true;

    /**
     * mPadding的大小签名
     */
    private String sizeSignature = "";
    /**
     * Map padding worked out by the layout listener: the config padding plus, in portrait, the
     * height of the visible top panels.
     */
    public int currentPaddingTop;
    public int currentPaddingBottom;
    public int currentPaddingLeft;
    public int currentPaddingRight;

    /**
     * Updates the TTS button in the left group if that group has one; changes nothing on the
     * player itself.
     */
    private void notifyTtsStatusChange(boolean enable) {
        if (leftButtonListView == null) {
            return;
        }

        NavTtsButtonView ttsButtonView = leftButtonListView.findButton(NavTtsButtonView.class);
        if (ttsButtonView != null) {
            ttsButtonView.setTtsEnabled(enable);
        }
    }

    private final ButtonGroupView.ButtonClickListener onClickListener = new ButtonGroupView.ButtonClickListener() {
        @Override
        public void onButtonClick(LabelButton button, Object rawData) {
            // The preview button toggles between overview and the mode preferred in the setting
            // panel.
            if (button.getId() == R.id.navix_ui_button_preview) { // 导航状态切换
                if (currentNavMode == NavMode.MODE_OVERVIEW) {
                    setNavMode(settingView.getPreferredNavMode(), false);
                } else {
                    setNavMode(NavMode.MODE_OVERVIEW, false);
                }
            } else if (button.getId() == R.id.navix_ui_button_traffic) { // 路况
                // Only asks the layer root to flip traffic; mapTrafficOn and the button change
                // when the switch observer reports back.
                setTrafficEnable(!mapTrafficOn);
            } else if (button.getId() == R.id.navix_ui_button_tts) {    // 静音
                setTtsEnableAndNotify(!ttsEnable);
            } else if (button.getId() == R.id.navix_ui_button_refresh) {  // 刷新路线
                if (navigator == null) {
                    return;
                }

                // If the refresh reroute is accepted, the info view is hidden until a reroute
                // success, failure or reject callback restores it.
                if (navigator.rerouteOn(NavRerouteReqParam.newBuilder(NavRerouteReqParam.RefreshParamBuilder.class)
                        .build())) {
                    infoView.saveVisibilityAndHide();
                }
            } else if (button.getId() == R.id.navix_ui_button_on_bridge || button.getId() == R.id.navix_ui_button_on_side_road) {
                if (navigator == null) {
                    return;
                }

                // The bridge and side-road buttons must carry a NavRoadType as raw data; any other
                // payload is ignored.
                if (rawData instanceof NavRoadType) {
                    int roadType = ((NavRoadType) rawData).asValue();
                    if (navigator.rerouteOn(NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                            .userHintType(roadType)
                            .build())) {
                        infoView.saveVisibilityAndHide();
                    }
                }
            } else if (button.getId() == R.id.navix_ui_button_exit) {
                exitConfirmView.setVisibility(VISIBLE);
                screenViewMask.setVisibility(VISIBLE);
                // The mask is raised before the dialog so the dialog ends up on top and the mask
                // catches taps around it.
                screenViewMask.bringToFront();
                exitConfirmView.bringToFront();
                invalidate();
            } else if (button.getId() == R.id.navix_ui_button_setting) {
                settingView.setVisibility(VISIBLE);
                screenViewMask.setVisibility(VISIBLE);
                // Both button groups are hidden while settings are open; settingListener.onClose
                // shows them again.
                leftButtonListView.setViewVisibility(GONE);
                rightButtonListView.setViewVisibility(GONE);
                screenViewMask.bringToFront();
                settingView.bringToFront();
                invalidate();
            }

        }
    };

    private final LayerSharedOptions.SwitchConfigObserver switchConfigChangeObserver = new LayerSharedOptions.SwitchConfigObserver() {
        @Override
        public void onSwitchConfigChanged(LayerSharedOptions.SwitchConfigAttribute switchAttr, boolean on) {
            // Only the traffic switch is handled; other attributes fall through the switch without
            // effect.
            switch (switchAttr) {
                case TRAFFIC_ENABLE:
                    onMapTrafficChange(on);
                    break;
            }
        }
    };

    /**
     * Records the traffic state and updates the traffic button, but only once mapPrivateApi is
     * available; before that the call is dropped.
     */
    private void onMapTrafficChange(boolean on) {
        if (mapPrivateApi == null) {
            return;
        }
        mapTrafficOn = on;
        NavTrafficButtonView trafficButtonView = rightButtonListView.findButton(NavTrafficButtonView.class);
        if (trafficButtonView != null) {
            trafficButtonView.setTrafficOn(mapTrafficOn);
        }
    }

    @Override
    public void addViewCallback(NavigatorLayerViewDriveApi.ViewCallback callback) {
        viewCallbacks.add(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onViewBound(final NavigatorDrive driveNavigator) {
        // Stores the navigator even when it is null, which leaves this view unbound for every
        // null-checked path.
        this.navigator = driveNavigator;

        if (driveNavigator != null) {
            // Observer callbacks are delivered on the main looper, so they can touch views
            // directly.
            driveNavigator.registerObserver(simpleCarNavigatorObserver, Looper.getMainLooper());
            // Binding mid-navigation runs the start path at once, since onDidStartNavigation has
            // already fired.
            if (driveNavigator.isNavigating()) {
                onDidStartNavigationReal();
            }
        }

        // The animator exists from binding onward, so dangerous over-speed can start it before the
        // start path runs again.
        initOverSpeedAnim();

        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onViewBound);
    }

    @Override
    public void onViewUnBound() {
        // Removes the drive observer and the muted listener from the old navigator before dropping
        // it, so no callbacks reach this view after unbinding.
        if (navigator != null) {
            navigator.unregisterObserver(simpleCarNavigatorObserver);
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            navigator = null;
        }

        clearOverSpeedAnim();

        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onViewUnBound);
    }

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig config) {
        // A null config is ignored and the previous one kept.
        if (config == null) {
            return;
        }

        mapVisionConfig = config;

        // Extra points are pushed at once; proportions and overview handling wait for the posted
        // block.
        if (config.getExtraPoints() != null) {
            if (mapBizApi != null) {
                mapBizApi.setExtraPoints(config.getExtraPoints());
            }
        }

        // Deferred like the nav-mode callback and skipped while mapPrivateApi is null.
        post(() -> {
            if (mapPrivateApi == null) {
                return;
            }
            if (mapBizApi != null) {
                Pair<Float, Float> pair = mapVisionConfig.getProportions().get(currentNavMode);
                if (pair != null) {
                    mapBizApi.setProportion(pair.first, pair.second);
                }
            }

            // In either overview mode the current mode is applied again without force, so the
            // layer root sees it under the new config.
            if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW) {
                setNavMode(currentNavMode, false);
            }

            // Requests layout so the global layout listener runs again and recomputes padding from
            // the new config.
            requestLayout();

        });

    }

    @Override
    public void onLayerRootInjected(NavLayerController<NavigatorDrive> driveNavController) {
        // Callbacks are moved only when a different controller arrives; injecting the same one
        // again keeps the existing registrations and avoids double adds.
        if (layerRoot != driveNavController) {
            if (layerRoot != null) {
                layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
                layerRoot.getLayerSharedOptions().removeSwitchConfigObserver(switchConfigChangeObserver);
            }
            if (driveNavController != null) {
                driveNavController.addNavModeChangeCallback(navModeChangeCallback);
                LayerSharedOptions layerSharedOptions = driveNavController.getLayerSharedOptions();
                layerSharedOptions.addSwitchConfigObserver(switchConfigChangeObserver);
                // The local traffic flag starts from the controller's shared options, so the start
                // path applies the right state.
                mapTrafficOn = layerSharedOptions.isTrafficEnabled();
            }
        }
        layerRoot = driveNavController;
    }

    @Override
    public void onMapBizApiInjected(MapBizApi mapBizApi) {
        this.mapBizApi = mapBizApi;
    }

    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo mapInfo) {
        // Refuses in overview modes, while the explain detail is open, without active navigation,
        // for logo type 1 or 2, or while the info view shows its enhance info.
        if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW
                || isExplainDetailShowing) {
            return;
        }
        if (navigator == null || !navigator.isNavigating()) {
            return;
        }
        if (mLogoDisplayType == 1 || mLogoDisplayType == 2) {
            return;
        }
        if (infoView != null && infoView.getSpEnhanceShown()) {
            return;
        }
        // Marks the map as requested; enlargedMapIsShow turns true only later, when the panel
        // reports through the visibility callback.
        enlargedMapShouldShow = true;
        enlargedInfoView.showEnlargedMap(mapInfo);
        enlargedInfoView.setOnClickListener(enlargedMapOnClick);
        // The enlarged panel becomes the top group, so getMapPadding measures from its bottom
        // edge.
        topInfoGroup = enlargedInfoView;
        updateNavLaneLayout(currentLaneInfo);
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    //region NavigatorLayerViewDriveApi

    @Override
    public void removeViewCallback(NavigatorLayerViewDriveApi.ViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    /**
     * Stores the config and applies each entry: the toast entry toggles the tips manager, every
     * other entry toggles its mapped views.
     */
    @SuppressWarnings("all")
    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        uiComponentConfig = config;

        for (UIComponentConfig.UIComponent componentId : config.getConfig().keySet()) {
            if (componentId == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW) {
                toastTipsManager.setTipsEnabled(config.getConfig().get(componentId));
                continue;
            }

            // A component can map to several view ids; ids of 0 or less are skipped, and views
            // that are not ToggleableComponent only log an error.
            final int[] viewIds = UIComponentIds.getViewIds(componentId);
            final boolean enable = config.getConfig().get(componentId);
            for (int viewId : viewIds) {
                if (viewId > 0) {
                    View view = findViewById(viewId);
                    if (view instanceof ToggleableComponent) {
                        ((ToggleableComponent) view).enable(enable);
                    } else {
                        Log.e("NavigatorLayerView", "setComponentVisible " + viewId + " NOT implemented");
                    }
                }
            }

            // Toggling the lane component relays out lanes with the stored data so the status view
            // anchor follows.
            if (componentId == UIComponentConfig.UIComponent.GUIDE_LANE_VIEW) {
                updateNavLaneLayout(currentLaneInfo);
            }
        }
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> u) {
        // Any class assignable from NavTrafficBar returns the traffic bar; every other class gets
        // null.
        if (NavTrafficBar.class.isAssignableFrom(u)) {
            return (T) trafficColorBar;
        }
        return null;
    }

    /**
     * Default top margin of 10dp, converted with the application display metrics; for example 30
     * px at a density of 3.
     */
    private int topInfoGroupMarginTop = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

    @Override
    public void setViewMarginConfig(ViewMarginConfig config) {
        // Both extra margins are stored first and then applied, the top one to the info and
        // enlarged views and the bottom one to the divider.
        topInfoGroupMarginTop = config.getExtraMarginTop();
        bottomCustomDividerViewMarginBottom = config.getExtraMarginBottom();
        resetTopInfoGroupMargin();
        resetBottomMargin();
    }

    @Override
    public boolean isEnlargedMapUIShowing() {
        // Reports the panel's reported visibility, not the request flag, so it stays false between
        // a show request and the panel's callback.
        return enlargedMapIsShow;
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return enlargedInfoView.getEnlargedMapUIConfig();
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        enlargedInfoView.setEnlargedMapUIConfig(config);
    }

    @Override
    public void closeEnlargedMap() {
        onHideEnlargedMap();
    }
    //endregion

    private void onDidStartNavigationReal() {
        infoView.resetViews();
        onHideEnlargedMap();
        setVisibility(VISIBLE);

        // Pushes the remembered traffic state again so the map matches it after the restart.
        setTrafficEnable(mapTrafficOn);

        // Forced so the layer root applies the mode even when it matches its current value.
        setNavMode(currentNavMode, true);
        if (navigator != null) {
            setTtsMode(navigator.getTTSMode());
            setDayNightMode(navigator.getNavDayNightMode());
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                // Reads the player's muted state before registering the listener, so ttsEnable is
                // correct even if no change event ever fires.
                ttsEnable = !ttsPlayer.isMuted();
                notifyTtsStatusChange(ttsEnable);
                ttsPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        // Writes the current flag back to the player and button; without a player this returns and
        // the flag stays as it was.
        setTtsEnableAndNotify(ttsEnable);
        setNavFollowed(currentFollowed, true);

        // Clears guardian ids and hides lane and rest-area views until fresh nav data arrives.
        mStatusView.setGuardianIds(null);
        laneSingleView.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);
        if (restAreaView != null) {
            restAreaView.setViewVisibility(GONE);
        }

        if (navigator != null) {
            // Seeds the traffic bar and explain tip from the navigator's current route data
            // instead of waiting for the next update.
            NavDriveDataInfoEx navDataInfoEx = navigator.getNavRouteDataInfo();
            if (navDataInfoEx != null) {
                trafficColorBar.updateNavDataInfo(navDataInfoEx);

                NavDriveRoute mainRoute = navDataInfoEx.getMainRoute();
                explainTipView.updateRoute(mainRoute);
            }
        }

        rightButtonListView.resetButtons();

        initOverSpeedAnim();

        // Reapplies the current vision config, which posts the proportion update for the current
        // mode.
        setNavMapVisionConfig(mapVisionConfig);

        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onNavigationStartReal);

        // Without mapPrivateApi the method stops here, leaving idle mode and mLogoDisplayType
        // unchanged.
        if (mapPrivateApi == null) {
            return;
        }
        mapPrivateApi.setIdleMode(false);

        mLogoDisplayType = 0;
    }

    /**
     * Hides the layer and clears lane data and the pulse animator; idle mode, the logo type and
     * the explain detail are reset only while mapPrivateApi is set.
     */
    private void onDidStopNavigationReal() {
        setVisibility(View.GONE);
        onHideEnlargedMap();
        currentLaneInfo = null;

        clearOverSpeedAnim();

        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onNavigationStopReal);

        if (mapPrivateApi == null) {
            return;
        }
        mapPrivateApi.setIdleMode(true);
        mLogoDisplayType = 0;

        if (isExplainDetailShowing && explainDetailView != null) {
            explainDetailView.hideDetail();
            isExplainDetailShowing = false;
        }
    }

    /**
     * Clears the request, dismisses the panel, removes its tap handler and returns the top group
     * to the info view; safe to call when nothing is shown.
     */
    @Override
    public void onHideEnlargedMap() {
        enlargedMapShouldShow = false;
        enlargedInfoView.dismiss();
        enlargedInfoView.setOnClickListener(null);
        topInfoGroup = infoView;
    }

    private void setNavFollowed(boolean followed, boolean forceUpdate) {
        if (layerRoot == null) {
            return;
        }
        // Every navigation command goes through the layer root, so these setters do nothing until
        // one is injected.
        layerRoot.applyNavFollowed(followed, forceUpdate);
    }

    private void setNavMode(NavMode navMode, boolean forceUpdate) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.applyNavMode(navMode, forceUpdate);
    }

    private void setTrafficEnable(boolean enable) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setTrafficEnabled(enable);
    }

    private void setTtsMode(NavTTSMode ttsMode) {
        if (this.navigator != null) {
            this.navigator.setTTSMode(ttsMode);
        }
    }

    /**
     * Applies the day-night choice to the navigator and mirrors it in the setting panel, checking
     * each for null on its own.
     */
    private void setDayNightMode(NavDayNightMode dayNightMode) {
        if (this.navigator != null) {
            this.navigator.setDayNightMode(dayNightMode);
        }
        if (this.settingView != null) {
            this.settingView.setDayNightMode(dayNightMode);
        }
    }

    private void setTtsEnableAndNotify(boolean enable) {
        NavigatorTTSPlayer ttsPlayer;
        // Returns without touching ttsEnable when there is no navigator or no TTS player.
        if (navigator == null || (ttsPlayer = navigator.getTTSPlayer()) == null) {
            return;
        }

        ttsEnable = enable;
        // The player is muted when voice is disabled, then the button mirrors the new flag.
        ttsPlayer.setMuted(!ttsEnable);

        notifyTtsStatusChange(ttsEnable);
    }

    //region View Settings
    /**
     * 监听布局变化
     */
    private void setupResizeObserver() {
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Nothing is computed until a navigator is bound, and zero-sized layouts are
                    // skipped.
                    if (navigator == null) {
                        return;
                    }
                    currentWidth = getWidth();
                    currentHeight = getHeight();
                    if (currentWidth > 0 && currentHeight > 0) {
                        int orientation = getResources().getConfiguration().orientation;

                        currentPaddingTop = mapVisionConfig.getTopPadding();
                        currentPaddingBottom = mapVisionConfig.getBottomPadding();
                        currentPaddingLeft = mapVisionConfig.getLeftPadding();
                        currentPaddingRight = mapVisionConfig.getRightPadding();

                        // In portrait the top panels add to the top padding: with config top 20,
                        // info 200 and lane 80 px, the top becomes 300; with the enlarged panel of
                        // 500 px, 520.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (enlargedMapIsShow) {
                                currentPaddingTop += enlargedInfoView.getHeight();
                            } else {
                                currentPaddingTop += (infoView.getHeight() + laneView.getHeight());
                            }
                        }
                        // Not forced, so layout passes that end with unchanged numbers do not
                        // resend padding.
                        resetPaddingForNav(false);

                        toastTipsManager.bindAnchorView(customDividerView);
                    }
                }
            };

    private int bottomCustomDividerViewMarginBottom = 0;

    /**
     * Writes the configured bottom margin onto the divider; setLayoutParams triggers a new layout
     * pass.
     */
    private void resetBottomMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) customDividerView.getLayoutParams();
        params.bottomMargin = bottomCustomDividerViewMarginBottom;
        customDividerView.setLayoutParams(params);
    }

    private void resetTopInfoGroupMargin() {
        // A negative margin is ignored, leaving the current layout unchanged.
        if (topInfoGroupMarginTop < 0) {
            return;
        }
        if (infoView != null) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) infoView.getLayoutParams();
            if (layoutParams != null && layoutParams.topMargin != topInfoGroupMarginTop) {
                layoutParams.topMargin = topInfoGroupMarginTop;
            }
        }

        if (enlargedInfoView != null) {
            enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        }
    }

    /**
     * Pushes screen size and map padding when the size is known and, unless forced, only when the
     * signature differs; for example "1080,2200,300,0,0,0" twice in a row sends once.
     */
    private void resetPaddingForNav(boolean forceUpdate) {
        if (currentHeight > 0 && currentWidth > 0) {
            String sign = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d",
                    currentWidth, currentHeight, currentPaddingTop, currentPaddingBottom, currentPaddingLeft, currentPaddingRight);

            // 避免重复设置相同的高度
            if (sizeSignature.equals(sign) && !forceUpdate) {
                return;
            }
            sizeSignature = sign;
            Log.d("devlog", "devlog resetPaddingForNav " + currentPaddingTop + " | " + currentPaddingBottom + " of " + currentHeight + " | " + currentWidth);
            if (mapBizApi != null) {
                mapBizApi.setScreenSize(currentWidth, currentHeight, 1.0f);
            }
            if (mapPrivateApi != null) {
                mapPrivateApi.setMapPadding(currentPaddingLeft, currentPaddingTop, currentPaddingRight, currentPaddingBottom);
            }
        }
    }
    //endregion

    //region viewcallback
    private final NavEnlargedInfoView.EnlargedVisibilityCallback enlargedVisibilityCallback = new NavEnlargedInfoView.EnlargedVisibilityCallback() {
        @Override
        public void onEnlargedVisibilityChanged(boolean show, Rect mapPadding) {

            // While the enlarged panel shows, the info view becomes invisible but keeps its space,
            // and the speed view takes its place.
            if (show) {
                infoView.setViewVisibility(INVISIBLE);
                speedView.setViewVisibility(VISIBLE);
            } else {
                infoView.setViewVisibility(VISIBLE);
                speedView.setViewVisibility(GONE);
            }

            // Lanes, traffic bar and explain tip are rearranged only when the state really flips;
            // view callbacks are told on every report.
            if (enlargedMapIsShow != show) {
                enlargedMapIsShow = show;
                updateNavLaneLayout(currentLaneInfo);
                updateTrafficBarConstraint();
                updateExplainTipViewConstraint();
            }

            for (NavigatorLayerViewDriveApi.ViewCallback viewCallback : viewCallbacks) {
                if (show) {
                    viewCallback.onEnlargedMapUIShow(mapPadding);
                } else {
                    viewCallback.onEnlargedMapUIHide();
                }
            }
        }
    };
    //endregion

    //region RouteExplain

    private NavExitConfirmView exitConfirmView;
    private View screenViewMask;

    private NavSettingView settingView;
    private NavRouteExplainTipView explainTipView;
    private NavRouteExplainDetailView explainDetailView;

    private boolean isExplainDetailShowing = false;

    private final NavRouteExplainTipView.ExplainTipActionCallback explainAction = new NavRouteExplainTipView.ExplainTipActionCallback() {
        @Override
        public void onSingleItemSelected(NavRouteExplainTipView.ExplainItem item) {
            // A single tip item opens a single detail; several items open a multi detail grouped
            // by category.
            if (explainDetailView != null) {
                explainDetailView.showSingleDetail(item);
            }
        }

        @Override
        public void onMultiItemsSelected(Map<NavRouteExplain.Category, List<NavRouteExplainTipView.ExplainItem>> subItems) {
            if (explainDetailView != null) {
                explainDetailView.showMultiDetail(subItems);
            }
        }

        @Override
        public void onTipVisibilityChanged(boolean visible) {
            // The traffic bar may anchor under the tip, so it is re-anchored whenever the tip
            // shows or hides.
            updateTrafficBarConstraint();
        }
    };

    private final NavRouteExplainDetailView.ActionCallback explainDetailViewActionCallback = new NavRouteExplainDetailView.ActionCallback() {
        @Override
        public void onDetailVisibilityChanged(boolean visible) {
            // Opening the detail closes the enlarged map and recommendation and stops following,
            // so the detail has the lower screen to itself.
            isExplainDetailShowing = visible;
            Log.d("NavigatorLayerViewDrive", "onDetailVisibilityChanged: " + visible);

            if (visible) {
                if (isEnlargedMapUIShowing()) {
                    onHideEnlargedMap();
                }
                if (recommendView.getVisibility() == VISIBLE) {
                    recommendView.setViewVisibility(GONE);
                }
                setNavFollowed(false, false);
            }

            // Lifts the buttons above the detail: for example at density 3, 12dp is 36 px, plus
            // 400 px of content gives a 436 px bottom margin; when closed, 36 px.
            int moveDiff;
            if (visible) {
                moveDiff = DensityUtils.dp2px(12.0f) + explainDetailView.getContentHeight();
            } else {
                moveDiff = DensityUtils.dp2px(12.0f);
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) leftButtonListView.getLayoutParams();
            lp.bottomMargin = moveDiff;
            leftButtonListView.setLayoutParams(lp);

            lp = (ViewGroup.MarginLayoutParams) rightButtonContainer.getLayoutParams();
            lp.bottomMargin = moveDiff;
            rightButtonContainer.setLayoutParams(lp);

            lp = (ViewGroup.MarginLayoutParams) continueNavView.getLayoutParams();
            lp.bottomMargin = moveDiff;
            continueNavView.setLayoutParams(lp);

            lp = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
            lp.bottomMargin = moveDiff;
            logoView.setLayoutParams(lp);

            // While the detail is open the layer root's follow-resume task is marked invalid, so
            // following does not restart under the panel.
            if (layerRoot != null) {
                layerRoot.setResumeFollowedTaskValid(!visible);
            }
        }

        // Insets for the detail: left and right are the button group widths, top is the bottom of
        // the current top group, and bottom stays 0.
        @Override
        public Rect getMapPadding() {
            Rect rect = new Rect();
            rect.left = leftButtonListView.getWidth();
            rect.top = topInfoGroup.getBottom();
            rect.right = rightButtonListView.getWidth();
            return rect;
        }
    };

    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {
        // Closing settings hides the panel and mask and brings both button groups back.
        @Override
        public void onClose() {
            settingView.setVisibility(GONE);
            screenViewMask.setVisibility(GONE);
            leftButtonListView.setViewVisibility(VISIBLE);
            rightButtonListView.setViewVisibility(VISIBLE);
        }

        @Override
        public void onDayNightModeSelected(NavDayNightMode dayNightMode) {
            setDayNightMode(dayNightMode);
        }

        @Override
        public void onNavModeSelected(NavMode navMode) {
            setNavMode(navMode, false);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode ttsMode) {
            setTtsMode(ttsMode);
        }
    };

    /**
     * Anchors the explain tip under the enlarged panel, the zone lane view or the single lane
     * view; with the enlarged panel shown, the speed view moves under the tip.
     */
    private void updateExplainTipViewConstraint() {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) explainTipView.getLayoutParams();
        if (enlargedMapIsShow) {
            params.topToBottom = R.id.navix_ui_enlarged;
            ConstraintLayout.LayoutParams speedParams = (ConstraintLayout.LayoutParams) speedView.getLayoutParams();
            speedParams.topToBottom = R.id.navix_ui_route_explain_tip_view;
            speedView.setLayoutParams(speedParams);
        } else if (mIsInMonitorZone) {
            params.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
        } else {
            params.topToBottom = R.id.navix_ui_guide_lane;
        }
        explainTipView.setLayoutParams(params);
    }

    /**
     * Anchors the traffic bar under the first visible of tip, zone lane view and status view, then
     * under the enlarged panel if shown, else under the info view.
     */
    private void updateTrafficBarConstraint() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) trafficColorBar.getLayoutParams();
        if (explainTipView.getVisibility() == VISIBLE) {
            params.topToBottom = R.id.navix_ui_route_explain_tip_view;
        } else if (laneZoneMonitorView.getVisibility() == VISIBLE) {
            params.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
        } else if (mStatusView.getVisibility() == VISIBLE) {
            params.topToBottom = R.id.navix_ui_status_view;
        } else if (enlargedMapIsShow) {
            params.topToBottom = R.id.navix_ui_enlarged;
        } else {
            params.topToBottom = R.id.navix_ui_info;
        }
        trafficColorBar.setLayoutParams(params);
    }
    //endregion

    private void updateNavLaneLayout(NavLaneInfo laneInfo) {
        laneSingleView.setViewVisibility(GONE);
        enlargedInfoView.setGuideLanVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);

        if (enlargedMapIsShow) {
            if (laneInfo != null) {
                if (laneInfo.getNum() > 0) {
                    // 仅在有车道数据
                    enlargedInfoView.setGuideLanVisibility(VISIBLE);
                }
            }
            laneSingleView.setViewVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
            // The status view is disabled while the enlarged panel owns the top area and enabled
            // again otherwise.
            mStatusView.setEnabled(false);
        } else {
            if (mIsInMonitorZone) {
                laneZoneMonitorView.setViewVisibility(VISIBLE);
                laneSingleView.setViewVisibility(GONE);
                // Inside a monitor zone the zone view shows even without lane data, and laneView
                // switches so padding measures its height.
                laneView = laneZoneMonitorView;
                updateTrafficBarConstraint();
            } else {
                if (laneInfo != null) {
                    if (laneInfo.getNum() > 0) {
                        // 仅在有车道数据
                        laneSingleView.setViewVisibility(VISIBLE);
                    }
                }

                laneZoneMonitorView.setViewVisibility(GONE);
                laneView = laneSingleView;
            }
            mStatusView.setEnabled(true);
        }

        // The enlarged panel gets lane data only while it is showing.
        if (enlargedInfoView.isShowing()) {
            enlargedInfoView.setGuideLaneInfo(laneInfo);
        }

        if (laneSingleView.getVisibility() == VISIBLE || laneZoneMonitorView.getVisibility() == VISIBLE) {
            if (laneSingleView.getVisibility() == VISIBLE) {
                laneSingleView.setGuideLaneInfo(laneInfo);
                ConstraintSet set = new ConstraintSet();
                set.clone(this);
                set.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
                // More than 8 lanes puts the status view 10dp under the lane view; for example 10
                // lanes anchor it there, 4 lanes anchor it under the info view.
                if (laneSingleView.getLaneCount() > 8) {
                    set.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_guide_lane, ConstraintSet.BOTTOM,
                            DensityUtils.dp2px(10.0f));
                } else {
                    set.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_info, ConstraintSet.BOTTOM,
                            DensityUtils.dp2px(10.0f));
                }
                set.applyTo(this);
                laneSingleView.refreshLayout();
            }

            if (laneZoneMonitorView.getVisibility() == VISIBLE) {
                laneZoneMonitorView.setGuideLaneInfo(laneInfo);
                ConstraintSet set = new ConstraintSet();
                set.clone(this);
                set.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
                // The zone view pushes the status view down only when it has lane content;
                // otherwise the status view anchors under the info view.
                if (laneZoneMonitorView.hasLaneContent()) {
                    set.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_guide_lane_zone_monitor, ConstraintSet.BOTTOM,
                            DensityUtils.dp2px(10.0f));
                } else {
                    set.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_info, ConstraintSet.BOTTOM,
                            DensityUtils.dp2px(10.0f));
                }
                set.applyTo(this);
                laneZoneMonitorView.refreshLayout();
            }
        }
    }
}
