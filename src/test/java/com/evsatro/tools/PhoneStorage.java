package com.evsatro.tools;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's shared storage, as LaunchHarness plays it: an app's external cache lies in Android/data/<package>/cache
 * there, as on a phone (PictureSelector takes Luban's compressed picture only from the app's own folders).
 */
@Implements(Environment.class)
public class PhoneStorage extends ShadowEnvironment {
  @Implementation
  protected static File[] buildExternalStorageAppCacheDirs(String packageName) {
    return new File[] {new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache")};
  }
}
