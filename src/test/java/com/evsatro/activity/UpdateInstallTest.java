/*
 * A Robolectric test of the update path from the start screen. With the served version set to 919,
 * the start screen shows an update dialog, and its 立即升级 button leads through AndPermission's
 * bridge to the system setting for installs from unknown sources. The test grants that permission
 * and returns RESULT_OK to the bridge. The start screen then asks the installer to install the
 * downloaded file, and the test opens the file to check the version it carries.
 */
package com.evsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import com.evsatro.stubserver.StubServer;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateInstallTest extends AppTest {

  /** A newer version on the server: 立即升级 downloads it, the courier allows installs from this app, and the
   *  installer is asked to install the downloaded file. */
  @Test
  public void updateDownloadsPackageAndAsksInstaller() throws Exception {
    agreementAccepted();
    // The test relies on versionCode 919 being newer than the installed app; that is what brings
    // up the dialog.
    StubServer.state().app.put("versionCode", 919);
    // The host's part: AndPermission's bridge service is bound as the system binds a declared service.
    Application app = RuntimeEnvironment.getApplication();
    BridgeService bridge = Robolectric.setupService(BridgeService.class);
    // Under Robolectric a bind to BridgeService gets no binder unless one is registered for its
    // component name.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class), bridge.onBind(new Intent()));

    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    await("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("立即升级", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    await("install settings bridge", () -> started(start));
    Intent toBridge = nextStarted(start);
    assertEquals(BridgeActivity.class.getName(), toBridge.getComponent().getClassName());
    BridgeActivity bridgeScreen = Robolectric.buildActivity(BridgeActivity.class, toBridge).setup().get();
    // The bridge starts the settings screen for a result; the test plays the user by allowing
    // installs and sending back RESULT_OK.
    ShadowActivity.IntentForResult settings = shadowOf(bridgeScreen).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
    // The permission is granted before the result arrives, so the check that follows finds
    // installs allowed.
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    shadowOf(bridgeScreen).receiveResult(settings.intent, Activity.RESULT_OK, null);

    await("installer", () -> started(start));
    Intent install = nextStarted(start);
    assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The read-URI grant lets the installer open the file through its content URI.
    assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    // Opens the file through the content resolver and reads it as a zip. Its first entry must be
    // version.txt containing versionCode=919, which ties the download to the served version.
    try (InputStream in = app.getContentResolver().openInputStream(install.getData()); ZipInputStream zip = new ZipInputStream(in)) {
      assertEquals("version.txt", zip.getNextEntry().getName());
      assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("versionCode=919"));
    }
  }
}
