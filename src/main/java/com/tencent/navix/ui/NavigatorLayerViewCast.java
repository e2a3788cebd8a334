/*
 * Navigation layer that inflates its layout, registers its child views and stays hidden until
 * navigation starts. onViewBound attaches one of two observers to the navigator: the drive one for
 * DriveNavigator, the non-motor one otherwise. Both observers funnel start, stop and data events
 * into onDidStartNavigationReal and onDidStopNavigationReal, which toggle visibility and map
 * follow-locking and broadcast to the child observers. Nav-mode changes from the injected layer
 * root update currentNavMode at once, then on the UI thread move the camera center and notify
 * NavModeObservers. Map setup in onDidStartNavigationReal is skipped when mapPrivateApi is still
 * null, so the map API should be injected before navigation starts.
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
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.view.NavLayerController;
import com.tencent.navix.internal.NavigatorNonMotorObserver;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.internal.NavEventObserver;
import com.tencent.navix.ui.internal.NavModeObserver;
import com.tencent.navix.ui.internal.ToggleableComponent;
import com.tencent.navix.ui.internal.UIComponentIds;

import java.util.Map;

public class NavigatorLayerViewCast<T extends Navigator> extends NavigatorLayerView<T> {

    private static final String TAG = "LayerViewRideCast";

    // 非动力导航专用 Observer
    private final NavigatorNonMotorObserver simpleNavigatorNonMotorObserver =
            new NavigatorNonMotorObserver() {
                @Override
                public void onNavDataInfoUpdate(NavNonMotorDataInfo navDataInfo) {
                    // 收到导航数据但尚未进入导航状态时，先进入导航状态
                    if (!isNavigating) {
                        // Data can arrive before a start event, for example when binding
                        // mid-navigation. Entering the navigating state first makes the view
                        // visible and runs the start setup before children get the data.
                        onDidStartNavigationReal();
                    }
                    navEventObservers.notifyObservers(NavEventObserver.class,
                            (observer) -> observer.onNavDataInfoUpdate(navDataInfo));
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
            };

    // 动力导航专用
    private final SimpleNavigatorDriveObserver simpleNavigatorDriveObserver =
            new SimpleNavigatorDriveObserver() {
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
                public void onNavDataInfoUpdate(NavDriveDataInfo navDataInfo) {
                    // 收到导航数据但尚未进入导航状态时，先进入导航状态
                    if (!isNavigating) {
                        onDidStartNavigationReal();
                    }
                    navEventObservers.notifyObservers(NavEventObserver.class,
                            (observer) -> observer.onNavDataInfoUpdate(navDataInfo));
                }
            };
    // 导航模式切换
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback =
            (navMode, forceChange) -> {
                // The mode is stored synchronously, before the posted work runs, so a later
                // setNavMapVisionConfig or navigation start already uses the new mode.
                currentNavMode = navMode;
                post(() -> {

                    // 更新相机中心占比
                    if (navMode != NavMode.MODE_OVERVIEW &&
                            navMode != NavMode.MODE_REMAINING_OVERVIEW &&
                            mapPrivateApi != null && this.mapVisionConfig != null) {
                        // Overview modes keep the current camera center. Other modes apply the
                        // configured proportion pair, passing false as the last argument, where
                        // setNavMapVisionConfig passes true.
                        mapPrivateApi.setCameraCenterProportion(
                                this.mapVisionConfig.getProportions().get(navMode).first,
                                this.mapVisionConfig.getProportions().get(navMode).second,
                                false);
                    }
                    // 分发事件通知
                    for (NavModeObserver navModeObserver : navModeObservers) {
                        // Observers are notified inside the same posted runnable, after the camera
                        // update.
                        navModeObserver.onNavModeChange(navMode, forceChange);
                    }
                });
            };
    // 顶部 UI 元素 TopMargin
    private int topInfoGroupMarginTop = 0;
    // UI 组件配置
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();
    // View Root
    private NavigatorLayerRoot<T> layerRoot;
    private ViewGroup topInfoGroup;
    private Navigator navigator;
    /**
     * Set by the start and stop handlers. Data updates check it so that the start setup runs once
     * instead of on every update.
     */
    private boolean isNavigating;
    // 当前导航模式
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;

    public NavigatorLayerViewCast(Context context) {
        super(context);
        this.init();
    }

    public NavigatorLayerViewCast(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public NavigatorLayerViewCast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Like all field initializers, this runs before the constructor body, so init() and later
     * calls never see it unset unless a caller passes null.
     */
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    /**
     * 初始化方法
     */
    private void init() {
        // inflate view
        LayoutInflater.from(this.getContext())
                .inflate(R.layout.navix_ui_navigation_ride_brief, this);

        // register views
        this.dispatchRegisterViews(this);

        // 处理 findViewById
        topInfoGroup = findViewById(R.id.navix_ui_top_info_group);

        // Hidden until a start event, an early data update or an already-navigating navigator
        // makes it visible.
        this.setVisibility(GONE);
    }

    /**
     * Re-applying the vision config posts a camera update for currentNavMode. Children are told
     * about the start before the map is touched, so they are notified even when no map API exists
     * yet.
     */
    private void onDidStartNavigationReal() {
        this.isNavigating = true;
        this.setVisibility(VISIBLE);
        this.setNavMapVisionConfig(this.mapVisionConfig);

        // 通知所有子 View 开始导航
        this.navEventObservers.notifyObservers(NavEventObserver.class,
                NavEventObserver::onNavigationStartReal);

        if (this.mapPrivateApi == null) {
            return;
        }
        // While navigating, follow is unlocked and the layer root is asked to follow and restore
        // the last known mode. On stop, the lock is restored.
        this.mapPrivateApi.setFollowLocked(false);
        if (this.layerRoot != null) {
            this.layerRoot.setFollowed(true);
            this.layerRoot.setNavMode(this.currentNavMode);
        }
    }


    /**
     * This runs the start steps in reverse. The layer root is left untouched, and only the follow
     * lock is reset.
     */
    private void onDidStopNavigationReal() {
        this.isNavigating = false;
        this.setVisibility(GONE);
        this.navEventObservers.notifyObservers(NavEventObserver.class,
                NavEventObserver::onNavigationStopReal);

        if (this.mapPrivateApi == null) {
            return;
        }
        this.mapPrivateApi.setFollowLocked(true);
    }

    /**
     * 重置 TopMargin
     */
    private void resetTopInfoGroupMargin() {
        // Only positive values are applied. Zero or negative leaves the layout's current margin as
        // it is. For example, 24 sets topMargin to 24 and reassigns the layout params so the
        // change is laid out.
        if (topInfoGroupMarginTop > 0) {
            ViewGroup.MarginLayoutParams layoutParams =
                    ((ViewGroup.MarginLayoutParams) topInfoGroup.getLayoutParams());
            if (layoutParams != null) {
                layoutParams.topMargin = topInfoGroupMarginTop;
                topInfoGroup.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onLayerRootInjected(NavLayerController<T> layerRoot) {
        final NavigatorLayerRoot<T> oldRoot = this.layerRoot;
        final NavigatorLayerRoot<T> newRoot = layerRoot;
        // The callback moves from the old root to the new one only when the root actually changes.
        // Injecting the same root again therefore does not register it twice, and injecting null
        // just detaches it.
        if (oldRoot != newRoot) {
            if (oldRoot != null) {
                oldRoot.removeNavModeChangeCallback(this.navModeChangeCallback);
            }
            if (newRoot != null) {
                newRoot.addNavModeChangeCallback(this.navModeChangeCallback);
            }
        }
        this.layerRoot = newRoot;
    }

    /**
     * 监听导航事件
     *
     * @param navigator nav instance
     */
    @Override
    public void onViewBound(T navigator) {
        this.navigator = navigator;

        if (navigator != null) {
            // The concrete navigator type picks the observer. onViewUnBound repeats the same
            // instanceof test to remove the matching one. Callbacks are delivered on the main
            // looper.
            if (navigator instanceof DriveNavigator) {
                // 动力导航
                navigator.registerObserver(this.simpleNavigatorDriveObserver, Looper.getMainLooper());
            } else {
                navigator.registerObserver(this.simpleNavigatorNonMotorObserver, Looper.getMainLooper());
            }

            // If navigation started before binding, its start event was missed, so the start state
            // is entered here directly.
            if (navigator.isNavigating()) {
                this.onDidStartNavigationReal();
            }
        }

        // Children hear about binding even when navigator is null.
        this.navEventObservers.notifyObservers(NavEventObserver.class, NavEventObserver::onViewBound);
    }

    @Override
    public void onViewUnBound() {
        if (this.navigator != null) {
            if (this.navigator instanceof DriveNavigator) {
                this.navigator.unregisterObserver(this.simpleNavigatorDriveObserver);
            } else {
                this.navigator.unregisterObserver(this.simpleNavigatorNonMotorObserver);
            }
            this.navigator = null;
        }

        this.navEventObservers.notifyObservers(NavEventObserver.class,
                NavEventObserver::onViewUnBound);
    }

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig config) {
        // A null config is stored as is, and the method returns without touching the camera.
        this.mapVisionConfig = config;

        if (this.mapVisionConfig == null) {
            return;
        }

        // The runnable reads mapVisionConfig and currentNavMode when it runs, not when it is
        // posted. A mode change or newer config in the meantime is therefore what gets applied.
        this.post(() -> {
            if (this.mapPrivateApi == null) {
                return;
            }

            // Modes without a proportion entry keep the previous camera center proportion.
            if (this.mapVisionConfig.getProportions().get(this.currentNavMode) == null) {
                return;
            }
            // 调整引导点占比
            mapPrivateApi.setCameraCenterProportion(
                    this.mapVisionConfig.getProportions().get(this.currentNavMode).first,
                    this.mapVisionConfig.getProportions().get(this.currentNavMode).second,
                    true);
            this.requestLayout();
        });
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        // A null config, or one without a map, is ignored and the previous config is kept.
        if (config == null || config.getConfig() == null) {
            return;
        }
        uiComponentConfig = config;

        final Map<UIComponentConfig.UIComponent, Boolean> configMap = config.getConfig();
        // 设置 Map 中的组件
        for (UIComponentConfig.UIComponent key : configMap.keySet()) {

            // 判断是否可见
            final boolean visible = Boolean.TRUE.equals(configMap.get(key));

            // 转换成 ID 然后查找 View
            for (int id : UIComponentIds.getIds(key)) {
                // Non-positive ids are skipped. Any other id is looked up in this view's tree.
                if (id <= 0) {
                    continue;
                }

                // 判断组件是否实现了 ToggleableComponent
                final View componentView = this.findViewById(id);
                // A missing id yields null and fails this check just like a view without toggle
                // support. Both cases are only logged. A component whose config value is null or
                // false is disabled.
                if (componentView instanceof ToggleableComponent) {
                    ((ToggleableComponent) componentView).enable(visible);
                } else {
                    Log.e(TAG, "setComponentVisible " + id + " NOT implemented");
                }
            }
        }
    }

    @Override
    public void setViewMarginConfig(ViewMarginConfig config) {
        // The margin is stored before being applied, so resetTopInfoGroupMargin always uses the
        // latest value.
        this.topInfoGroupMarginTop = config.getExtraMarginTop();
        // 重置
        this.resetTopInfoGroupMargin();
    }
}
