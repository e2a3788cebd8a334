/*
 * Receives drive-navigation callbacks from the native engine as JCE structs. Each payload is
 * converted into public API models through JceConverter and fanned out through ObserverRegistry.
 * Most events go only to NavigatorDriveObserver instances in the navigator registry. Enlarged-map
 * and hide-lane events also go to component listeners, which get the raw JCE structs, and reroute
 * success goes to every BaseNavigatorObserver. Each payload is converted once before dispatch and
 * captured as a final local, so all observers of one event share the same converted object. Raw
 * messages reach an optional observer type that is looked up by reflection.
 */
package com.tencent.navix.core.jni;

import android.graphics.Bitmap;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.core.NavCore;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.DriveRspInfoType;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.common.jce.navcore.JCLaneItem;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.RawMessageInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.enlarged.EnlargedMapListener;
import com.tencent.navix.core.lane.LaneGuideListener;
import com.tencent.navix.core.lane.LaneImageRenderer;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.core.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DriveNavListener extends BaseJceHandler implements DriveJceListener {
    /**
     * The NavCore is handed to BaseJceHandler; this class keeps no fields of its own, so every
     * method works only from its arguments.
     */
    public DriveNavListener(NavCore navCore) {
        super(navCore);
    }

    @Override
    public void arriveWaypoint(JCNavWaypoint jCNavWaypoint) {
        // Conversion happens once, before dispatch, so observers receive the converted NavWaypoint
        // and never the JCE struct.
        final NavWaypoint navWaypoint = JceConverter.toNavWaypoint(jCNavWaypoint);
        // dispatch is given the observer interface and a Caller whose call receives an observer of
        // that type; the anonymous Caller only forwards the captured value, and the same pattern
        // repeats in every method here.
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            @Override
            public void call(NavigatorDriveObserver observer) {
                observer.onArriveWaypoint(navWaypoint);
            }
        });
    }

    @Override
    public void showEnlargedMap(final JCNavEnlargedMapInfo enlargedMapModel) {
        // The parameter is final because the raw struct is also captured for component listeners
        // below, while navigator observers get the converted NavEnlargedMapInfo.
        final NavEnlargedMapInfo navEnlargedMapInfo = JceConverter.toNavEnlargedMapInfo(enlargedMapModel);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            @Override
            public void call(NavigatorDriveObserver observer) {
                observer.onShowEnlargedMap(navEnlargedMapInfo);
            }
        });
        // The component dispatch is issued after the navigator dispatch and passes the original
        // JCE struct, not the converted model.
        ObserverRegistry.componentListeners().dispatch(EnlargedMapListener.class, new Caller<EnlargedMapListener>() {
            @Override
            public void call(EnlargedMapListener listener) {
                listener.showEnlargedMap(enlargedMapModel);
            }
        });
    }

    @Override
    public void deleteAlternativeRoutes(final List<String> list) {
        // The route id list is forwarded as received, with no copy or conversion, so observers see
        // the same list object this method was given.
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onDeleteAlternativeRoutes(list);
            }
        });
    }

    @Override
    public void updateRouteTraffic(List<JCDriveNavRoute> list) {
        // list.size() is read for the log before conversion, so a null list fails here before any
        // observer is notified.
        Logger.d("OnUpdateRouteTraffic : " + list.size());
        final List routeTraffic = JceConverter.toRouteTrafficList(list);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onUpdateRouteTraffic(routeTraffic);
            }
        });
    }

    @Override
    public void offRoute() {
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onOffRoute();
            }
        });
    }

    @Override
    public void hideLaneGuide() {
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onHideLaneGuide();
            }
        });
        // Component listeners are notified after public observers, and both get a plain hide call
        // with no lane data.
        ObserverRegistry.componentListeners().dispatch(LaneGuideListener.class, new Caller<LaneGuideListener>() {
            @Override
            public void call(LaneGuideListener listener) {
                listener.hideLaneGuide();
            }
        });
    }

    @Override
    public void updateNavData(JCDriveNavDataInfo jCDriveNavDataInfo) {
        // One JCE struct feeds two conversions, a location model and a drive data model,
        // dispatched in two separate passes with the location update issued first.
        final NavLocationInfo navLocationInfo = JceConverter.toDriveLocationInfo(jCDriveNavDataInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onNavLocationInfoUpdate(navLocationInfo);
            }
        });
        // The second conversion reads the same struct again, so both models describe the same
        // native update.
        final NavDriveDataInfo navDriveDataInfo = JceConverter.toNavDriveDataInfo(jCDriveNavDataInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onNavDataInfoUpdate(navDriveDataInfo);
            }
        });
    }

    @Override
    public void addAlternativeRoutes(List<JCDriveRoute> list) {
        // As in updateRouteTraffic, size() is read for the log, so the list must be non-null
        // before conversion starts.
        Logger.d("OnAddAlternativeRoutes : " + list.size());
        // Only the alternative list is converted; the second JCDriveRoute argument is passed as
        // null.
        final List routes = JceConverter.toNavDriveRoutes(list, (JCDriveRoute) null);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onAddAlternativeRoutes(routes);
            }
        });
    }

    @Override
    public void hideEnlargedMap(final JCNavEnlargedMapInfo jCNavEnlargedMapInfo) {
        // Unlike showEnlargedMap, observers get onHideEnlargedMap with no argument; only component
        // listeners receive the JCE struct.
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onHideEnlargedMap();
            }
        });
        ObserverRegistry.componentListeners().dispatch(EnlargedMapListener.class, new Caller<EnlargedMapListener>() {
            @Override
            public void call(EnlargedMapListener listener) {
                listener.hideEnlargedMap(jCNavEnlargedMapInfo);
            }
        });
    }

    @Override
    public void showLaneGuide(JCLaneInfo jCLaneInfo) {
        // A lane info with null items_ produces no callback at all, while an empty list still
        // renders bitmaps and notifies observers with an empty lane list.
        if (jCLaneInfo.items_ != null) {
            // The list is presized to the item count, and each JCLaneItem is converted in
            // iteration order, so laneItems keeps the native lane order handed to the renderer.
            final List laneItems = new ArrayList(jCLaneInfo.items_.size());
            Iterator it = jCLaneInfo.items_.iterator();
            while (it.hasNext()) {
                laneItems.add(JceConverter.toLaneItem((JCLaneItem) it.next()));
            }
            // Width and height are written in dp and converted through DensityUtils.dpToPx, so the
            // rendered size follows the device density.
            int laneWidth = DensityUtils.dpToPx(30.0f);
            int laneHeight = DensityUtils.dpToPx(40.0f);
            // Two bitmaps are rendered from the same items and sizes and differ only in the last
            // flag, false here and true for nightBitmap; both are built once, before any observer
            // is called.
            final Bitmap bitmap = LaneImageRenderer.createLaneBitmap(laneItems, laneWidth, laneHeight, null, false);
            final Bitmap nightBitmap = LaneImageRenderer.createLaneBitmap(laneItems, laneWidth, laneHeight, null, true);
            ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
                public void call(NavigatorDriveObserver navigatorDriveObserver) {
                    // A new NavLaneInfo is created per observer call, but every one wraps the same
                    // two bitmaps and the same laneItems list, so an observer that recycles a
                    // bitmap or changes the list affects the others.
                    navigatorDriveObserver.onWillShowLaneGuide(new NavLaneInfo(bitmap, nightBitmap, laneItems));
                }
            });
        }
    }

    @Override
    public void updateParallelRoad(JCParallelRoadStatus jCParallelRoadStatus) {
        final NavParallelRoadStatus parallelRoadStatus = JceConverter.toNavParallelRoadStatus(jCParallelRoadStatus);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onUpdateParallelRoad(parallelRoadStatus);
            }
        });
    }

    @Override
    public void updateRestrictionInfo(JCNavRestrictionInfo jCNavRestrictionInfo) {
    }

    @Override
    public void enterIdleSection(JCNavIdleSectionInfo jCNavIdleSectionInfo) {
        // The idle-section model is converted once and shared by all observers of this event.
        final NavIdleSectionInfo idleSectionInfo = JceConverter.toNavIdleSectionInfo(jCNavIdleSectionInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onEnterIdleSection(idleSectionInfo);
            }
        });
    }

    @Override
    public void recommendRouteInfo(JCRecommendRouteInfo jCRecommendRouteInfo) {
        final NavRecommendRouteInfo recommendRouteInfo = JceConverter.toNavRecommendRouteInfo(jCRecommendRouteInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onRecommendRouteInfo(recommendRouteInfo);
            }
        });
    }

    @Override
    public void mainRouteDidChange(final String routeId, final int reason) {
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                // routeId and reason are forwarded unchanged; reason arrives here as an int,
                // unlike the reroute callbacks that unwrap RouteSearchReason with value().
                navigatorDriveObserver.onMainRouteDidChange(routeId, reason);
            }
        });
    }

    @Override
    public void rerouteDidSucceed(final RouteSearchReason routeSearchReason, JceStruct jceStruct) {
        // The JceStruct is cast to JCDriverRoutePlan, so this listener expects drive plans only;
        // any other struct type throws ClassCastException before dispatch.
        final NavDriveRoutePlan routePlan = JceConverter.toNavDriveRoutePlan((JCDriverRoutePlan) jceStruct);
        // Dispatched to BaseNavigatorObserver rather than NavigatorDriveObserver, so any observer
        // of the base type receives the plan together with the reason as its integer value().
        ObserverRegistry.navigatorObservers().dispatch(BaseNavigatorObserver.class, new Caller<BaseNavigatorObserver>() {
            @Override
            public void call(BaseNavigatorObserver observer) {
                observer.onRerouteDidSucceed(routeSearchReason.value(), routePlan);
            }
        });
    }

    @Override
    public void rerouteDidInFence(RouteSearchReason reason) {
        // reason is captured without final, which Java allows because it is never reassigned.
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onRerouteDidInFence(reason.value());
            }
        });
    }

    @Override
    public void rerouteReject(RouteSearchReason routeSearchReason, DriveRspInfoType driveRspInfoType) {
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                // Both enum arguments reach the observer as their int value() results, not as enum
                // objects.
                navigatorDriveObserver.onRerouteReject(routeSearchReason.value(), driveRspInfoType.value());
            }
        });
    }

    @Override
    public void updateTollStation(JCTollStationInfo jCTollStationInfo) {
        final NavTollStationInfo tollStationInfo = JceConverter.toNavTollStationInfo(jCTollStationInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onTollStationInfoUpdate(tollStationInfo);
            }
        });
    }

    @Override
    public void updateTrafficJam(JCTrafficJamInfo jCTrafficJamInfo) {
        final NavTrafficJamInfo trafficJamInfo = JceConverter.toNavTrafficJamInfo(jCTrafficJamInfo);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onTrafficJamInfoUpdate(trafficJamInfo);
            }
        });
    }

    @Override
    public void clearTrafficJam() {
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                // Clearing is signalled through the same update callback with null, so
                // onTrafficJamInfoUpdate implementations must accept null as meaning no current
                // jam.
                navigatorDriveObserver.onTrafficJamInfoUpdate(null);
            }
        });
    }

    @Override
    public void updateCameraInfo(List<JCNavCameraInfo> list) {
        // The whole camera list is converted before dispatch, and every observer receives the
        // converter's list.
        final List cameraInfos = JceConverter.toNavCameraInfoList(list);
        ObserverRegistry.navigatorObservers().dispatch(NavigatorDriveObserver.class, new Caller<NavigatorDriveObserver>() {
            public void call(NavigatorDriveObserver navigatorDriveObserver) {
                navigatorDriveObserver.onCameraInfoUpdate(cameraInfos);
            }
        });
    }

    @Override
    public void dispatchRawMessage(final RawMessageInfo rawMessageInfo) {
        // The raw observer lives in an optional extension module, so it is resolved reflectively.
        try {
            // The class is looked up by name on every raw message; when it cannot be found, the
            // ClassNotFoundException is printed and nothing is dispatched.
            final Class<?> cls = Class.forName("com.tencent.navix.ext.NavigatorRawObserver");
            // The raw Class cast lets dispatch accept a type unknown at compile time, so each
            // observer arrives as a plain Object.
            ObserverRegistry.navigatorObservers().dispatch((Class) cls, new Caller<Object>() {
                public void call(Object navigatorRawObserver) {
                    try {
                        // The method is resolved per observer as onRawMessage(int, byte[]); type_
                        // is boxed to Integer for invoke and data_ is passed as the byte array
                        // itself.
                        cls.getMethod("onRawMessage", new Class[]{Integer.TYPE, byte[].class}).invoke(navigatorRawObserver, new Object[]{Integer.valueOf(rawMessageInfo.type_), rawMessageInfo.data_});
                    } catch (NoSuchMethodException e) {
                        // Lookup, access and invocation failures are printed and not rethrown from
                        // call.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
