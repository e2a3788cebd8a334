// Stands in for the delivery server's map endpoints (route stops, heat map, cities) and for the map SDK's web service (place search, suggestion, geocoder), answered from the server's own merchants and order addresses.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class MapApi {
    /** Web service status for a request without a key, and for a query with no result. */
    private static final int WS_NO_KEY = 311;
    private static final int WS_NO_RESULT = 347;
    private static final int DEFAULT_RADIUS = 1000;

    private MapApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/Courier/Dispatch/getRoutePoints", MapApi::routePoints);     // GET_ROUTE_POINTS
        r.auth("/courier/order/heatMapData", MapApi::heatMap);               // GET_HEAT_MAP_DATA
        r.auth("/courier/courier/getCityList", MapApi::cities);              // SEARCH_ADDRESS_CITY
        r.open("/ws/place/v1/search", MapApi::placeSearch);
        r.open("/ws/place/v1/suggestion", MapApi::placeSearch);
        r.open("/ws/geocoder/v1", MapApi::geocoder);
        r.open("/ws/geocoder/v1/", MapApi::geocoder);
    }

    /**
     * The stops of the courier's chosen orders in the order to ride them: a pickup ("4") at the shop for an order
     * not yet picked up (status 3 or 4) before its delivery ("5") at the customer; each next stop is the nearest
     * one allowed, starting from the courier's last uploaded location.
     */
    static Reply routePoints(Req req) {
        String id = req.courierId();
        List<JSONObject> orders = new ArrayList<>();
        for (String orderId : req.str("order_ids").split(",")) {
            JSONObject o = State.find(req.state.orders, "order_id", orderId.trim());
            if (o != null && id.equals(o.getString("courier_id")) && Arrays.asList("3", "4", "5").contains(o.getString("status"))) {
                orders.add(o);
            }
        }
        if (orders.isEmpty()) return Reply.refuse("没有可规划的订单");
        List<JSONObject> open = new ArrayList<>();
        int getCount = 0;
        for (JSONObject o : orders) {
            if (!"5".equals(o.getString("status"))) {
                open.add(stop(req, o, "4"));
                getCount++;
            } else {
                open.add(stop(req, o, "5"));
            }
        }
        double[] at = courierPoint(req.courier);
        JSONArray points = new JSONArray();
        while (!open.isEmpty()) {
            double[] from = at;
            JSONObject next = open.stream()
                    .min(Comparator.comparingDouble(s -> from == null ? 0 : distance(from, point(s.getString("end_tag")))))
                    .get();
            open.remove(next);
            double[] to = point(next.getString("end_tag"));
            next.put("start_tag", at == null ? "" : at[1] + "," + at[0]);
            next.put("distance", at == null ? "" : String.format("%.1f", distance(at, to) / 1000));
            points.add(next);
            if ("4".equals(next.getString("type"))) {
                open.add(stop(req, State.find(req.state.orders, "order_id", next.getString("order_id")), "5"));
            }
            at = to;
        }
        JSONObject data = new JSONObject(true);
        data.put("points", points);
        data.put("order_count", String.valueOf(orders.size()));
        data.put("get_count", String.valueOf(getCount));
        data.put("send_count", String.valueOf(orders.size() - getCount));
        return Reply.ok(data);
    }

    /** A pickup ("4") or delivery ("5") stop of an order. */
    private static JSONObject stop(Req req, JSONObject o, String type) {
        JSONObject merchant = State.find(req.state.merchants, "merchant_id", o.getString("merchant_id"));
        JSONObject s = new JSONObject(true);
        s.put("type", type);
        s.put("order_id", o.getString("order_id"));
        s.put("status", o.getString("status"));
        s.put("get_name", merchant == null ? "" : merchant.getString("merchant_name"));
        s.put("start_address", merchant == null ? "" : merchant.getString("address"));
        s.put("end_tag", "4".equals(type) ? (merchant == null ? "" : merchant.getString("tag")) : o.getString("customer_tag"));
        s.put("end_address", "4".equals(type) ? s.getString("start_address") : o.getString("customer_address"));
        s.put("customer_name", o.getString("customer_name"));
        s.put("order_mark", o.getString("order_number"));
        s.put("out_time_type", 0);
        s.put("out_times", 0);
        s.put("pre_times", 0);
        return s;
    }

    /** Where the orders of the courier's team wait to be picked up: one point per waiting order, at its shop. */
    static Reply heatMap(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject o : req.state.grabbable(req.courier)) {
            JSONObject merchant = State.find(req.state.merchants, "merchant_id", o.getString("merchant_id"));
            double[] p = merchant == null ? null : point(merchant.getString("tag"));
            if (p == null) continue;
            JSONObject d = new JSONObject(true);
            d.put("latitude", p[0]);
            d.put("longitude", p[1]);
            data.add(d);
        }
        return Reply.ok(data);
    }

    /** The cities of the area list, one group per province, filtered by "search" (part of the name). */
    static Reply cities(Req req) {
        String search = req.str("search");
        JSONArray data = new JSONArray();
        for (JSONObject province : State.list(req.state.areas)) {
            List<String> names = new ArrayList<>();
            for (JSONObject city : State.list(province.getJSONArray("children"))) {
                if (city.getString("name").contains(search)) names.add(city.getString("name"));
            }
            if (names.isEmpty()) continue;
            JSONObject group = new JSONObject(true);
            group.put("lists", names);
            data.add(group);
        }
        return Reply.ok(data);
    }

    // ---- the map web service ----

    /**
     * Places whose name or address holds "keyword", within the city named by "boundary" (region(city,..)) or
     * "region", nearest to "location" first when given; paged by page_index / page_size.
     */
    static Reply placeSearch(Req req) {
        if (req.str("key").isEmpty()) return wsStatus(WS_NO_KEY, "key格式错误");
        String keyword = req.str("keyword");
        String city = cityOf(req.str("boundary").isEmpty() ? req.str("region") : req.str("boundary"));
        double[] near = point(swap(req.str("location")));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject poi : pois(req.state)) {
            String text = poi.getString("title") + poi.getString("address");
            if (text.contains(keyword) && (city.isEmpty() || poi.getString("address").contains(city))) found.add(poi);
        }
        if (near != null) found.sort(Comparator.comparingDouble(p -> distance(near, latLng(p))));
        JSONObject body = wsBody();
        body.put("count", found.size());
        body.put("data", page(found, req.num("page_index", 1), req.num("page_size", 10)));
        return Reply.json(body);
    }

    /**
     * "location" (lat,lng): the nearest place's address, and the places within the radius of poi_options, nearest
     * first. "address": the coordinates of the place whose address or name holds it (or that it holds).
     */
    static Reply geocoder(Req req) {
        if (req.str("key").isEmpty()) return wsStatus(WS_NO_KEY, "key格式错误");
        List<JSONObject> all = pois(req.state);
        if (!req.str("location").isEmpty()) {
            double[] at = point(swap(req.str("location")));
            if (at == null || all.isEmpty()) return wsStatus(WS_NO_RESULT, "查询无结果");
            all.sort(Comparator.comparingDouble(p -> distance(at, latLng(p))));
            int radius = option(req.str("poi_options"), "radius", DEFAULT_RADIUS);
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject poi : all) {
                if (distance(at, latLng(poi)) <= radius) {
                    JSONObject p = new JSONObject(true);
                    p.putAll(poi);
                    p.put("_distance", Math.round(distance(at, latLng(poi))));
                    near.add(p);
                }
            }
            JSONObject nearest = all.get(0);
            JSONObject result = new JSONObject(true);
            result.put("location", location(at[0], at[1]));
            result.put("address", nearest.getString("address"));
            JSONObject formatted = new JSONObject(true);
            formatted.put("recommend", nearest.getString("title") + "附近");
            formatted.put("rough", nearest.getString("title"));
            result.put("formatted_addresses", formatted);
            result.put("poi_count", near.size());
            result.put("pois", page(near, option(req.str("poi_options"), "page_index", 1), option(req.str("poi_options"), "page_size", 10)));
            JSONObject body = wsBody();
            body.put("result", result);
            return Reply.json(body);
        }
        String address = req.str("address");
        for (JSONObject poi : all) {
            if (!address.isEmpty() && (poi.getString("address").contains(address) || address.contains(poi.getString("address"))
                    || poi.getString("title").contains(address))) {
                JSONObject result = new JSONObject(true);
                result.put("title", poi.getString("title"));
                result.put("location", poi.getJSONObject("location"));
                JSONObject body = wsBody();
                body.put("result", result);
                return Reply.json(body);
            }
        }
        return wsStatus(WS_NO_RESULT, "查询无结果");
    }

    /** The places the web service knows: the shops, and the customers' addresses of the orders. */
    private static List<JSONObject> pois(State state) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : State.list(state.merchants)) {
            addPoi(out, "m" + m.getString("merchant_id"), m.getString("merchant_name"), m.getString("address"), m.getString("tag"));
        }
        for (JSONObject o : State.list(state.orders)) {
            String address = o.getString("customer_address");
            String title = address.contains(" ") ? address.substring(0, address.indexOf(' ')) : address;
            addPoi(out, "o" + o.getString("order_id"), title, address, o.getString("customer_tag"));
        }
        return out;
    }

    private static void addPoi(List<JSONObject> out, String id, String title, String address, String tag) {
        double[] p = point(tag);
        if (p == null) return;
        for (JSONObject known : out) if (known.getString("address").equals(address)) return;
        JSONObject poi = new JSONObject(true);
        poi.put("id", id);
        poi.put("title", title);
        poi.put("address", address);
        poi.put("location", location(p[0], p[1]));
        out.add(poi);
    }

    private static JSONObject wsBody() {
        JSONObject body = new JSONObject(true);
        body.put("status", 0);
        body.put("message", "query ok");
        return body;
    }

    private static Reply wsStatus(int status, String message) {
        JSONObject body = new JSONObject(true);
        body.put("status", status);
        body.put("message", message);
        return Reply.json(body);
    }

    private static JSONObject location(double lat, double lng) {
        JSONObject l = new JSONObject(true);
        l.put("lat", lat);
        l.put("lng", lng);
        return l;
    }

    private static double[] latLng(JSONObject poi) {
        JSONObject l = poi.getJSONObject("location");
        return new double[]{l.getDoubleValue("lat"), l.getDoubleValue("lng")};
    }

    private static List<JSONObject> page(List<JSONObject> all, int page, int size) {
        return State.page(all, Math.max(1, page), size > 0 ? size : 10);
    }

    /** "radius=1000;page_size=20" -> the named value. */
    private static int option(String options, String name, int def) {
        for (String pair : options.split(";")) {
            String[] kv = pair.split("=");
            if (kv.length == 2 && kv[0].trim().equals(name)) {
                try {
                    return Integer.parseInt(kv[1].trim());
                } catch (NumberFormatException e) {
                    return def;
                }
            }
        }
        return def;
    }

    /** "region(杭州市,0)", "nearby(..)" or "杭州市" -> the city name without its 市 ("" for none). */
    private static String cityOf(String boundary) {
        String city = boundary.startsWith("region(") ? boundary.substring(7, boundary.length() - 1).split(",")[0] : boundary;
        if (city.startsWith("nearby(")) return "";
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** "lat,lng" -> "lng,lat" (the server's own tags are "lng,lat"). */
    private static String swap(String latLng) {
        String[] p = latLng.split(",");
        return p.length == 2 ? p[1] + "," + p[0] : "";
    }

    /** A "lng,lat" tag -> {lat, lng}, or null. */
    private static double[] point(String tag) {
        if (tag == null) return null;
        String[] p = tag.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[1].trim()), Double.parseDouble(p[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The courier's last uploaded location as {lat, lng}, or null before the first upload. */
    private static double[] courierPoint(JSONObject courier) {
        String lng = courier.getString("longitude");
        String lat = courier.getString("latitude");
        return lng == null || lat == null ? null : point(lng + "," + lat);
    }

    /** Metres between two {lat, lng} points. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }
}
