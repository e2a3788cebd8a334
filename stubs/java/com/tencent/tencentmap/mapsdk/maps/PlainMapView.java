// Stand-in for the vector map SDK's native renderer (libtxmapengine, which cannot load on the JVM): takes MapView's place, keeps the overlays its TencentMap is given and draws markers and lines plainly.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.MotionEvent;

import com.tencent.map.sdk.utilities.heatmap.Gradient;
import com.tencent.map.sdk.utilities.heatmap.HeatMapTileProvider;
import com.tencent.map.sdk.utilities.heatmap.WeightedLatLng;
import com.tencent.tencentmap.mapsdk.maps.model.CamerParameter;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.Tile;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlayOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view shows the box around everything drawn (or around the camera target when nothing is),
 * so a tap converts back to the point under it: a tap near a marker clicks the marker, any other
 * tap clicks the map at that point. Camera moves finish at once: the camera takes the update's target
 * and zoom before the change listener hears of it; the camera target follows the my-location fixes.
 */
public class PlainMapView extends BaseMapView {
    private static final float MARKER_RADIUS = 12f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final Map<TileOverlay, Map<String, Object>> tileStates = new HashMap<>();
    /** TencentMap's listeners and settings, by property name ("onMapClickListener", ...). */
    private final Map<String, Object> mapState = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TencentMap map;
    private final UiSettings uiSettings;
    private final TencentMapContext mapContext;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 16f, 0f, 0f);
    private int overlayCount;
    /** Box shown on screen: south, west, north, east. */
    private final double[] box = new double[4];

    public PlainMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Every TencentMap call not handled in onMapCall only stores or returns a property, so
        // calls such as getProjection give null in this stub, whereas the SDK returns a working
        // object.
        map = proxy(TencentMap.class, this::onMapCall);
        uiSettings = proxy(UiSettings.class, (method, args) -> bean(new HashMap<>(), method, args));
        mapContext = proxy(TencentMapContext.class, (method, args) -> {
            switch (method.getName()) {
                case "createHeatMapTileProvider":
                    return new PlainHeatMapTileProvider((HeatMapTileProvider.Builder) args[0]);
                case "getContext":
                    return getContext();
                default:
                    return zero(method.getReturnType());
            }
        });
    }

    @Override
    public TencentMap getMap() {
        return map;
    }

    @Override
    public TencentMap getMap(TencentMapOptions options) {
        return map;
    }

    /**
     * The lifecycle calls do nothing in this stub, whereas the SDK's MapView passes them on to its
     * rendering engine.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The lines on the map now. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** The tile layers (heat maps) on the map now. */
    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    /** The points of the heat maps on the map now. */
    public List<LatLng> getHeatPoints() {
        List<LatLng> points = new ArrayList<>();
        for (TileOverlay overlay : tileOverlays) {
            Object provider = ((Map<?, ?>) tileStates.get(overlay)).get("tileProvider");
            if (provider instanceof PlainHeatMapTileProvider) {
                for (WeightedLatLng point : ((PlainHeatMapTileProvider) provider).data) {
                    points.add(point.getPoint());
                }
            }
        }
        return points;
    }

    private Object onMapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                return addMarker((MarkerOptions) args[0]);
            case "addPolyline":
                return addPolyline((PolylineOptions) args[0]);
            case "addTileOverlay":
                return addTileOverlay((TileOverlayOptions) args[0]);
            case "clear":
            case "clearAllOverlays":
                markers.clear();
                polylines.clear();
                tileOverlays.clear();
                tileStates.clear();
                invalidate();
                return null;
            case "getUiSettings":
                return uiSettings;
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
                finishCameraMove(args);
                return null;
            case "setMyLocationEnabled":
                setMyLocationEnabled((Boolean) args[0]);
                return null;
            // This is always false here, even after onDestroy, whereas the SDK's map reports true
            // once it is destroyed.
            case "isDestroyed":
                return false;
            case "getMapContext":
                return mapContext;
            default:
                return bean(mapState, method, args);
        }
    }

    private Marker addMarker(MarkerOptions options) {
        Map<String, Object> state = new HashMap<>();
        state.put("id", "marker" + overlayCount++);
        state.put("position", options.getPosition());
        state.put("title", options.getTitle());
        state.put("rotation", options.getRotation());
        state.put("visible", options.isVisible());
        state.put("options", options);
        Marker[] marker = new Marker[1];
        marker[0] = proxy(Marker.class, (method, args) -> {
            switch (method.getName()) {
                case "remove":
                    markers.remove(marker[0]);
                    invalidate();
                    return null;
                case "showInfoWindow":
                    state.put("infoWindowShown", true);
                    return null;
                case "hideInfoWindow":
                    state.put("infoWindowShown", false);
                    return null;
                default:
                    Object result = bean(state, method, args);
                    invalidate();
                    return result;
            }
        });
        markers.add(marker[0]);
        invalidate();
        return marker[0];
    }

    private Polyline addPolyline(PolylineOptions options) {
        Map<String, Object> state = new HashMap<>();
        state.put("id", "polyline" + overlayCount++);
        state.put("points", new ArrayList<>(options.getPoints()));
        state.put("polylineOptions", options);
        Polyline[] polyline = new Polyline[1];
        polyline[0] = proxy(Polyline.class, (method, args) -> {
            if (method.getName().equals("remove")) {
                polylines.remove(polyline[0]);
                invalidate();
                return null;
            }
            Object result = bean(state, method, args);
            invalidate();
            return result;
        });
        polylines.add(polyline[0]);
        invalidate();
        return polyline[0];
    }

    private TileOverlay addTileOverlay(TileOverlayOptions options) {
        Map<String, Object> state = new HashMap<>();
        state.put("id", "tile" + overlayCount++);
        state.put("tileProvider", options.getTileProvider());
        TileOverlay[] overlay = new TileOverlay[1];
        overlay[0] = proxy(TileOverlay.class, (method, args) -> {
            if (method.getName().equals("remove")) {
                tileOverlays.remove(overlay[0]);
                tileStates.remove(overlay[0]);
                invalidate();
                return null;
            }
            return bean(state, method, args);
        });
        tileOverlays.add(overlay[0]);
        tileStates.put(overlay[0], state);
        invalidate();
        return overlay[0];
    }

    private void finishCameraMove(Object[] args) {
        if (args.length > 0 && args[0] instanceof CameraUpdate) {
            camera = moved(((CameraUpdate) args[0]).getParams());
            invalidate();
        }
        Object changing = mapState.get("onCameraChangeListener");
        if (changing instanceof TencentMap.OnCameraChangeListener) {
            ((TencentMap.OnCameraChangeListener) changing).onCameraChange(camera);
        }
        for (Object arg : args) {
            if (arg instanceof TencentMap.CancelableCallback) {
                ((TencentMap.CancelableCallback) arg).onFinish();
            }
        }
        Object listener = mapState.get("onCameraChangeListener");
        if (listener instanceof TencentMap.OnCameraChangeListener) {
            ((TencentMap.OnCameraChangeListener) listener).onCameraChangeFinished(camera);
        }
    }

    /** Where an update takes the camera: its target and zoom (a box's centre, a zoom step); the rest keeps it. */
    private CameraPosition moved(CamerParameter update) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        float tilt = camera.tilt;
        float bearing = camera.bearing;
        int type = update.iCamerType;
        if (type == CamerParameter.NEWCAMER_POSITION && update.newCameraPosition_cameraPosition != null) {
            CameraPosition position = update.newCameraPosition_cameraPosition;
            target = position.target == null ? target : position.target;
            zoom = position.zoom;
            tilt = position.tilt;
            bearing = position.bearing;
        } else if (type == CamerParameter.NEWLATLNG && update.newLatLng_latLng != null) {
            target = update.newLatLng_latLng;
        } else if (type == CamerParameter.NEWLATLNG_ZOOM && update.newLatLngZoom_latLng != null) {
            target = update.newLatLngZoom_latLng;
            zoom = update.newLatLngZoom_zoom;
        } else if (type == CamerParameter.NEWLATLNG_BOUNDS || type == CamerParameter.NEWLATLNG_BOUNDS_RECT) {
            LatLngBounds bounds = type == CamerParameter.NEWLATLNG_BOUNDS
                    ? update.newLatLngBounds_bounds : update.newLatLngBounds_dimension_bounds;
            // Only the box's centre is taken here and the zoom stays as it was, whereas the SDK
            // also picks a zoom, taking the padding into account, so that the whole box fits on
            // screen.
            if (bounds != null && bounds.southwest != null && bounds.northeast != null) {
                target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            }
        } else if (type == CamerParameter.ZOOMTO) {
            zoom = update.zoomTo_zoom;
        } else if (type == CamerParameter.ZOOMBY) {
            // This stub does not clamp the zoom, so repeated zoom steps can go past the levels the
            // SDK allows, unlike the SDK, which keeps the zoom within the map's limits.
            zoom += update.zoomBy_amount;
        } else if (type == CamerParameter.ZOOMIN) {
            zoom += 1;
        } else if (type == CamerParameter.ZOOMOUT) {
            zoom -= 1;
        } else if (type == CamerParameter.ROTATETO) {
            bearing = update.rotateto_rotate;
            tilt = update.rotateto_skew;
        }
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    /**
     * The SDK asks the app's LocationSource for fixes while the location layer is on and hands
     * each one to the my-location listener.
     */
    private void setMyLocationEnabled(boolean enabled) {
        // Nothing is drawn for the user's position in this stub, unlike the SDK, which shows a
        // location marker while the layer is on.
        mapState.put("myLocationEnabled", enabled);
        Object source = mapState.get("locationSource");
        if (!(source instanceof LocationSource)) {
            return;
        }
        if (enabled) {
            ((LocationSource) source).activate(location -> {
                mapState.put("myLocation", location);
                camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, 0f, 0f);
                Object listener = mapState.get("onMyLocationChangeListener");
                if (listener instanceof TencentMap.OnMyLocationChangeListener) {
                    ((TencentMap.OnMyLocationChangeListener) listener).onMyLocationChange(new Location(location));
                }
                invalidate();
            });
        } else {
            ((LocationSource) source).deactivate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up reach the gesture listener, and only a tap is acted on; drags and
        // pinches don't pan, zoom or rotate the camera as they do in the SDK.
        Object gestures = mapState.get("tencentMapGestureListener");
        if (gestures instanceof TencentMapGestureListener) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((TencentMapGestureListener) gestures).onDown(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((TencentMapGestureListener) gestures).onUp(event.getX(), event.getY());
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        updateBox();
        for (int i = markers.size() - 1; i >= 0; i--) {
            LatLng position = markers.get(i).getPosition();
            if (position != null && markers.get(i).isVisible()
                    && Math.hypot(toX(position) - x, toY(position) - y) <= MARKER_RADIUS * 2) {
                Object listener = mapState.get("onMarkerClickListener");
                if (listener instanceof TencentMap.OnMarkerClickListener) {
                    ((TencentMap.OnMarkerClickListener) listener).onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        LatLng point = new LatLng(box[0] + (box[2] - box[0]) * (1 - y / Math.max(1, getHeight())),
                box[1] + (box[3] - box[1]) * (x / Math.max(1, getWidth())));
        Object poiListener = mapState.get("onMapPoiClickListener");
        if (poiListener instanceof TencentMap.OnMapPoiClickListener) {
            ((TencentMap.OnMapPoiClickListener) poiListener).onClicked(new MapPoi(point.latitude, point.longitude));
        }
        Object listener = mapState.get("onMapClickListener");
        if (listener instanceof TencentMap.OnMapClickListener) {
            ((TencentMap.OnMapClickListener) listener).onMapClick(point);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        updateBox();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(0x60, 0xFF, 0x40, 0x00));
        for (LatLng point : getHeatPoints()) {
            canvas.drawCircle(toX(point), toY(point), MARKER_RADIUS * 2, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            PolylineOptions options = polyline.getPolylineOptions();
            paint.setColor(options.getColor());
            // The stroke is half the options' width, at least 2 px, whereas the SDK draws the line
            // at the width it is given.
            paint.setStrokeWidth(Math.max(2f, options.getWidth() / 2));
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i + 1 < points.size(); i++) {
                canvas.drawLine(toX(points.get(i)), toY(points.get(i)), toX(points.get(i + 1)), toY(points.get(i + 1)), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null || !marker.isVisible()) {
                continue;
            }
            Bitmap icon = null;
            Object descriptor = marker.getOptions() == null ? null : marker.getOptions().getIcon();
            if (descriptor instanceof com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor) {
                try {
                    icon = ((com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor) descriptor).getBitmap(getContext());
                } catch (RuntimeException | LinkageError e) {
                    icon = null;
                }
            }
            if (icon != null) {
                canvas.drawBitmap(icon, toX(position) - icon.getWidth() / 2f, toY(position) - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
                canvas.drawCircle(toX(position), toY(position), MARKER_RADIUS, paint);
            }
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(24f);
                canvas.drawText(marker.getTitle(), toX(position) + MARKER_RADIUS, toY(position), paint);
            }
        }
    }

    private void updateBox() {
        double south = 90, west = 180, north = -90, east = -180;
        List<LatLng> all = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.getPosition() != null) {
                all.add(marker.getPosition());
            }
        }
        for (Polyline polyline : polylines) {
            all.addAll(polyline.getPoints());
        }
        if (all.isEmpty()) {
            all.add(camera.target);
        }
        for (LatLng point : all) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        double margin = Math.max(0.002, Math.max(north - south, east - west) * 0.1);
        box[0] = south - margin;
        box[1] = west - margin;
        box[2] = north + margin;
        box[3] = east + margin;
    }

    private float toX(LatLng point) {
        return (float) ((point.longitude - box[1]) / (box[3] - box[1]) * getWidth());
    }

    private float toY(LatLng point) {
        return (float) ((box[2] - point.latitude) / (box[2] - box[0]) * getHeight());
    }

    /**
     * The engine's heat map: keeps the builder's points (drawn as dots) and renders no tiles.
     */
    private static class PlainHeatMapTileProvider extends HeatMapTileProvider {
        private final List<WeightedLatLng> data = new ArrayList<>();

        PlainHeatMapTileProvider(HeatMapTileProvider.Builder builder) {
            data.addAll(builder.getData());
        }

        @Override
        public void setWeightedData(Collection<WeightedLatLng> weightedData) {
            data.clear();
            data.addAll(weightedData);
        }

        @Override
        public void setData(Collection<LatLng> points) {
            data.clear();
            for (LatLng point : points) {
                data.add(new WeightedLatLng(point));
            }
        }

        /**
         * Gradient, radius, opacity and generator are ignored in this stub; the SDK's provider
         * uses them to render its heat tiles.
         */
        @Override
        public void setGradient(Gradient gradient) {
        }

        @Override
        public void setRadius(int radius) {
        }

        @Override
        public void setOpacity(double opacity) {
        }

        @Override
        public void setHeatTileGenerator(HeatTileGenerator generator) {
        }

        @Override
        public Tile getTile(int x, int y, int zoom) {
            return NO_TILE;
        }
    }

    private interface Calls {
        Object call(Method method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object[] arguments = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "equals":
                    return self == arguments[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
                default:
                    return calls.call(method, arguments);
            }
        });
    }

    /**
     * setX(v) keeps v as property x, and getX() / isX() give it back (or the type's zero).
     */
    private static Object bean(Map<String, Object> state, Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("set") && args.length == 1) {
            state.put(property(name.substring(3)), args[0]);
        } else if (name.startsWith("add") && args.length == 1 && name.endsWith("Listener")) {
            state.put(property(name.substring(3)), args[0]);
        } else if (name.startsWith("get") && args.length == 0 && state.containsKey(property(name.substring(3)))) {
            return state.get(property(name.substring(3)));
        } else if (name.startsWith("is") && args.length == 0 && state.containsKey(property(name.substring(2)))) {
            return state.get(property(name.substring(2)));
        }
        return zero(method.getReturnType());
    }

    private static String property(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0.0;
        return null;
    }
}
