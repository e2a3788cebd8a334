package com.evsatro.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import com.alibaba.fastjson.JSONObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's geocoder, as LaunchHarness plays it: a fix's address comes from the place data the server stand-in
 * serves for the map SDK's reverse geocoding (the nearest known place's address), at {@link #baseUrl}.
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
  /**
   * Prefixed to each request path; it is set from outside this class.
   */
  public static String baseUrl;

  @Implementation
  protected static boolean isPresent() {
    return true;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
    List<Address> found = new ArrayList<>();
    JSONObject body = get("/ws/geocoder/v1/?location=" + latitude + "," + longitude + "&key=" + URLEncoder.encode(key(), "UTF-8"));
    JSONObject result = body.getJSONObject("result");
    // An empty list comes back for a non-zero status, a missing result or maxResults below 1;
    // otherwise exactly one address is returned whatever maxResults is.
    if (body.getIntValue("status") != 0 || result == null || maxResults < 1) return found;
    Address address = new Address(Locale.getDefault());
    address.setAddressLine(0, result.getString("address"));
    // The feature name is set only when the reply carries formatted_addresses.
    if (result.getJSONObject("formatted_addresses") != null) address.setFeatureName(result.getJSONObject("formatted_addresses").getString("rough"));
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    found.add(address);
    return found;
  }

  @Implementation
  protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) throws IOException {
    // The listener is called on the caller's thread before this returns, and a failed request
    // throws here instead of reaching the listener.
    listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
  }

  /** The map key the app declares in its manifest (the web service wants one). */
  private static String key() throws IOException {
    Context app = RuntimeEnvironment.getApplication();
    try {
      ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
      return info.metaData == null ? "" : String.valueOf(info.metaData.get("TencentMapSDK"));
    } catch (PackageManager.NameNotFoundException e) {
      // Wrapped so that the failure leaves through getFromLocation's IOException.
      throw new IOException(e);
    }
  }

  private static JSONObject get(String path) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
    // The whole body is read and decoded as UTF-8, and the connection is closed in every case.
    try (InputStream in = c.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return JSONObject.parseObject(out.toString(StandardCharsets.UTF_8.name()));
    } finally {
      c.disconnect();
    }
  }
}
