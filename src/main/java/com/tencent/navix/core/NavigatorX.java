/*
 * Shared base for the drive, walk and ride navigators. It wires native navigator events into an
 * observer hub, manages the location source, and runs navigation start and stop on the main
 * thread. Start and stop state lives in static atomic flags shared by every instance:
 * startNavigation defers itself while a stop is in flight, or else posts a start that claims
 * startInFlight. The state observer resets those flags when a start, a start failure or a stop is
 * reported, and it replays a deferred start after a stop. A start is simulated only if simulator()
 * was called earlier and the simulator is enabled.
 */
package com.tencent.navix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.NavEnumConverter;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.logevent.LogEventRecorder;
import com.tencent.navix.core.common.reporter.NavReporterHub;
import com.tencent.navix.core.crashreport.CrashReporter;
import com.tencent.navix.core.jni.BaseJceHandler;
import com.tencent.navix.core.jni.DriveNavListener;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.jni.RideNavListener;
import com.tencent.navix.core.location.LocationController;
import com.tencent.navix.core.location.LocationService2;
import com.tencent.navix.core.location.LocationServiceImpl;
import com.tencent.navix.core.simulator.SimulatorImpl;
import com.tencent.navix.core.util.Logger;
import com.tencent.navix.internal.NavigatorObserverAdapter;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 导航对象 抽象类
 */
public abstract class NavigatorX implements Navigator {

    private static final String TAG = "NavigatorX";

    /**
     * navigatorJni native层
     */
    public static NavigatorJNI navigatorJni;

    /**
     * 标记导航启动是否在处理中，避免重复启动
     */
    private static final AtomicBoolean startInFlight = new AtomicBoolean(false);

    /**
     * 标记导航是否已启动
     */
    private static final AtomicBoolean navigating = new AtomicBoolean(false);

    /**
     * 标记导航是否在停止中
     */
    private static final AtomicBoolean stopInFlight = new AtomicBoolean(false);

    /**
     * 停止导航过程中延后执行的启动任务
     */
    private static volatile Runnable pendingStart = null;

    /**
     * Static, so every navigator instance shares it. dayNightObserver writes it, and that
     * observer is registered only from a start until the following stop; stopNavigation also
     * clears it when removing that observer.
     */
    public static boolean navigationStarted = false;

    /**
     * Elapsed-realtime milliseconds since boot, taken when the latest start was reported; stop
     * does not reset it.
     */
    public static long navigationStartTime = 0L;

    /**
     * Only driving, walking and riding are accepted; any other mode throws before any wiring is
     * done. Walking and riding share RideNavListener, which is given the mode.
     */
    public NavigatorX(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;

        /**-----------------监听配置-----------------*/
        switch (travelMode) {
            case TravelModeDriving:
                jniBridge = new DriveNavListener(this.observers);
                break;
            case TravelModeWalking:
            case TravelModeRiding:
                jniBridge = new RideNavListener(travelMode, this.observers);
                break;
            default:
                throw new IllegalStateException("Illegal TravelMode =" + travelMode);
        }
        // The native bridge is a static shared by all navigators, so only the first instance
        // constructed fetches it.
        if (navigatorJni == null) {
            navigatorJni = NavigatorJNI.instance();
        }

        // Only a driving navigator installs its JNI observer here; every mode installs it again
        // inside the posted start, just before native start is called.
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving) {
            navigatorJni.setNavigatorJNIObserver(jniBridge.getJniObserver());
        }
        locationListener = new LocationController(observers, navigatorJni, travelMode.asValue());

        // Logging and reporting sinks are attached to the same hub, so they receive the same
        // dispatched events as registered observers.
        this.observers.attach(Logger.getInstance()); //LOG输出工具
        this.observers.attach(NavReporterHub.getInstance()); //埋点输出工具

        this.context = NavigatorContext.share();

        // The missing-config check comes first because the privacy check that follows reads from
        // that config.
        if (context.getConfig() == null) {
            throw new RuntimeException("Navigator must be initialized first");
        }
        if (!context.getConfig().isUserAgreedPrivacy()) {
            throw new RuntimeException("Navigator must be agreed user's privacy first");
        }
        // The state observer stays registered for the life of the instance, unlike
        // dayNightObserver, which is added at each start and removed at stop.
        registerObserver(navigationStateObserver);
    }

    /**
     * Keeps the static start flags in step with lifecycle events reported for this instance; since
     * the flags are static, this affects every navigator.
     */
    private final NavigatorObserverAdapter navigationStateObserver = new NavigatorObserverAdapter() {
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // A successful start ends the in-flight phase, so later start attempts are rejected by
            // the navigating flag instead.
            startInFlight.set(false);
            navigating.set(true);
            CrashReporter.getInstance().addTag("in_navigation");
        }

        @Override
        public void onDidStartNavigationFail(String routeId, NavNavigationStartFail reason) {
            super.onDidStartNavigationFail(routeId, reason);
            // A failed start only releases the in-flight claim so another attempt can proceed;
            // navigating keeps its value.
            startInFlight.set(false);
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            // All flags are cleared before a deferred start is replayed, so that start passes the
            // navigating and startInFlight guard.
            startInFlight.set(false);
            navigating.set(false);
            CrashReporter.getInstance().removeTag("in_navigation");
            stopInFlight.set(false);
            // Only one deferred start is kept: each startNavigation during the same stop
            // overwrites it, so only the latest route id is started.
            Runnable pending = pendingStart;
            if (pending != null) {
                pendingStart = null;
                Logger.info("NavigatorX onDidStopNavigation, run pending start", LogEvent.Navigator);
                // Posted rather than run inline, so the deferred start runs on the main thread
                // after this stop dispatch returns.
                new Handler(Looper.getMainLooper()).post(pending);
            }
        }

    };

    /**
     * Registered between a start and the matching stop; it forwards day/night changes to the
     * native side and records the start flag and time.
     */
    private final NavigatorObserverAdapter dayNightObserver = new NavigatorObserverAdapter() {
        @Override
        public void onDayNightStatusChange(NavDayNightStatus status) {
            super.onDayNightStatusChange(status);
            // Status events overwrite any value cached by setDayNightMode, and the new status is
            // sent to the native layer for this travel mode.
            dayNightStatus = status;
            navigatorJni.setDayNightMode(travelMode.asValue(), NavEnumConverter.toJni(status));
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            navigationStarted = true;
            navigationStartTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            navigationStarted = false;
        }
    };

    public final NavigatorContext context;
    /**
     * 观察者列表
     */
    public final NavCore observers = new NavCore();
    /**
     * jni事件分发的目的地
     */
    private final BaseJceHandler jniBridge;
    /**
     * 定位与日夜模式监听
     */
    private final LocationController locationListener;
    /**
     * Starts as DAY; it changes through setDayNightMode for fixed modes or through status events
     * while navigating.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;
    /**
     * Created lazily by simulator(); while it is null, startRoute always takes the real-navigation
     * path.
     */
    private SimulatorImpl simulator;
    private NavigatorTTSPlayer ttsPlayer;
    /**
     * 出行方式
     */
    public final NavRouteReqParam.TravelMode travelMode;

    /**
     * 位置管理器
     */
    private LocationService2 locationApiImpl;

    /**
     * 位置管理器API
     *
     * @return 位置管理器
     */
    @Override
    public LocationService2 locationApi() {
        // Created on first use from the app context and the configured device id; every location
        // call in this class goes through this method.
        if (locationApiImpl == null) {
            locationApiImpl = new LocationServiceImpl(context.getApplicationContext(), context.getConfig().getDeviceId());
        }
        return locationApiImpl;
    }

    /**
     * Starts real positioning with a per-mode argument (driving 0, walking 1, riding 2), then
     * gives the native side the fusion-location handle read after that start.
     */
    public void setupLocation() {
        switch (travelMode) {
            case TravelModeDriving:
                locationApi().startNavigationLocation(0);
                break;
            case TravelModeRiding:
                locationApi().startNavigationLocation(2);
                break;
            case TravelModeWalking:
                locationApi().startNavigationLocation(1);
                break;
        }
        navigatorJni.setFusionLocationHandle(travelMode.asValue(), locationApi().getFusionLocationHandle());
    }


    /**
     * 获取日夜模式
     */
    @Override
    public NavDayNightMode getNavDayNightMode() {
        // The constructor always creates a controller, so AUTO is only a fallback.
        if (locationListener != null) {
            return locationListener.getDayNightMode();
        }
        return NavDayNightMode.AUTO;
    }


    /**
     * 获取导航日夜模式状态
     *
     * @return 导航日夜状态
     */
    @Override
    public NavDayNightStatus getNavDayNightStatus() {
        return this.dayNightStatus;
    }

    /**
     * 获取语音播报模式
     * 详见 {@link NavigatorX#setTTSMode(NavTTSMode)}
     */
    @Override
    public NavTTSMode getTTSMode() {
        return this.ttsMode;
    }

    /**
     * 获取TTS播放器
     */
    @Override
    public NavigatorTTSPlayer getTTSPlayer() {
        return ttsPlayer;
    }

    /**
     * The simulation counterpart of setupLocation: it uses the same per-mode arguments and sends
     * the fusion handle again; startSimulation calls it where a real start calls setupLocation.
     */
    public void clearLocationMode() {
        switch (travelMode) {
            case TravelModeDriving:
                locationApi().startSimulationLocation(0);
                break;
            case TravelModeRiding:
                locationApi().startSimulationLocation(2);
                break;
            case TravelModeWalking:
                locationApi().startSimulationLocation(1);
                break;
        }
        navigatorJni.setFusionLocationHandle(travelMode.asValue(), locationApi().getFusionLocationHandle());
    }

    public void stopLocation() {
        locationApi().stopLocation();
    }

    @Override
    public void bindView(NavigatorLayerRoot viewHolder) {
        viewHolder.onViewBound(this);
    }

    /**-------------------导航任务管理-------------------*/

    /**
     * 是否开启导航
     */
    @Override
    public boolean isNavigating() {
        Log.d("jdoe", "isNavigating " + startInFlight.get() + " | " + navigating.get());
        // Only the navigating flag counts, so a start that is still in flight reports false.
        return navigating.get();
    }

    /**
     * 注册导航观察者
     */
    @Override
    public boolean registerObserver(BaseNavigatorObserver observer) {
        return this.observers.addObserver(observer, null);
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer, Looper looper) {
        return this.observers.addObserver(observer, looper);
    }

    @Override
    public boolean registerObserver(NavigatorLogObserver observer, Looper looper) {
        return this.observers.addObserver(observer, looper);
    }

    /**
     * 注销导航观察者
     */
    @Override
    public boolean unregisterObserver(BaseNavigatorObserver observer) {
        return this.observers.removeObserver(observer);
    }

    @Override
    public boolean unregisterObserver(NavigatorLogObserver observer) {
        return this.observers.removeObserver(observer);
    }


    /**
     * 重复语音播报
     */
    @Override
    public void repeatTTS() {
        navigatorJni.repeatTts(travelMode.asValue());
    }

    /**
     * 重算路线
     */
    @Override
    public void reroute(NavRerouteReqParam rerouteParam) {
        // The result of rerouteOn is dropped, so an invalid parameter is only logged.
        rerouteOn(rerouteParam);
    }

    /**
     * 指定重算路线
     *
     * @param rerouteParam 重算参数
     * @return 重算结果
     */
    @Override
    public boolean rerouteOn(NavRerouteReqParam rerouteParam) {
        // Returns false without calling native when checkValid fails; true means the request was
        // sent, not that a new route was found.
        if (rerouteParam.checkValid()) {
            Logger.info("执行重算", LogEvent.RoutePlanService);
            navigatorJni.reroute(travelMode.asValue(), rerouteParam);
        } else {
            Logger.error("重算参数校验失败", LogEvent.RoutePlanService);
            return false;
        }
        return true;
    }

    @Override
    public void setDayNightMode(NavDayNightMode dayNightMode) {
        // The mode goes to the location controller, but only fixed DAY or NIGHT update the cached
        // status at once; any other mode leaves it until a status event arrives.
        locationListener.setDayNightMode(dayNightMode);
        if (dayNightMode == NavDayNightMode.DAY) {
            dayNightStatus = NavDayNightStatus.DAY;
        } else if (dayNightMode == NavDayNightMode.NIGHT) {
            dayNightStatus = NavDayNightStatus.NIGHT;
        }
    }

    /**
     * 设置语音播报模式
     */
    @Override
    public void setTTSMode(NavTTSMode ttsMode) {
        // The mode is cached, applied natively for this travel mode, then sent to every
        // BaseNavigatorObserver through onTtsModeChange.
        this.ttsMode = ttsMode;
        navigatorJni.setTtsMode(travelMode.asValue(), NavEnumConverter.toJni(ttsMode));
        observers.observerDispatcher().dispatch(BaseNavigatorObserver.class, new Streams.Callback<BaseNavigatorObserver>() {
            @Override
            public void callback(BaseNavigatorObserver obj) {
                obj.onTtsModeChange(ttsMode);
            }
        });
    }

    @Override
    public void setTTSPlayer(NavigatorTTSPlayer ttsPlayer) {
        // The player is cached for getTTSPlayer and also handed to the JNI bridge; a null player
        // is accepted but logged as a report event.
        this.ttsPlayer = ttsPlayer;
        jniBridge.setTTSPlayer(ttsPlayer);
        if (ttsPlayer == null) {
            NavReporterHub.event("TTS_PLAYER_NULL", DriveNavigator.REPORT_TAG, "").commit();
        }
    }

    @Override
    public Simulator simulator() {
        // Created once and kept, so the simulator settings persist and every later startRoute
        // checks them.
        if (this.simulator == null) {
            this.simulator = new SimulatorImpl(this);
        }
        return this.simulator;
    }

    @Override
    public void stopNavigation() {
        /**
         * 导航已开启时标记停止阶段，在主线程清理资源
         */
        if (navigating.get()) {
            // Set on the calling thread before cleanup is posted, so a startNavigation arriving in
            // between is deferred; only onDidStopNavigation clears it.
            stopInFlight.set(true);
        }
        // Cleanup undoes what a start attached: the location observer and dayNightObserver are
        // removed before the native stop, then positioning stops and the direction listener is
        // detached.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            locationApi().removeLocationObserver(locationListener);
            unregisterObserver(dayNightObserver);
            navigationStarted = false;
            navigatorJni.stopNavi(travelMode.asValue());
            stopLocation();
            TencentLocationAdapter tencentLocationAdapter = locationApi().getLocationAdapter();
            if (tencentLocationAdapter != null) {
                tencentLocationAdapter.removeNaviDirectionListener(locationListener);
            }
        });
    }

    /**
     * 移除绑定的资源
     *
     * @param viewHolder 窗体实例
     */
    @Override
    public void unbindView(NavigatorLayerRoot viewHolder) {
        viewHolder.onViewUnBound();
    }

    /**-----------------实车导航-----------------*/

    //在主线程启动导航
    private void startOnMainThread(final String routeId) {
        // The guard runs on the main thread: a start is rejected with a failure event if
        // navigation is already on or another start holds startInFlight, and compareAndSet makes
        // the claim atomic.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (navigating.get() || !startInFlight.compareAndSet(false, true)) {
                notifyStartFail(routeId);
                return;
            }
            // Native observer, location observer, dayNightObserver and real positioning are all
            // set up before startNavi, so listeners are in place for the first native events and
            // fixes.
            navigatorJni.setNavigatorJNIObserver(jniBridge.getJniObserver());
            locationApi().addLocationObserver(locationListener, 1000);
            registerObserver(dayNightObserver);
            setupLocation();
            navigatorJni.startNavi(travelMode.asValue(), routeId);
            TencentLocationAdapter tencentLocationAdapter = locationApi().getLocationAdapter();
            if (tencentLocationAdapter != null) {
                tencentLocationAdapter.addNaviDirectionListener(locationListener);
            }
        });
    }

    @Override
    public void startNavigation(String routeId) {
        // While a stop is pending, the start is stored and not run; onDidStopNavigation posts it
        // later.
        if (stopInFlight.get()) {
            Logger.info("NavigatorX stopInFlight, defer startNavigation routeId=" + routeId, LogEvent.Navigator);
            pendingStart = () -> startRoute(routeId);
            return;
        }
        startRoute(routeId);
    }

    private void startRoute(String routeId) {
        // Real navigation runs when no simulator was ever created or the simulator is disabled;
        // otherwise the config type picks the arguments passed to startSimulateNavi.
        boolean simulate = simulator != null;
        if (!simulate) {
            startOnMainThread(routeId);
        } else if (simulator.isSimulateEnabled()) {
            if (simulator.getSimulatorConfig().getType() == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE) {
                // Along-route simulation uses the configured speed and is the only branch with
                // isSimulate true; it also resets the external-location counter.
                startSimulation(routeId, simulator.getSimulatorConfig().getSimulateSpeed(), "", true, false);
                externalLocationCount = 0;
            } else if (simulator.getSimulatorConfig().getType()
                    == SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE) {
                // If the replay file is missing or unreadable, this branch starts nothing.
                File file = simulator.getSimulatorConfig().getReplayFile();
                if (file != null && file.exists() && file.canRead()) {
                    startSimulation(routeId, 0, file.getAbsolutePath(), false, false);
                }
            } else if (simulator.getSimulatorConfig().getType()
                    == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE) {
                startSimulation(routeId, simulator.getSimulatorConfig().getSimulateSpeed(), "", false, false);
            } else if (simulator.getSimulatorConfig().getType() == SimulatorConfig.Type.USE_EXTERNAL_LOCATIONS) {
                // External-location mode starts with speed 0 and no path; positions then reach
                // native through updateExternalLocation.
                startSimulation(routeId, 0, "", false, true);
            }
        } else {
            startOnMainThread(routeId);
        }
        // This runs on the caller thread, before the posted start has passed its guard.
        if (Logger.getInstance() instanceof LogEventRecorder) {
            ((LogEventRecorder) Logger.getInstance()).onStartNavigation();
        }
    }

    /**
     * Uses the same guard and claim as startOnMainThread, but the real location observer is
     * removed and positioning switches to simulation before startSimulateNavi.
     */
    private void startSimulation(final String routeId, final int speed, final String path, final boolean isSimulate, final boolean useExternalLocations) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (navigating.get() || !startInFlight.compareAndSet(false, true)) {
                notifyStartFail(routeId);
                return;
            }
            navigatorJni.setNavigatorJNIObserver(jniBridge.getJniObserver());
            locationApi().removeLocationObserver(locationListener);
            registerObserver(dayNightObserver);
            clearLocationMode();
            navigatorJni.startSimulateNavi(travelMode.asValue(), routeId, speed, path, isSimulate, useExternalLocations);
            TencentLocationAdapter tencentLocationAdapter = locationApi().getLocationAdapter();
            if (tencentLocationAdapter != null) {
                tencentLocationAdapter.addNaviDirectionListener(locationListener);
            }
        });
    }

    /**
     * Dispatched when the main-thread guard rejects a start; observers get code 1001 with the
     * rejected route id.
     */
    private void notifyStartFail(final String routeId) {
        final NavNavigationStartFail reason = new NavNavigationStartFail(1001, "导航已开启或开启中...");
        observers.observerDispatcher().dispatch(BaseNavigatorObserver.class, new Streams.Callback<BaseNavigatorObserver>() {
            @Override
            public void callback(BaseNavigatorObserver obj) {
                obj.onDidStartNavigationFail(routeId, reason);
            }
        });
    }

    /**
     * 外部定位更新计数
     */
    private int externalLocationCount = 0;

    /**
     * 外部定位数据
     *
     * @param gpsLocation 定位数据
     */
    public void updateExternalLocation(NavGpsLocation gpsLocation) {
        // Null fixes are ignored and not counted.
        if (gpsLocation == null) {
            return;
        }
        JCLocation location = JceConverter.toJCLocation(gpsLocation);
        Log.d(TAG, "updateExternalLocation location = " + location);
        navigatorJni.updateExternalLocation(travelMode.asValue(), location);

        // The counter is checked before it is incremented, so counts 0, 10, 20 report the 1st,
        // 11th and 21st fixes; report errors are printed and swallowed, so forwarding to native is
        // unaffected.
        if (externalLocationCount % 10 == 0) {
            try {
                BizContext ctx = NavigatorContext.share().getBizContext();
                if (ctx != null) {
                    SDKReport reporter = ctx.getComponent(SDKReport.class);
                    reporter.report(NaiveEventData.logEventBuilder("nav_core_log")
                            .withData("lat", gpsLocation.getLatitude() + "")
                            .withData("lng", gpsLocation.getLongitude() + "")
                            .withData("speed", gpsLocation.getVelocity() + "")
                            .withData("direction", gpsLocation.getDirection() + "")
                            .withData("accuracy", gpsLocation.getAccuracy() + "")
                            .withData("phoneDirection", gpsLocation.getPhoneDirection() + "")
                            .withData("time", gpsLocation.getTime() + "")
                            .build());
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        externalLocationCount++;
    }

    /**
     * Private PublicObserver overloads; adding passes a null looper unless one is given.
     */
    private boolean unregisterObserver(PublicObserver gNavigatorObserver) {
        return this.observers.removeObserver(gNavigatorObserver);
    }

    private boolean registerObserver(PublicObserver gNavigatorObserver) {
        return this.observers.addObserver(gNavigatorObserver, null);
    }

    private boolean registerObserver(PublicObserver gNavigatorObserver, Looper consumerLooper) {
        return this.observers.addObserver(gNavigatorObserver, consumerLooper);
    }

}
