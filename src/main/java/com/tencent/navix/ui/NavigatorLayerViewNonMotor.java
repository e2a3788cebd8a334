/*
 * Drives the on-screen overlay for non-motor navigation. It inflates a layout of info, speed,
 * left-button, bottom and setting views, stays hidden until navigation starts, and forwards taps
 * and setting choices to the bound Navigator and the layer controller. Two bindings feed it.
 * onLayerRootInjected supplies the controller used for nav mode, following and the map center
 * offset. onViewBound supplies the navigator, whose observer runs on the main looper and passes
 * data, GPS, reroute, TTS and day/night events to child views and observer lists. Unbinding
 * removes the observer and the mute listener and clears the navigator.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.view.BoundView;
import com.tencent.navix.core.view.NavLayerController;
import com.tencent.navix.internal.NavigatorNonMotorObserver;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig.UIComponent;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.DayNightModeObserver;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavButtonGroupLeft;
import com.tencent.navix.ui.internal.NavEventObserver;
import com.tencent.navix.ui.internal.NavModeObserver;
import com.tencent.navix.ui.internal.NavNonMotorInfoView;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedViewNonMotor;
import com.tencent.navix.ui.internal.NavTtsButtonView;
import com.tencent.navix.ui.internal.ToggleableComponent;
import com.tencent.navix.ui.internal.UIComponentIds;
import com.tencent.navix.ui.internal.toast.ToastTipsManager;
import com.tencent.navix.ui.internal.view.ButtonGroupView;
import com.tencent.navix.ui.internal.view.LabelButton;

import java.util.Map;

/**
 * Non-motor's implementation of the NavigatorLayerView
 * <p>
 * The NavigatorLayerView can be added to any position in the app as a standard Android view
 */
public class NavigatorLayerViewNonMotor<T extends Navigator> extends NavigatorLayerView<T> implements BoundView<T> {
    /**
     * Tag for the error logged when a configured component view cannot be toggled.
     */
    private static final String TAG = "NavigatorLayerViewNonMo";

    /**
     * Scene fixed at construction, Ride by default; init uses it to choose speed-view visibility
     * and passes it to the info, button and setting views.
     */
    private NavScene navScene;

    /**
     * True between the start and stop paths; lets onNavDataInfoUpdate run the start path once when
     * it has not yet run.
     */
    private boolean isNavigating;

    private NavigatorLayerView.NavScene getNavScene() {
        return navScene;
    }

    private void setNavScene(NavScene navScene) {
        this.navScene = navScene;
    }

    // 导航布局配置
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    /**
     * Default kept until setUIComponentConfig receives a config with a non-null map.
     */
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();

    /**
     * Extra top margin for the top info group; only positive values are applied.
     */
    private int topInfoGroupMarginTop = 0;
    private ViewGroup topInfoGroup;

    private NavNonMotorInfoView navInfoView;

    private NavSpeedViewNonMotor navSpeedViewNonMotor;
    private NavSettingView settingView;

    private NavBottomView navBottomView;
    private NavButtonGroupLeft leftButtonListView;

    private Navigator navigator;
    private NavLayerController<T> layerRoot;

    /**
     * Last mode reported by the controller's callback, or the default; it picks the center offset
     * and is re-applied when navigation starts.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;

    /**
     * Tracks the TTS player's unmuted state and drives the TTS button.
     */
    private boolean ttsEnable = true;

    /**
     * Latest day/night status, passed to every toast.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    private final ToastTipsManager toastTipsManager = new ToastTipsManager();
    /**
     * Whenever the player's mute state changes, ttsEnable is set to the opposite of isMuted and
     * the TTS button is refreshed with that value.
     */
    private final NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener = isMuted -> notifyTtsStatusChange(ttsEnable = !isMuted);
    private final ButtonGroupView.ButtonClickListener onClickListener = new ButtonGroupView.ButtonClickListener() {
        @Override
        public void onClick(LabelButton button, Object extra) {
            // Preview toggles modes: from overview it returns to the setting view's preferred
            // mode, from any other mode it switches to overview.
            if (button.getId() == R.id.navix_ui_button_preview) {
                if (currentNavMode == NavMode.MODE_OVERVIEW) {
                    setNavMode(settingView.getPreferredNavMode());
                } else {
                    setNavMode(NavMode.MODE_OVERVIEW);
                }
            } else if (button.getId() == R.id.navix_ui_button_refresh) {
                if (navigator != null) {
                    // Requests a route refresh; the progress indicator is shown only if rerouteOn
                    // reports the request started, and the reroute callbacks later restore the
                    // info view.
                    NavRerouteReqParam navRerouteReqParam = NavRerouteReqParam.newBuilder(NavRerouteReqParam.RefreshParamBuilder.class).build();
                    boolean started = navigator.rerouteOn(navRerouteReqParam);
                    if (started) {
                        navInfoView.showStatusProgress();
                    }
                }
            } else if (button.getId() == R.id.navix_ui_button_tts) {
                // Flips the current state; nothing changes without a bound navigator that has a
                // TTS player.
                setTtsEnableAndNotify(!ttsEnable);
            }
        }
    };

    private final NavBottomView.ActionCallback bottomAction = new NavBottomView.ActionCallback() {
        @Override
        public void onStopClicked() {
            // navigator is cleared on unbind, so nothing happens without a bound navigator.
            if (navigator != null) {
                navigator.stopNavigation();
            }
        }

        @Override
        public void onTrafficChanged(boolean enable, NavTrafficBar trafficBar) {
        }

        @Override
        public void onSettingClicked() {
            // The settings panel and the left buttons are shown one at a time; onClose below swaps
            // them back.
            leftButtonListView.setViewVisibility(View.GONE);
            settingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFollowClicked() {
            // Turns camera following back on through the controller, if one has been injected.
            setNavFollowed(true);
        }

        @Override
        public void onInputChanged(String text) {

        }
    };
    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {
        @Override
        public void onNavModeSelected(NavMode navMode) {
            setNavMode(navMode);
        }

        @Override
        public void onDayNightModeSelected(NavDayNightMode navDayNightMode) {
            setDayNightMode(navDayNightMode);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode navTTSMode) {
            setTtsMode(navTTSMode);
        }

        @Override
        public void onClose() {
            leftButtonListView.setViewVisibility(View.VISIBLE);
            settingView.setVisibility(View.GONE);
        }
    };

    /**
     * The mode and center offset are updated immediately, while NavModeObservers are notified
     * later through post on the view's message queue.
     */
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = (navMode, animate) -> {
        currentNavMode = navMode;
        updateCenterOffset();
        post(() -> {

            for (NavModeObserver navModeObserver : navModeObservers) {
                navModeObserver.onNavModeChange(navMode, animate);
            }

        });
    };
    /**
     * Event sink registered on the main looper in onViewBound, so these callbacks can update views
     * directly.
     */
    private final NavigatorNonMotorObserver simpleNavigatorRideObserver = new NavigatorNonMotorObserver() {

        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo navNonMotorDataInfo) {
            if (!isNavigating) onDidStartNavigationReal(); // onDidStartNavigation 可能不会被触发
            navEventObservers.dispatch(NavEventObserver.class, o -> o.onNavDataInfoUpdate(navNonMotorDataInfo));

        }

        @Override
        public void onDayNightStatusChange(NavDayNightStatus navDayNightStatus) {
            super.onDayNightStatusChange(navDayNightStatus);
            dayNightStatus = navDayNightStatus;
            // This flag is static, so it affects every user of BackgroundDrawables, not only this
            // view.
            BackgroundDrawables.nightMode = navDayNightStatus == NavDayNightStatus.NIGHT;
            dayNightModeObservers.dispatch(DayNightModeObserver.class, o -> o.onDayNightStatusChange(navDayNightStatus));
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            onDidStartNavigationReal();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            onDidStopNavigationReal();
        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo gpsStatusInfo) {
            super.onGPSStatusChanged(gpsStatusInfo);
            navInfoView.setStatus(gpsStatusInfo);
            // Either normal state shows the recovery toast; any other change status shows the
            // weak-signal toast.
            if (gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                    || gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {
                toastTipsManager.show(getContext(), 4, "手机GPS信号已恢复", dayNightStatus);
            } else {
                toastTipsManager.show(getContext(), 1, "手机GPS信号弱，位置更新可能不及时", dayNightStatus);
            }
        }

        @Override
        public void onRerouteDidFail(int type, NavError error) { // 重算失败
            super.onRerouteDidFail(type, error);
            // Only type 3 failures show the network toast; every type still restores the info view
            // with false.
            if (type == 3) {
                toastTipsManager.show(getContext(), 7, "网络不畅，请稍后重试", dayNightStatus);
            }
            navInfoView.restoreState(type, false);
        }

        @Override
        public void onTtsModeChange(NavTTSMode navTtsMode) {
            super.onTtsModeChange(navTtsMode);
            settingView.setTtsMode(navTtsMode);
        }

        @Override
        public void onRerouteDidSucceed(int type, NavNonMotorRoutePlan results) { // 重算成功
            super.onRerouteDidSucceed(type, results);
            // Only type 3 successes show the refreshed-route toast; every type restores the info
            // view with true.
            if (type == 3) {
                toastTipsManager.show(getContext(), 6, "已为您刷新路线", dayNightStatus);
            }
            navInfoView.restoreState(type, true);
        }
    };

    /**
     * Constructors without a scene default to Ride, and all of them chain into the four-argument
     * one.
     */
    public NavigatorLayerViewNonMotor(Context context) {
        this(context, NavScene.Ride);
    }

    public NavigatorLayerViewNonMotor(Context context, NavigatorLayerView.NavScene navScene) {
        this(context, null, navScene);
    }

    public NavigatorLayerViewNonMotor(Context context, AttributeSet attrs) {
        this(context, attrs, NavScene.Ride);
    }

    public NavigatorLayerViewNonMotor(Context context, AttributeSet attrs, NavigatorLayerView.NavScene navScene) {
        this(context, attrs, 0, navScene);
    }

    public NavigatorLayerViewNonMotor(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, NavScene.Ride);
    }

    /**
     * The scene is set before init because init reads it while configuring the child views.
     */
    public NavigatorLayerViewNonMotor(Context context, AttributeSet attrs, int defStyleAttr, NavigatorLayerView.NavScene navScene) {
        super(context, attrs, defStyleAttr);
        setNavScene(navScene);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true so the findViewById calls below find the child views
        // inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_non_motor, this, true);
        dispatchRegisterViews(this);

        topInfoGroup = findViewById(R.id.navix_ui_top_info_group);

        navInfoView = findViewById(R.id.navix_ui_info);
        navInfoView.setScene(getNavScene());

        navSpeedViewNonMotor = findViewById(R.id.navix_ui_speed_view_no_motor);
        // The speed view is shown and enabled only in the Ride scene.
        if (getNavScene() == NavigatorLayerView.NavScene.Ride) {
            navSpeedViewNonMotor.setViewVisibility(View.VISIBLE);
            navSpeedViewNonMotor.enable(true);
        } else {
            navSpeedViewNonMotor.setViewVisibility(View.GONE);
            navSpeedViewNonMotor.enable(false);
        }

        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        leftButtonListView.setOnClickListener(onClickListener);
        leftButtonListView.setNavScene(getNavScene());

        navBottomView = findViewById(R.id.navix_ui_bottom_view);
        navBottomView.setActionCallback(bottomAction);

        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setScene(getNavScene());
        settingView.setSettingCallback(settingListener);

        // Toasts are positioned relative to the bottom view.
        toastTipsManager.setAnchorView(navBottomView);

        // Hidden until the start path makes it visible.
        setVisibility(GONE);
    }

    private void updateCenterOffset() {
        // Needs both the controller and a config; the two offset values are the first and second
        // of the proportions entry for the current mode.
        if (layerRoot == null || mapVisionConfig == null) return;
        final MapBizApi mapBizApi = layerRoot.getMapBizApi();
        if (mapBizApi != null) {
            mapBizApi.setCenterOffset(mapVisionConfig.getProportions().get(currentNavMode).first,
                    mapVisionConfig.getProportions().get(currentNavMode).second);
        }
    }

    private void resetTopInfoGroupMargin() {
        // Zero or negative values leave the layout's own margin untouched.
        if (topInfoGroupMarginTop > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topInfoGroup.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = topInfoGroupMarginTop;
            }
        }
    }

    /**
     * Shared start path, reached from the start callback, the first data update or a bind while
     * the navigator is already navigating. It shows the view and pulls the TTS mode, day/night
     * mode and mute state from the navigator.
     */
    private void onDidStartNavigationReal() {
        isNavigating = true;
        setVisibility(VISIBLE);
        setNavMode(currentNavMode);
        final Navigator currentNavigator = navigator;
        if (currentNavigator != null) {
            setTtsMode(currentNavigator.getTTSMode());
            setDayNightMode(currentNavigator.getNavDayNightMode());
            final NavigatorTTSPlayer currentTTsPlayer = currentNavigator.getTTSPlayer();
            if (currentTTsPlayer != null) {
                notifyTtsStatusChange(ttsEnable = !currentTTsPlayer.isMuted());
                // This path can run more than once, so the listener is removed before being added,
                // to avoid stacking the same one.
                currentTTsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
                currentTTsPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        // Pushes ttsEnable back to the player; with no navigator or player it returns without
        // change.
        setTtsEnableAndNotify(ttsEnable);
        // Re-applies the stored vision config so the center offset matches the current mode.
        setNavMapVisionConfig(mapVisionConfig);

        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onNavigationStartReal);
        // The camera is unlocked while navigating and locked again on stop; both steps are skipped
        // without mapPrivateApi.
        if (mapPrivateApi == null) return;
        mapPrivateApi.setCameraLocked(false);
    }

    private void onDidStopNavigationReal() {
        isNavigating = false;
        setVisibility(GONE);
        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onNavigationStopReal);
        if (mapPrivateApi == null) return;
        mapPrivateApi.setCameraLocked(true);
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @Override
    public void onLayerRootInjected(NavLayerController<T> navLayerRoot) {
        // The callback moves only when the controller actually changes, so injecting the same one
        // twice does not register it twice; passing null just detaches from the old one.
        if (this.layerRoot != navLayerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
            }
            if (navLayerRoot != null) {
                navLayerRoot.addNavModeChangeCallback(navModeChangeCallback);
            }
        }
        this.layerRoot = navLayerRoot;
    }

    @Override
    public void onViewBound(T t) {
        this.navigator = t;
        // A navigator that is already navigating when bound runs the start path at once instead of
        // waiting for a callback.
        if (t != null) {
            t.registerObserver(simpleNavigatorRideObserver, Looper.getMainLooper());
            if (t.isNavigating()) {
                onDidStartNavigationReal();
            }
        }
        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onViewBound);
    }

    @Override
    public void onViewUnBound() {
        // Without a bound navigator there is nothing to detach, but view observers still get
        // onViewUnBound.
        if (navigator != null) {
            navigator.unregisterObserver(simpleNavigatorRideObserver);
            final NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            navigator = null;
        }
        navEventObservers.dispatch(NavEventObserver.class, NavEventObserver::onViewUnBound);
    }

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig visionConfig) {
        this.mapVisionConfig = visionConfig;
        // A null config is still stored; only the offset update is skipped.
        if (visionConfig == null) {
            return;
        }
        updateCenterOffset();
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig uiComponentConfig) {
        // A null config or map keeps the previous config and leaves every view as it is.
        if (uiComponentConfig == null
                || uiComponentConfig.getConfig() == null) {
            return;
        }
        this.uiComponentConfig = uiComponentConfig;
        Map<UIComponent, Boolean> config = uiComponentConfig.getConfig();
        for (UIComponent component : config.keySet()) {
            // Missing or null entries count as disabled.
            boolean enable = Boolean.TRUE.equals(config.get(component));
            // Toast tips are toggled on the manager rather than on a view.
            if (component == UIComponent.TOAST_TIPS_VIEW) {
                toastTipsManager.setEnabled(enable);
                continue;
            }
            // One component can map to several view ids; non-positive ids are skipped, and views
            // that are not ToggleableComponent are only logged.
            for (int id : UIComponentIds.getViewIds(component)) {
                if (id <= 0) continue;
                final View view = findViewById(id);
                if (view instanceof ToggleableComponent) {
                    ((ToggleableComponent) view).enable(enable);
                } else {
                    Log.e(TAG, "setComponentVisible " + id + " NOT implemented");
                }
            }
        }
    }

    @Override
    public void setViewMarginConfig(ViewMarginConfig viewMarginConfig) {
        // Stores the margin and applies it to the top info group's layout params.
        topInfoGroupMarginTop = viewMarginConfig.getExtraMarginTop();
        resetTopInfoGroupMargin();
    }

    private void setTtsEnableAndNotify(boolean enabled) {
        final Navigator currentNavigator = navigator;
        // Returns before touching ttsEnable when no navigator or player exists, so the button
        // keeps its state.
        if (currentNavigator == null) return;
        final NavigatorTTSPlayer ttsPlayer = currentNavigator.getTTSPlayer();
        if (ttsPlayer == null) return;
        ttsEnable = enabled;
        ttsPlayer.setMuted(!enabled); // 触发TTS监听,然后回调到notifyTtsStatusChange
        // The button is also updated directly with the requested value.
        notifyTtsStatusChange(enabled);
    }

    private void notifyTtsStatusChange(boolean ttsEnable) {
        // Guards against calls made before init has found the left button group.
        if (leftButtonListView == null) {
            return;
        }
        // If the group has no TTS button, nothing is updated.
        final NavTtsButtonView tts = leftButtonListView.getButton(NavTtsButtonView.class);
        if (tts != null) {
            tts.setTtsEnabled(ttsEnable);
        }
    }

    private void setNavFollowed(boolean isFollow) {
        if (layerRoot == null) return;
        layerRoot.setFollowed(isFollow);
    }

    private void setNavMode(NavMode navMode) {
        // Mode changes go through the controller; currentNavMode changes only when its callback
        // fires.
        if (layerRoot == null) return;
        layerRoot.setNavMode(navMode);
    }

    private void setTtsMode(NavTTSMode navTtsMode) {
        if (navigator != null) {
            navigator.setTTSMode(navTtsMode);
        }
    }

    /**
     * The setting view is updated even without a navigator so its selector shows the chosen mode.
     */
    private void setDayNightMode(NavDayNightMode navDayNightMode) {
        if (navigator != null) {
            navigator.setDayNightMode(navDayNightMode);
        }
        if (settingView != null) {
            settingView.setDayNightMode(navDayNightMode);
        }
    }
}
