/*
 * Drives the map layer directly through KeloopMapFactory, without any app screen: drawing on the
 * map view, continuous location, ride routing and reverse geocoding. Each test gets a freshly
 * started server whose base URL ShadowURLNetImpl receives, a TencentMapSDK key in the package
 * meta-data and an initialised factory, and tearDown stops the server again. The location and
 * search tests hand listeners to the services, then idle the main looper so queued callbacks run
 * before the assertions read the lists those listeners fill.
 */
package com.evsatro.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.evsatro.stubserver.StubServer;
import com.example.core_map.entity.MDBLocationLogEntity;
import com.example.core_map.entity.MLatLng;
import com.example.core_map.entity.MLocationClientOption;
import com.example.core_map.entity.MMarkerOptions;
import com.example.core_map.entity.MPolylineOptions;
import com.example.core_map.entity.MRouteSearchParams;
import com.example.core_map.entity.MRouteSearchResult;
import com.example.core_map.entity.MapSearchParameters;
import com.example.core_map.factroy.KeloopMapFactory;
import com.example.core_map.interfaces.MapLocationService;
import com.example.core_map.interfaces.MapSearchService;
import com.example.core_map.view.KeloopMapView;
import com.tencent.tencentmap.mapsdk.maps.PlainMapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The map layer (core_map through tencent_map) on this host: the map view falls back to the plain
 * renderer, fixes come from the platform location manager, routes from the plain planner and
 * search answers from the server stand-in's shops and addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowURLNetImpl.class,
        instrumentedPackages = "com.tencent.map.tools.net.adapter")
public class MapLayerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // StubServer.start returns the base URL. Setting it before initMap means every search
        // request from here on goes to this test's server.
        ShadowURLNetImpl.baseUrl = StubServer.start();
        ApplicationInfo info = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // A package without meta-data has a null Bundle, so one is made before the key is put.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("TencentMapSDK", "stub-tencent-key");
        KeloopMapFactory.INSTANCE.initMap(true, "stub-tencent-key", app, "device-1");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void mapViewDrawsMarkersAndLinesOnThePlainRenderer() {
        KeloopMapView mapView = new KeloopMapView(app, null);
        mapView.addMapView(mapView, null);
        MMarkerOptions marker = new MMarkerOptions();
        marker.setPosition(new MLatLng(30.2421, 120.1701));
        marker.setTitle("0");
        // The marker is kept under the key "shop", which markerRemove and markerIsNull use below.
        mapView.addMarker("shop", marker);
        MPolylineOptions line = new MPolylineOptions();
        line.getPoints().add(new MLatLng(30.2421, 120.1701));
        line.getPoints().add(new MLatLng(30.2523, 120.1785));
        mapView.addPolyline(line);

        // The cast throws ClassCastException if the view is not the plain renderer, so the test
        // also proves which renderer was chosen.
        PlainMapView plain = (PlainMapView) mapView.getMapView();
        assertEquals(1, plain.getMarkers().size());
        assertEquals("0", plain.getMarkers().get(0).getTitle());
        assertEquals(2, plain.getPolylines().get(0).getPoints().size());
        mapView.markerRemove("shop");
        assertTrue(mapView.markerIsNull("shop"));
    }

    @Test
    public void locationFixReachesTheContinuousListener() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<MLatLng> fixes = new ArrayList<>();
        List<MDBLocationLogEntity> logs = new ArrayList<>();
        MapLocationService service = KeloopMapFactory.INSTANCE.createMapLocationService(app);
        service.startContinuousLocation(new MLocationClientOption(), new MapLocationService.OnLocationChangedListener() {
            @Override
            public void handleLocationResult(MLatLng latLng, float bearing) {
                fixes.add(new MLatLng(latLng.getLatitude(), latLng.getLongitude()));
            }

            @Override
            public void handleLocationFinish(MDBLocationLogEntity result) {
                logs.add(result);
            }

            // Errors are ignored here; a failed fix shows up instead as an empty fixes list in the
            // assertion below.
            @Override
            public void handleLocationError(String errorMsg) {
            }
        }, null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling the main looper runs the callbacks queued by the simulated fix before the
        // assertions read the lists.
        ShadowLooper.idleMainLooper();

        assertEquals(1, fixes.size());
        assertEquals(30.25, fixes.get(0).getLatitude(), 1e-9);
        assertTrue(logs.get(0).isIs_location_success());
        // The log writes longitude first, 120.16 then 30.25, the reverse of the latitude,
        // longitude order of the MLatLng constructor.
        assertEquals("120.16,30.25", logs.get(0).getLocation());
    }

    @Test
    public void rideRouteRunsFromStartToEnd() {
        List<MRouteSearchResult> results = new ArrayList<>();
        MapSearchService search = KeloopMapFactory.INSTANCE.createMapSearchService(app);
        // createRouteSearch takes the listener before asyncRideRouteSearch starts, so the result
        // has somewhere to go.
        search.createRouteSearch(new MapSearchParameters(), new RouteListener(results));
        search.asyncRideRouteSearch(new MRouteSearchParams(new MLatLng(30.2421, 120.1701), new MLatLng(30.2523, 120.1785), 2), "");
        ShadowLooper.idleMainLooper();

        // get(0) throws IndexOutOfBoundsException if no result arrived while the looper was idled.
        MRouteSearchResult route = results.get(0);
        assertEquals(new MLatLng(30.2421, 120.1701), route.getStartPos());
        assertEquals(new MLatLng(30.2523, 120.1785), route.getTargetPos());
        // More than 2 points means the route bends through intermediate points rather than joining
        // start and end with one straight segment.
        assertTrue(route.getPointline().size() > 2);
    }

    @Test
    public void reverseGeocodeNamesTheNearestShop() throws Exception {
        List<String> addresses = new ArrayList<>();
        MapSearchService search = KeloopMapFactory.INSTANCE.createMapSearchService(app);
        search.reverseGeocode(new MLatLng(30.2421, 120.1702), 500f, new MapSearchService.OnReverseGeocodeResultListener() {
            @Override
            public void onReverseGeocodeResult(String address) {
                addresses.add(address);
            }

            @Override
            public void onReverseGeocodeError(String msg) {
                // An error is stored as text too, so the assertEquals below prints the error
                // message instead of failing on an empty list.
                addresses.add("error: " + msg);
            }
        });
        // Waits up to 50 rounds of 100 ms, about 5 seconds, idling the main looper each round so a
        // posted callback can run. It stops as soon as an address or an error has arrived.
        for (int i = 0; i < 50 && addresses.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // If nothing arrived within those 5 seconds, get(0) throws rather than failing the
        // assertion.
        assertEquals("老街面馆附近", addresses.get(0));
    }

    /**
     * Collects every kind of route result into one list, whichever of drive, walk or ride the
     * search reports.
     */
    private static final class RouteListener implements MapSearchService.OnRouteSearchResultListener {
        private final List<MRouteSearchResult> results;

        RouteListener(List<MRouteSearchResult> results) {
            this.results = results;
        }

        @Override
        public void onRouteSearchError(String msg) {
            // assertFalse with true always fails, turning any routing error into a test failure
            // that carries the error message.
            assertFalse(msg, true);
        }

        @Override
        public void onDriveRouteSearchResult(MRouteSearchResult result) {
            results.add(result);
        }

        @Override
        public void onWalkRouteSearchResult(MRouteSearchResult result) {
            results.add(result);
        }

        @Override
        public void onRideRouteSearchResult(MRouteSearchResult result) {
            results.add(result);
        }
    }
}
