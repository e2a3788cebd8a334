/*
 * Drive-navigation overlay that inflates a ConstraintLayout of guidance widgets and keeps them in
 * step with navigator events, the layer controller and the map. A host first supplies the
 * controller via onLayerRootInjected and the map API via onMapBizApiInjected, then calls
 * onViewBound, which registers the drive observer on the main looper and runs the start routine at
 * once if navigation is already running. Observer callbacks, the nav-mode callback and widget
 * callbacks all update shared fields: current mode, the requested versus actual enlarged-map
 * state, monitor-zone flag, and last lane info. Those fields drive the relayout helpers for the
 * lane views, the explain tip and the status view. A global layout listener turns the measured
 * panel heights into map padding, sending it to the map only when the size signature changes.
 */
package com.tencent.navix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavButtonGroupLeft;
import com.tencent.navix.ui.internal.NavButtonGroupRight;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavEventObserver;
import com.tencent.navix.ui.internal.NavGuideLaneView;
import com.tencent.navix.ui.internal.NavGuideLaneZoneMonitorView;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavLogoView;
import com.tencent.navix.ui.internal.NavModeObserver;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All three constructors chain to the three-argument one, which runs init; the layer then stays
 * GONE until the start routine shows it.
 */
public class NavigatorLayerViewDriveClassic extends NavigatorLayerViewBase {
    private static final String TAG = "NavigatorLayerViewDrive";

    private ConstraintLayout constraintLayout;
    /**
     * Whichever top panel is current: infoView normally, enlargedInfoView while an enlarged map is
     * requested. The explain detail's getMapPadding reads its bottom edge, so this must be
     * switched together with enlargedMapShouldShow.
     */
    private ViewGroup topInfoGroup;
    private NavRouteExplainTipView explainTipView;
    private NavInfoView infoView;
    private NavEnlargedInfoView enlargedInfoView;
    private NavSpeedView2 speedView;
    /**
     * Alias for the lane view chosen by the last updateNavLaneLayout run. onHideLaneGuide clears
     * its data, and the layout listener adds its height to the portrait top padding.
     */
    private NavGuideLaneView laneView;
    private NavGuideLaneView laneSingleView;
    private NavGuideLaneZoneMonitorView laneZoneMonitorView;
    private NavGuideLaneView laneSingleViewOnMarker4K;
    private NavBottomView bottomView;
    private NavStatusView mStatusView;
    private NavLogoView logoView;

    private NavRestAreaView restAreaView;

    private NavButtonGroupLeft leftButtonListView;
    private NavButtonGroupRight rightButtonListView;
    private LinearLayout rightButtonContainer;
    private NavSettingView settingView;
    private View settingViewMask;

    private NavSpeedAnimationView overSpeedingLeftView;
    private NavSpeedAnimationView overSpeedingRightView;
    /**
     * Created by initOverSpeedAnim, reset to null by clearOverSpeedAnim. onNavDataInfoUpdate only
     * starts or ends it when it exists, so before binding, overspeed data has no visual effect.
     */
    private ValueAnimator overSpeedingAnim;

    /**
     * Last lane data from onWillShowLaneGuide; null after the hide callback or a stop. It is
     * passed back into updateNavLaneLayout whenever the enlarged-map or monitor-zone state
     * changes.
     */
    private NavLaneInfo currentLaneInfo;

    /**
     * Holds the last non-null main route id; an update carrying a null id leaves the previous
     * value in place.
     */
    private String mainRouteId = "";

    private NavTrafficBar trafficColorBar;
    private NavRouteExplainDetailView explainDetailView;

    /**
     * Starts as 10 dp converted to pixels with the application's display metrics (density 3.0
     * gives 30 px). setViewMarginConfig replaces it; a negative value makes
     * resetTopInfoGroupMargin skip both top panels.
     */
    private int topInfoGroupMarginTop = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();

    // 保存当前导航模式（含概览）
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Follow flag from the layer controller's last mode change; the start routine passes it back
     * to setNavFollowed.
     */
    private boolean currentFollowed = true;

    // 保存地图是否开启实时路况
    private boolean mapTrafficOn = true;
    /**
     * Mirrors the negation of the TTS player's muted state; the mute listener, the start routine
     * and setTtsEnableAndNotify keep it in sync with the TTS button.
     */
    private boolean ttsEnable = true;
    /**
     * Requested state, set in onShowEnlargedMap and cleared in onHideEnlargedMap. The mode
     * callback only hides or restores the enlarged view while this is true.
     */
    private boolean enlargedMapShouldShow = false;
    /**
     * Actual state, set only by enlargedVisibilityCallback. It can differ from the requested flag
     * while the view is hidden temporarily in overview or unfollowed mode.
     */
    private boolean enlargedMapIsShow = false;
    /**
     * True only while the speed-monitor zone data says the car is inside with an average speed
     * above 0. It selects the zone lane view and the tip anchor.
     */
    private boolean mIsInMonitorZone;
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    /**
     * Set by the detail view's visibility callback and cleared where the detail is hidden
     * directly. While true, onShowEnlargedMap does nothing.
     */
    private boolean isExplainDetailShowing = false;

    private final ToastTipsManager toastTipsManager = new ToastTipsManager();
    private final List<NavigatorLayerViewDriveApi.ViewCallback> viewCallbacks = new ArrayList<>();

    /**
     * Size and padding fields are filled by the global layout listener and read by
     * resetPaddingForNav; zero width or height means nothing has been sent to the map yet.
     */
    private int currentWidth;
    private int currentHeight;
    private int currentPaddingTop;
    private int currentPaddingBottom;
    private int currentPaddingLeft;
    private int currentPaddingRight;

    /**
     * Installed only while an enlarged map is requested, so a tap on the enlarged view closes it;
     * onHideEnlargedMap removes it.
     */
    private final OnClickListener enlargedMapOnClick = v -> onHideEnlargedMap();
    private NavLayerController<NavigatorDrive> layerRoot;
    public NavigatorDrive navigator;
    private MapBizApi mapBizApi;
    /**
     * Added to the TTS player in the start routine and removed in onViewUnBound; it keeps
     * ttsEnable and the TTS button in line with mute changes made outside this view.
     */
    private NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener =
            muted -> {
                ttsEnable = !muted;
                notifyTtsStatusChange(ttsEnable);
            };
    /**
     * Last size and padding string sent to the map; an identical signature makes a non-forced
     * resetPaddingForNav return early.
     */
    private String sizeSignature = "";
    /**
     * Last logo display type from the location API, reset to 0 on start and stop. A value of 1 or
     * 2 blocks new enlarged maps, and a change from 0 to either closes a requested one.
     */
    private int mLogoDisplayType = 0;

    /**
     * cancel runs before the listeners are removed, so a running pulse still reaches
     * onAnimationCancel and hides both edge views. Setting the field to null lets
     * initOverSpeedAnim build a fresh animator next time.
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
     * Runs once from the constructor. Inflation must come before every findViewById. Each widget
     * gets its callback here, so the callback fields must already be initialised; as field
     * initialisers they run before the constructor body.
     */
    private void init() {
        inflate(getContext(), R.layout.navix_ui_navigation, this);
        dispatchRegisterViews(this);
        constraintLayout = findViewById(R.id.navix_ui_constraint_root);
        infoView = findViewById(R.id.navix_ui_info);
        infoView.setOnClickListener(infoViewOnClick);
        infoView.setNavSpEnhanceInfoVisibleCallback(spEnhanceInfoVisibleCallback);
        enlargedInfoView = findViewById(R.id.navix_ui_enlarged);
        enlargedInfoView.setVisibilityCallback(enlargedVisibilityCallback);
        enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        // Default top panel; onShowEnlargedMap swaps it and onHideEnlargedMap swaps it back.
        topInfoGroup = infoView;

        speedView = findViewById(R.id.navix_ui_speed_view);
        // The speed view appears only while the enlarged map is visible (see
        // enlargedVisibilityCallback).
        speedView.setViewVisibility(GONE);

        laneSingleView = findViewById(R.id.navix_ui_guide_lane);
        laneSingleViewOnMarker4K = findViewById(R.id.navix_ui_guide_lane_on_marker4k);
        laneZoneMonitorView = findViewById(R.id.navix_ui_guide_lane_zone_monitor);
        // Only the variant shown over the enlarged map gets the mirrored background; laneView
        // starts as the plain single view.
        laneSingleView.setMirrorBackground(false);
        laneSingleViewOnMarker4K.setMirrorBackground(true);
        laneZoneMonitorView.setMirrorBackground(false);
        laneView = laneSingleView;

        mStatusView = findViewById(R.id.navix_ui_status_view);

        logoView = findViewById(R.id.navix_ui_tencent_logo);

        explainTipView = findViewById(R.id.navix_ui_route_explain_tip_view);
        explainTipView.setActionCallback(explainAction);

        explainDetailView = findViewById(R.id.navix_ui_route_explain_detail_view);
        // When the detail opens, it closes any enlarged map, collapses the bottom bar and stops
        // following. Both open and close then set the side buttons' and logo's bottom margin so
        // they sit above the detail panel or return to 0.
        explainDetailView.setActionCallback(new NavRouteExplainDetailView.ActionCallback() {
            @Override
            public void onDetailVisibilityChanged(boolean visible) {
                isExplainDetailShowing = visible;
                Log.d(TAG, "onDetailVisibilityChanged: " + visible);
                if (visible) {
                    if (isEnlargedMapUIShowing()) {
                        onHideEnlargedMap();
                    }
                    if (bottomView.isExpanded()) {
                        bottomView.collapse();
                    }
                    setNavFollowed(false, false);
                }
                // Example: content height 300 px and dp2px(7) giving 21 px at density 3 yields a
                // 279 px margin; a hidden detail gives 0.
                int bottomMargin = visible ?
                        (explainDetailView.getContentHeight() - DensityUtils.dp2px(7)) : 0;

                MarginLayoutParams layoutParams = (MarginLayoutParams) leftButtonListView
                        .getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                leftButtonListView.setLayoutParams(layoutParams);

                layoutParams = (MarginLayoutParams) rightButtonContainer.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                rightButtonContainer.setLayoutParams(layoutParams);

                layoutParams = (MarginLayoutParams) logoView.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                logoView.setLayoutParams(layoutParams);

                // Passes the negated visibility, so the controller's resume-followed task is
                // invalid exactly while the detail is shown.
                if (layerRoot != null) {
                    layerRoot.setResumeFollowedTaskValid(!visible);
                }
            }

            @Override
            public Rect getMapPadding() {
                Rect rect = new Rect();
                rect.left = leftButtonListView.getWidth();
                rect.top = topInfoGroup.getBottom();
                rect.right = rightButtonListView.getWidth();
                return rect;
            }
        });
        bottomView = findViewById(R.id.navix_ui_bottom_view);
        bottomView.setActionCallback(bottomAction);

        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        leftButtonListView.setOnClickListener(onClickListener);
        rightButtonListView = findViewById(R.id.navix_ui_button_group_right);
        rightButtonListView.setOnClickListener(onClickListener);
        rightButtonContainer = findViewById(R.id.navix_ui_right_container);
        restAreaView = findViewById(R.id.navix_ui_rest_area);

        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setSettingCallback(settingListener);
        settingViewMask = findViewById(R.id.navix_ui_setting_view_mask);
        // Tapping the mask closes the settings in the same way as the settings view's own close
        // action.
        settingViewMask.setOnClickListener(v -> settingListener.onClose());

        overSpeedingLeftView = findViewById(R.id.navix_ui_overspeeding_anim_left_view);
        overSpeedingRightView = findViewById(R.id.navix_ui_overspeeding_anim_right_view);
        overSpeedingLeftView.setViewVisibility(GONE);
        overSpeedingRightView.setViewVisibility(GONE);

        // The whole layer stays hidden until onDidStartNavigationReal; the listener added next
        // recomputes map padding after each layout pass.
        setVisibility(GONE);
        setupResizeObserver();
    }

    /**
     * Keeps the info view's extra panel and the enlarged map exclusive: when the panel appears
     * while a map is requested, the map is closed. onShowEnlargedMap refuses in the reverse case.
     */
    private final NavInfoView.SpEnhanceVisibleCallback spEnhanceInfoVisibleCallback =
            new NavInfoView.SpEnhanceVisibleCallback() {
        @Override
        public void onSpEnhanceVisibilityChanged(boolean visible) {
            if (visible && enlargedMapShouldShow) {
                onHideEnlargedMap();
            }
        }
    };

    /**
     * Dispatches on button id. Preview toggles between overview and the settings' preferred mode.
     * Traffic and TTS flip their current flags. Refresh and bridge/side-road buttons request a
     * reroute, and only an accepted request hides the info view; the reroute success, reject and
     * fail callbacks restore it.
     */
    private final ButtonGroupView.ButtonClickListener onClickListener = new ButtonGroupView.ButtonClickListener() {
        @Override
        public void onButtonClick(LabelButton button, Object param) {
            if (button.getId() == R.id.navix_ui_button_preview) {
                if (currentNavMode == NavMode.MODE_OVERVIEW) {
                    setNavMode(settingView.getPreferredNavMode(), false);
                } else {
                    setNavMode(NavMode.MODE_OVERVIEW, false);
                }
            } else if (button.getId() == R.id.navix_ui_button_traffic) {
                setTrafficEnable(!mapTrafficOn);
            } else if (button.getId() == R.id.navix_ui_button_tts) {
                setTtsEnableAndNotify(!ttsEnable);
            } else if (button.getId() == R.id.navix_ui_button_refresh) {
                if (navigator != null && navigator.rerouteOn(NavRerouteReqParam
                        .newBuilder(NavRerouteReqParam.RefreshParamBuilder.class)
                        .build())) {
                    infoView.saveVisibilityAndHide();
                }
            } else if (button.getId() == R.id.navix_ui_button_on_bridge ||
                    button.getId() == R.id.navix_ui_button_on_side_road) {
                // The parallel-road buttons need a NavRoadType parameter; its asValue becomes the
                // reroute hint, and any other parameter type sends no request.
                if (navigator != null && param instanceof NavRoadType && navigator.rerouteOn(
                        NavRerouteReqParam.newBuilder(NavRerouteReqParam
                                        .SwitchParallelRoadParamBuilder.class)
                                .userHintType(((NavRoadType) param).asValue())
                                .build())) {
                    infoView.saveVisibilityAndHide();
                }
            }
        }
    };

    /**
     * Moves the mode callback and shared-options observer from the old controller to the new one.
     * Passing the same instance again registers nothing twice, and null just detaches. The traffic
     * flag is seeded from the new controller's shared options.
     */
    @Override
    public void onLayerRootInjected(NavLayerController<NavigatorDrive> layerRoot) {
        if (this.layerRoot != layerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
                this.layerRoot.getLayerSharedOptions().removeObserver(switchConfigChangeObserver);
            }
            if (layerRoot != null) {
                layerRoot.addNavModeChangeCallback(navModeChangeCallback);
                LayerSharedOptions options = layerRoot.getLayerSharedOptions();
                options.addObserver(switchConfigChangeObserver);
                mapTrafficOn = options.isTrafficEnabled();
            }
        }
        this.layerRoot = layerRoot;
    }

    /**
     * Only the traffic switch is handled; every other attribute is ignored.
     */
    private final LayerSharedOptions.SwitchConfigObserver switchConfigChangeObserver =
            (attribute, status) -> {
                switch (attribute) {
                    case TRAFFIC_ENABLE:
                        onMapTrafficChange(status);
                        break;
                    default:
                        break;
                }
            };

    @Override
    public void onMapBizApiInjected(MapBizApi mapBizApi) {
        this.mapBizApi = mapBizApi;
    }

    /**
     * The mode and follow flag are stored at once, while the map and view work is posted to the UI
     * queue. A mode with no proportion entry leaves the map proportion unchanged. Overview modes
     * hide a requested enlarged map and force a padding update. Other modes restore it only when
     * followed.
     */
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback =
            new NavigatorLayerRoot.NavModeChangeCallback() {
        @Override
        public void onNavModeChange(NavMode navMode, boolean followMode) {
            currentNavMode = navMode;
            currentFollowed = followMode;
            post(() -> {
                if (mapBizApi != null) {
                    Pair<Float, Float> pair = mapVisionConfig.getProportions().get(currentNavMode);
                    if (pair != null) {
                        mapBizApi.setProportion(pair.first, pair.second);
                    }
                }

                if (navMode == NavMode.MODE_OVERVIEW || navMode == NavMode.MODE_REMAINING_OVERVIEW) {
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.hideTemporarily();
                    }

                    resetPaddingForNav(true);
                } else {
                    if (followMode) {
                        if (enlargedMapShouldShow) {
                            enlargedInfoView.restoreDisplay();
                        }
                    } else {
                        if (enlargedMapShouldShow) {
                            enlargedInfoView.hideTemporarily();
                        }
                    }
                }

                for (NavModeObserver navModeObserver : navModeObservers) {
                    navModeObserver.onNavModeChange(navMode, followMode);
                }
            });
        }
    };

    /**
     * Registered with the main looper in onViewBound, so these callbacks touch views on the UI
     * thread.
     */
    private final SimpleNavigatorDriveObserver simpleCarNavigatorObserver =
            new SimpleNavigatorDriveObserver() {
                @Override
                public void onDidStartNavigation() {
                    super.onDidStartNavigation();
                    onDidStartNavigationReal();
                }

                @Override
                public void onDayNightStatusChange(NavDayNightStatus status) {
                    super.onDayNightStatusChange(status);
                    dayNightStatus = status;
                    // The static night flag is set before the map and the day/night observers are
                    // told, and open explain-detail backgrounds are then redrawn.
                    BackgroundDrawables.nightMode = status == NavDayNightStatus.NIGHT;
                    if (mapBizApi != null) {
                        mapBizApi.setNightMode(BackgroundDrawables.nightMode);
                    }
                    dayNightModeObservers
                            .dispatch(DayNightModeObserver.class, dayNightModeObserver -> dayNightModeObserver
                                    .onDayNightStatusChange(status));
                    if (isExplainDetailShowing && explainDetailView != null) {
                        explainDetailView.refreshBackgrounds();
                    }
                }

                @Override
                public void onDidStopNavigation() {
                    super.onDidStopNavigation();
                    onDidStopNavigationReal();
                }

                @Override
                public void onRerouteDidSucceed(int requestType, NavDriveRoutePlan routePlan) {
                    super.onRerouteDidSucceed(requestType, routePlan);
                    // Only request type 3 shows the tip with id 6. Every outcome calls
                    // restoreVisibility with the type and a success flag, undoing the hide done
                    // when the refresh or parallel-road request was accepted.
                    if (requestType == 3) {
                        toastTipsManager.showTip(getContext(), 6, "已为您刷新路线", dayNightStatus);
                    }
                    infoView.restoreVisibility(requestType, true);
                }

                @Override
                public void onMainRouteDidChange(String prePathId, int changeType) {
                    super.onMainRouteDidChange(prePathId, changeType);
                    // Only change type 1 shows the tip with id 5; other change types show nothing.
                    if (changeType == 1) {
                        toastTipsManager.showTip(getContext(), 5, "已为您切换路线", dayNightStatus);
                    }
                }

                @Override
                public void onRerouteReject(int requestType, int rejectReason) {
                    super.onRerouteReject(requestType, rejectReason);
                    infoView.restoreVisibility(requestType, false);
                }

                @Override
                public void onRerouteDidFail(int requestType, NavError error) {
                    super.onRerouteDidFail(requestType, error);
                    // Request type 3 failures show the tip with id 7; the info view is restored
                    // for every failure.
                    if (requestType == 3) {
                        toastTipsManager
                                .showTip(getContext(), 7, "网络不畅，请稍后重试",
                                        dayNightStatus);
                    }
                    infoView.restoreVisibility(requestType, false);
                }

                @Override
                public void onUpdateRouteTraffic(List<NavDriveRouteData> list) {
                    super.onUpdateRouteTraffic(list);
                    if (trafficColorBar != null) {
                        trafficColorBar.updateRouteTraffic(list);
                    }
                }

                @Override
                public void onUpdateParallelRoad(NavParallelRoadStatus status) {
                    super.onUpdateParallelRoad(status);
                    rightButtonListView.setParallelRoadStatus(status);
                }

                @Override
                public void onGPSStatusChanged(NavGpsStatusInfo statusInfo) {
                    super.onGPSStatusChanged(statusInfo);
                    // The two GPS-normal statuses show the tip with id 4; every other status shows
                    // the tip with id 1.
                    if (statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                            || statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {
                        toastTipsManager
                                .showTip(getContext(), 4, "手机GPS信号已恢复", dayNightStatus);
                    } else {
                        toastTipsManager
                                .showTip(getContext(), 1, "手机GPS信号弱，位置更新可能不及时",
                                        dayNightStatus);
                    }
                }

                @Override
                public void onHideLaneGuide() {
                    super.onHideLaneGuide();
                    // Clears the data on the current alias and hides all three lane views,
                    // whichever one was in use.
                    currentLaneInfo = null;
                    laneView.setGuideLaneInfo(null);
                    laneSingleView.setViewVisibility(GONE);
                    laneSingleViewOnMarker4K.setViewVisibility(GONE);
                    laneZoneMonitorView.setViewVisibility(GONE);
                }

                @Override
                public void onTtsModeChange(NavTTSMode ttsMode) {
                    super.onTtsModeChange(ttsMode);
                    settingView.setTtsMode(ttsMode);
                }

                @Override
                public void onRecommendRouteInfo(NavRecommendRouteInfo recommendRouteInfo) {
                    super.onRecommendRouteInfo(recommendRouteInfo);
                    // The explain detail is closed before the bottom bar shows the recommendation,
                    // so the two panels never overlap.
                    if (isExplainDetailShowing && explainDetailView != null) {
                        isExplainDetailShowing = false;
                        explainDetailView.hideDetail();
                    }
                    bottomView.showRecommendRoute(recommendRouteInfo);
                }

                @Override
                public void onWillShowLaneGuide(NavLaneInfo laneInfo) {
                    super.onWillShowLaneGuide(laneInfo);
                    currentLaneInfo = laneInfo;
                    Log.d(TAG, "onWillShowLaneGuide " + laneInfo.getNum());
                    updateNavLaneLayout(currentLaneInfo);
                }

                @Override
                public void onNavDataInfoUpdate(NavDriveDataInfo driveDataInfo) {
                    super.onNavDataInfoUpdate(driveDataInfo);
                    if (driveDataInfo.getMainRouteId() != null) {
                        mainRouteId = driveDataInfo.getMainRouteId();
                    }
                    NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo =
                            driveDataInfo.getNavSpeedMonitorZoneInfo();
                    // Example: inside a zone with an average speed of 0 counts as outside, so the
                    // plain lane view stays in use.
                    boolean isInMonitorZone = navSpeedMonitorZoneInfo != null
                            && navSpeedMonitorZoneInfo.isInMonitorZone()
                            && navSpeedMonitorZoneInfo.getAverageSpeed() > 0;
                    // Relayouts when the zone flag flips, and also when still in the zone but the
                    // zone view was hidden (for example by onHideLaneGuide or the start routine).
                    if (mIsInMonitorZone != isInMonitorZone ||
                            (isInMonitorZone
                                    && laneZoneMonitorView.getVisibility() != VISIBLE)) {
                        mIsInMonitorZone = isInMonitorZone;
                        updateNavLaneLayout(currentLaneInfo);
                        updateExplainTipViewConstraint();
                    }
                    // Dangerous overspeed starts the pulse if idle; any other state ends a running
                    // pulse, and its end listener hides both edge views.
                    if (driveDataInfo.isOverSpeed() && driveDataInfo.getOverSpeedType() ==
                            NavDriveDataInfo.NavOverSpeedType.DANGEROUS) {
                        if (overSpeedingAnim != null && !overSpeedingAnim.isRunning()) {
                            overSpeedingAnim.start();
                        }
                    } else {
                        if (overSpeedingAnim != null && overSpeedingAnim.isRunning()) {
                            overSpeedingAnim.end();
                        }
                    }

                    navEventObservers.dispatch(NavEventObserver.class, navEventObserver -> navEventObserver
                            .onNavDataInfoUpdate(driveDataInfo));
                    if (navigator != null) {
                        // Applies only when the navigator is a NavigatorX. Example: the type going
                        // from 0 to 2 while a map is requested closes it; going from 1 to 2 does
                        // not, because the stored value was not 0.
                        if (NavigatorX.class.isAssignableFrom(navigator.getClass())) {
                            NavigatorX navigatorX = (NavigatorX) navigator;
                            mStatusView.setGuardianIds(navigatorX.locationApi().getGuardianIds());
                            int logoDisplayType = navigatorX.locationApi().getLogoDisplayType();
                            if (mLogoDisplayType == 0 && (logoDisplayType == 1 ||
                                    logoDisplayType == 2) && enlargedMapShouldShow) {
                                onHideEnlargedMap();
                            }
                            mLogoDisplayType = logoDisplayType;
                        }
                    }
                }
            };

    /**
     * Tip actions are forwarded to the detail view, whose own callback handles margins and the
     * enlarged map.
     */
    private final NavRouteExplainTipView.ExplainTipActionCallback explainAction =
            new NavRouteExplainTipView.ExplainTipActionCallback() {
        @Override
        public void onTipVisibilityChanged(boolean visibility) {

        }

        @Override
        public void onShowSingleDetail(NavRouteExplainTipView.ExplainItem explainItem) {
            explainDetailView.showSingleDetail(explainItem);
        }

        @Override
        public void onShowMultiDetail(Map<NavRouteExplain.Category, List<NavRouteExplainTipView.ExplainItem>> explains) {
            explainDetailView.showMultiDetail(explains);
        }
    };

    /**
     * Exiting only asks the navigator to stop; hiding the layer happens later in
     * onDidStopNavigation. The traffic bar reference is kept only while the bar is visible, so
     * getUIComponent and traffic updates see null otherwise.
     */
    private final NavBottomView.BottomActionCallback bottomAction =
            new NavBottomView.BottomActionCallback() {
        @Override
        public void onExitNavigation() {
            if (navigator != null) {
                navigator.stopNavigation();
            }
        }

        @Override
        public void onOpenSetting() {
            // Opening the settings hides both side button groups; onClose restores them.
            settingView.setVisibility(VISIBLE);
            settingViewMask.setVisibility(VISIBLE);
            leftButtonListView.setViewVisibility(GONE);
            rightButtonListView.setViewVisibility(GONE);
        }

        @Override
        public void onTrafficBarVisibilityChanged(boolean visible, NavTrafficBar bar) {
            if (visible) {
                trafficColorBar = bar;
            } else {
                trafficColorBar = null;
            }
        }

        @Override
        public void onSelectRoute(String routeId) {
            if (navigator != null) {
                navigator.setMainRoute(routeId);
            }
        }

        @Override
        public void onContinueNavigation() {
            // Re-enables following and closes any open explain detail.
            setNavFollowed(true, false);
            if (isExplainDetailShowing && explainDetailView != null) {
                explainDetailView.hideDetail();
                isExplainDetailShowing = false;
            }
        }
    };

    private final NavSettingView.NavSettingCallback settingListener = new NavSettingView.NavSettingCallback() {
        @Override
        public void onDayNightModeSelected(NavDayNightMode dayNightMode) {
            setDayNightMode(dayNightMode);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode mode) {
            setTtsMode(mode);
        }

        @Override
        public void onNavModeSelected(NavMode mode) {
            setNavMode(mode, false);
        }

        @Override
        public void onClose() {
            settingView.setVisibility(GONE);
            settingViewMask.setVisibility(GONE);
            leftButtonListView.setViewVisibility(VISIBLE);
            rightButtonListView.setViewVisibility(VISIBLE);
        }
    };

    /**
     * Runs after every layout pass but does nothing until a navigator is bound and the view has a
     * size. The base padding comes from the vision config. In portrait it adds the visible top
     * panels and the bottom bar; in landscape it uses the config only. Example: top 20, info 300
     * and lane 120 give 440.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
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
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (enlargedMapIsShow) {
                        currentPaddingTop += enlargedInfoView.getHeight();
                    } else {
                        currentPaddingTop += infoView.getHeight() + laneView.getHeight();
                    }
                    currentPaddingBottom += bottomView.getHeight();
                }
                // Not forced, so an unchanged size and padding produce no map calls.
                resetPaddingForNav(false);
                toastTipsManager.setAnchorView(bottomView);
            }
        }
    };

    /**
     * Tapping the info panel asks the navigator to repeat the TTS prompt; nothing happens before
     * binding.
     */
    private final OnClickListener infoViewOnClick = v -> {
        if (navigator != null) {
            navigator.repeatTTS();
        }
    };

    /**
     * INVISIBLE keeps the info panel's layout space while the speed view takes over. Lane layout
     * and tip anchor are redone only when the state actually changes, but view callbacks get every
     * report.
     */
    private final NavEnlargedInfoView.EnlargedVisibilityCallback enlargedVisibilityCallback =
            (visible, rectInLayer) -> {
                if (visible) {
                    infoView.setViewVisibility(INVISIBLE);
                    speedView.setViewVisibility(VISIBLE);
                } else {
                    infoView.setViewVisibility(VISIBLE);
                    speedView.setViewVisibility(GONE);
                }
                if (enlargedMapIsShow != visible) {
                    enlargedMapIsShow = visible;
                    updateNavLaneLayout(currentLaneInfo);
                    updateExplainTipViewConstraint();
                }
                for (NavigatorLayerViewDriveApi.ViewCallback viewCallback : viewCallbacks) {
                    if (visible) {
                        viewCallback.onEnlargedMapUIShow(rectInLayer);
                    } else {
                        viewCallback.onEnlargedMapUIHide();
                    }
                }
            };

    /**
     * There is no duplicate check; a callback added twice is notified twice.
     */
    @Override
    public void addViewCallback(NavigatorLayerViewDriveApi.ViewCallback callback) {
        viewCallbacks.add(callback);
    }

    @Override
    public void closeEnlargedMap() {
        onHideEnlargedMap();
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return enlargedInfoView.getEnlargedMapUIConfig();
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> componentClass) {
        // Matches NavTrafficBar and its subclasses, returning the current bar or null while
        // hidden; every other class yields null.
        if (NavTrafficBar.class.isAssignableFrom(componentClass)) {
            return (T) trafficColorBar;
        }
        return null;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isEnlargedMapUIShowing() {
        return enlargedMapIsShow;
    }

    /**
     * Clears the request, hides the view and removes its tap handler. enlargedMapIsShow changes
     * only when the enlarged view reports back through its visibility callback.
     */
    @Override
    public void onHideEnlargedMap() {
        enlargedMapShouldShow = false;
        enlargedInfoView.hideEnlargedMap();
        enlargedInfoView.setOnClickListener(null);
        topInfoGroup = infoView;
    }

    /**
     * Drops the request silently in overview modes, while the explain detail is open, when not
     * navigating, with logo type 1 or 2, or while the info view's extra panel is shown.
     */
    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo enlargedMapInfo) {
        if (currentNavMode != NavMode.MODE_OVERVIEW && currentNavMode != NavMode.MODE_REMAINING_OVERVIEW
                && !isExplainDetailShowing) {
            if (navigator != null && navigator.isNavigating()) {
                if (mLogoDisplayType == 1 || mLogoDisplayType == 2) {
                    return;
                }
                if (infoView != null && infoView.getSpEnhanceShown()) {
                    return;
                }
                enlargedMapShouldShow = true;
                enlargedInfoView.showEnlargedMap(enlargedMapInfo);
                enlargedInfoView.setOnClickListener(enlargedMapOnClick);
                topInfoGroup = enlargedInfoView;
                updateNavLaneLayout(currentLaneInfo);
            }
        }
    }

    /**
     * If navigation is already running, the start routine runs here, so a navigator bound mid-trip
     * gets the same setup as on the start callback. initOverSpeedAnim returns early when an
     * animator exists.
     */
    @Override
    public void onViewBound(NavigatorDrive navigator) {
        Log.d(TAG, "onViewBound " + navigator);
        this.navigator = navigator;
        if (navigator != null) {
            navigator.registerObserver(simpleCarNavigatorObserver, Looper.getMainLooper());
            if (navigator.isNavigating()) {
                onDidStartNavigationReal();
            }
        }
        initOverSpeedAnim();
        navEventObservers.dispatch(NavEventObserver.class,
                navEventObserver -> navEventObserver.onViewBound());
    }

    /**
     * Undoes the observer and mute-listener registrations. Clearing navigator makes every later
     * navigator-guarded action a no-op.
     */
    @Override
    public void onViewUnBound() {
        Log.d(TAG, "onViewUnBound ");
        if (navigator != null) {
            navigator.unregisterObserver(simpleCarNavigatorObserver);
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            navigator = null;
        }

        clearOverSpeedAnim();

        navEventObservers.dispatch(NavEventObserver.class,
                navEventObserver -> navEventObserver.onViewUnBound());
    }

    @Override
    public void removeViewCallback(NavigatorLayerViewDriveApi.ViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        enlargedInfoView.setEnlargedMapUIConfig(config);
    }

    /**
     * A null config is ignored. Extra points go to the map at once; proportions and overview
     * framing are posted. requestLayout makes the layout listener recompute padding from the new
     * config.
     */
    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig mapVisionConfig) {
        if (mapVisionConfig == null) {
            return;
        }
        this.mapVisionConfig = mapVisionConfig;

        if (mapVisionConfig.getExtraPoints() != null && mapBizApi != null) {
            mapBizApi.setExtraPoints(mapVisionConfig.getExtraPoints());
        }
        post(() -> {
            if (mapBizApi != null) {
                Pair<Float, Float> pair = this.mapVisionConfig.getProportions().get(currentNavMode);
                if (pair != null) {
                    mapBizApi.setProportion(pair.first, pair.second);
                }
            }
            // Setting the same overview mode again makes the controller reapply its framing with
            // the new config.
            if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW) {
                setNavMode(currentNavMode, false);
            }
            requestLayout();
        });
    }

    /**
     * A missing value counts as false because of Boolean.TRUE.equals. The toast entry only toggles
     * the toast manager. Other entries toggle each mapped view with a positive id that implements
     * ToggleableComponent, and log an error for the rest.
     */
    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        if (config == null || config.getConfig() == null) {
            return;
        }
        this.uiComponentConfig = config;
        Map<UIComponentConfig.UIComponent, Boolean> uiConfig = config.getConfig();
        if (uiConfig == null) {
            return;
        }

        for (UIComponentConfig.UIComponent component : uiConfig.keySet()) {
            if (component == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW) {
                toastTipsManager.setEnabled(Boolean.TRUE.equals(uiConfig.get(component)));
            } else {
                int[] ids = UIComponentIds.getViewIds(component);
                boolean isVisible = Boolean.TRUE.equals(uiConfig.get(component));
                for (int id : ids) {
                    if (id > 0) {
                        View view = findViewById(id);
                        if (view instanceof ToggleableComponent) {
                            ((ToggleableComponent) view).enable(isVisible);
                        } else {
                            Log.e(TAG, "setComponentVisible " + id + " NOT implemented");
                        }
                    }
                }
                // The lane component also needs the lane layout redone, since visibility there is
                // decided by updateNavLaneLayout.
                if (component == UIComponentConfig.UIComponent.GUIDE_LANE_VIEW) {
                    updateNavLaneLayout(currentLaneInfo);
                }
            }
        }
    }

    /**
     * The margin is replaced directly, and resetTopInfoGroupMargin applies it only when it is 0 or
     * more.
     */
    @Override
    public void setViewMarginConfig(ViewMarginConfig config) {
        this.topInfoGroupMarginTop = config.getExtraMarginTop();
        resetTopInfoGroupMargin();
    }

    /**
     * Alpha runs 1 to 0 in 1000 ms and reverses forever, so a full pulse takes 2 s and stops only
     * through end or cancel. Start shows both edge views; end and cancel hide them.
     */
    private void initOverSpeedAnim() {
        if (overSpeedingAnim != null) {
            return;
        }
        overSpeedingAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        overSpeedingAnim.setDuration(1000);
        overSpeedingAnim.setRepeatMode(ValueAnimator.REVERSE);
        overSpeedingAnim.setRepeatCount(ValueAnimator.INFINITE);
        overSpeedingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                overSpeedingLeftView.setAlpha((Float) animation.getAnimatedValue());
                overSpeedingRightView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        overSpeedingAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                super.onAnimationStart(animation);
                overSpeedingLeftView.setVisibility(VISIBLE);
                overSpeedingRightView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * The null check covers calls made before init has found the button group; a missing TTS
     * button is skipped.
     */
    private void notifyTtsStatusChange(boolean ttsEnable) {
        if (leftButtonListView == null) {
            return;
        }
        NavTtsButtonView ttsButtonView = leftButtonListView.findButton(NavTtsButtonView.class);
        if (ttsButtonView != null) {
            ttsButtonView.setTtsEnabled(ttsEnable);
        }
    }

    /**
     * Order matters: the layer is shown before traffic, mode, TTS and day/night are reapplied.
     * ttsEnable is read from the player before setTtsEnableAndNotify writes it back.
     */
    private void onDidStartNavigationReal() {
        infoView.resetViews();
        onHideEnlargedMap();

        setVisibility(VISIBLE);
        setTrafficEnable(mapTrafficOn);
        setNavMode(currentNavMode, true);
        if (navigator != null) {
            setTtsMode(navigator.getTTSMode());
            setDayNightMode(navigator.getNavDayNightMode());
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsEnable = !ttsPlayer.isMuted();
                notifyTtsStatusChange(ttsEnable);
                ttsPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        setTtsEnableAndNotify(ttsEnable);
        setNavFollowed(currentFollowed, true);

        // Status and lane views start hidden and reappear only when fresh lane or zone data
        // arrives.
        mStatusView.setViewVisibility(GONE);
        //无脑置为隐藏
        laneSingleView.setViewVisibility(GONE);
        laneSingleViewOnMarker4K.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);
        if (restAreaView != null) {
            restAreaView.setViewVisibility(GONE);
        }

        // Seeds the traffic bar and the explain tip with the route data already held by the
        // navigator.
        if (navigator != null) {
            NavDriveDataInfoEx dataInfoEx = navigator.getNavRouteDataInfo();
            if (dataInfoEx != null) {
                if (trafficColorBar != null) {
                    trafficColorBar.updateNavDataInfo(dataInfoEx);
                }
                NavDriveRoute mainRoute = dataInfoEx.getMainRoute();
                explainTipView.updateRoute(mainRoute);
            }
        }

        rightButtonListView.resetButtons();
        initOverSpeedAnim();
        // Reapplies the current vision config so its proportions and padding reach the map again.
        this.setNavMapVisionConfig(mapVisionConfig);

        navEventObservers
                .dispatch(NavEventObserver.class, NavEventObserver::onNavigationStartReal);

        // Without the map private API, idle mode and the logo-type reset are both skipped.
        if (mapPrivateApi == null) {
            return;
        }
        mapPrivateApi.setIdleMode(false);
        mLogoDisplayType = 0;
    }

    /**
     * Hides the layer, drops the enlarged map and lane data, and disposes of the pulse animator.
     * Closing the explain detail sits behind the map private API check.
     */
    private void onDidStopNavigationReal() {
        setVisibility(GONE);
        onHideEnlargedMap();
        currentLaneInfo = null;

        clearOverSpeedAnim();

        navEventObservers
                .dispatch(NavEventObserver.class, NavEventObserver::onNavigationStopReal);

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
     * Ignored when the map private API is absent; otherwise the flag and the traffic button follow
     * the shared option.
     */
    private void onMapTrafficChange(boolean mapTrafficOn) {
        if (mapPrivateApi == null) {
            return;
        }
        this.mapTrafficOn = mapTrafficOn;
        NavTrafficButtonView trafficButtonView = leftButtonListView
                .findButton(NavTrafficButtonView.class);
        if (trafficButtonView != null) {
            trafficButtonView.setTrafficOn(this.mapTrafficOn);
        }
    }

    /**
     * Skipped until the layout listener has a size. Example signature: 1080,2340,440,200,0,0.
     * force bypasses the duplicate check, which overview mode changes need.
     */
    private void resetPaddingForNav(boolean force) {
        if (currentHeight <= 0 || currentWidth <= 0) {
            return;
        }

        String signature = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d",
                currentWidth, currentHeight, currentPaddingTop,
                currentPaddingBottom, currentPaddingLeft, currentPaddingRight);
        if (sizeSignature.equals(signature) && !force) {
            return;
        } else {
            sizeSignature = signature;
        }

        Log.d(TAG,
                "morgan resetPaddingForNav " + currentPaddingTop + " | " + currentPaddingBottom +
                        " of " + currentHeight + " | " + currentWidth);
        if (mapBizApi != null) {
            // Screen size is always sent with a scale of 1.0 before the padding.
            mapBizApi.setScreenSize(currentWidth, currentHeight, 1.0f);
            mapBizApi.setMapPadding(currentPaddingLeft, currentPaddingTop, currentPaddingRight,
                    currentPaddingBottom);
        }
    }

    /**
     * Changes the existing layout params object in place; setLayoutParams is not called here.
     */
    private void resetTopInfoGroupMargin() {
        if (topInfoGroupMarginTop < 0) {
            return;
        }
        if (infoView != null) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) infoView.getLayoutParams();
            if (marginLayoutParams != null &&
                    marginLayoutParams.topMargin != topInfoGroupMarginTop) {
                marginLayoutParams.topMargin = topInfoGroupMarginTop;
            }
        }
        if (enlargedInfoView != null) {
            enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        }
    }

    /**
     * Pushes the mode to the navigator and keeps the settings view's selection in step.
     */
    private void setDayNightMode(NavDayNightMode dayNightMode) {
        if (navigator != null) {
            navigator.setDayNightMode(dayNightMode);
        }
        if (settingView != null) {
            settingView.setDayNightMode(dayNightMode);
        }
    }

    /**
     * Without an injected controller, following, mode and traffic requests are dropped.
     */
    private void setNavFollowed(boolean followed, boolean notify) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setNavFollowed(followed, notify);
    }

    private void setNavMode(NavMode navMode, boolean immediately) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setNavMode(navMode, immediately);
    }

    private void setTrafficEnable(boolean enable) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setTrafficEnabled(enable);
    }

    /**
     * With no navigator or TTS player nothing changes, ttsEnable included, so the TTS button does
     * nothing before binding.
     */
    private void setTtsEnableAndNotify(boolean enable) {
        if (navigator == null) {
            return;
        }
        NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
        if (ttsPlayer == null) {
            return;
        }
        ttsEnable = enable;
        ttsPlayer.setMuted(!ttsEnable);
        notifyTtsStatusChange(ttsEnable);
    }

    private void setTtsMode(NavTTSMode ttsMode) {
        if (navigator != null) {
            navigator.setTTSMode(ttsMode);
        }
    }

    private void setupResizeObserver() {
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * With the enlarged map visible, the tip sits under it and the speed view under the tip.
     * Otherwise the tip sits under the zone lane view or the single lane view, following
     * mIsInMonitorZone.
     */
    private void updateExplainTipViewConstraint() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) explainTipView.getLayoutParams();
        if (enlargedMapIsShow) {
            params.topToBottom = R.id.navix_ui_enlarged;
            ConstraintLayout.LayoutParams speedViewLayoutParams =
                    (ConstraintLayout.LayoutParams) speedView.getLayoutParams();
            speedViewLayoutParams.topToBottom = R.id.navix_ui_route_explain_tip_view;
            speedView.setLayoutParams(speedViewLayoutParams);
        } else {
            if (mIsInMonitorZone) {
                params.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
            } else {
                params.topToBottom = R.id.navix_ui_guide_lane;
            }
        }
        explainTipView.setLayoutParams(params);
    }

    /**
     * Hides all lane views first, then picks one. Over the enlarged map the mirrored variant is
     * used and the status view is disabled. In a monitor zone the zone view shows even without
     * lane data. Otherwise the single view shows only when there is at least one lane.
     */
    private void updateNavLaneLayout(NavLaneInfo laneInfo) {
        laneSingleView.setViewVisibility(GONE);
        laneSingleViewOnMarker4K.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);

        if (enlargedMapIsShow) {
            if (laneInfo != null && laneInfo.getNum() > 0) {
                laneSingleViewOnMarker4K.setViewVisibility(VISIBLE);
            }
            laneSingleView.setViewVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
            laneView = laneSingleViewOnMarker4K;
            mStatusView.setEnabled(false);
        } else {
            if (mIsInMonitorZone) {
                laneZoneMonitorView.setViewVisibility(VISIBLE);
                laneSingleView.setViewVisibility(GONE);
                laneView = laneZoneMonitorView;
            } else {
                if (laneInfo != null && laneInfo.getNum() > 0) {
                    laneSingleView.setViewVisibility(VISIBLE);
                }
                laneZoneMonitorView.setViewVisibility(GONE);
                laneView = laneSingleView;
            }
            mStatusView.setEnabled(true);
        }

        // The enlarged-map variant only gets data; the status view anchor is not changed for it.
        if (laneSingleViewOnMarker4K.getVisibility() == VISIBLE) {
            laneSingleViewOnMarker4K.setGuideLaneInfo(laneInfo);
        }

        // When neither the single view nor the zone view is visible, the status view keeps its
        // current constraints.
        if (laneSingleView.getVisibility() != VISIBLE &&
                laneZoneMonitorView.getVisibility() != VISIBLE) {
            return;
        }
        if (laneSingleView.getVisibility() == VISIBLE) {
            laneSingleView.setGuideLaneInfo(laneInfo);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
            // Example: 10 lanes put the status view 10 dp below the lane view; 6 lanes put it 10
            // dp below the info view.
            if (laneSingleView.getLaneCount() > 8) {
                constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_guide_lane,
                        ConstraintSet.BOTTOM, DensityUtils.dp2px(10));
            } else {
                constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_info,
                        ConstraintSet.BOTTOM, DensityUtils.dp2px(10));
            }
            constraintSet.applyTo(constraintLayout);
            laneSingleView.refreshLayout();
        }

        if (laneZoneMonitorView.getVisibility() == VISIBLE) {
            laneZoneMonitorView.setGuideLaneInfo(laneInfo);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
            // A zone view with lane content anchors the status view below itself; without content,
            // below the info view.
            if (laneZoneMonitorView.hasLaneContent()) {
                constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP,
                        R.id.navix_ui_guide_lane_zone_monitor,
                        ConstraintSet.BOTTOM, DensityUtils.dp2px(10));
            } else {
                constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP, R.id.navix_ui_info,
                        ConstraintSet.BOTTOM, DensityUtils.dp2px(10));
            }
            constraintSet.applyTo(constraintLayout);
            laneZoneMonitorView.refreshLayout();
        }
    }

    /**
     * Convenience constructors supply a null attribute set and style 0.
     */
    public NavigatorLayerViewDriveClassic(Context context) {
        this(context, null);
    }

    public NavigatorLayerViewDriveClassic(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigatorLayerViewDriveClassic(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
