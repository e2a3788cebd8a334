package com.evsatro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.evsatro.stubserver.StubServer;
import com.evsatro.util.DeviceConfigUtil;
import com.qingyun.distributor.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Base of the start/login tests: the server stand-in runs around each test, with a fresh state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  @Before
  public void startServer() throws Exception {
    StubServer.start();
  }

  @After
  public void stopServer() {
    StubServer.stop();
  }

  /** The agreement was accepted on an earlier start (StartActivity's dialog). */
  static void agreementAccepted() {
    DeviceConfigUtil.INSTANCE.putBoolean("showAgreementDialog", true);
  }

  /** Runs the main looper until the condition holds (OkHttp answers arrive on other threads). */
  static void await(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  /** Lets the main looper's clock run on, past the toast's 2 s guard and short delays. */
  static void idleFor(long seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** A toast within 2 s (wall clock) of the one before is dropped by the app, so toast checks wait that long first. */
  static void pastToastGuard() throws InterruptedException {
    Thread.sleep(2100);
  }

  static Intent nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  static boolean started(Activity activity) {
    return shadowOf(activity).peekNextStartedActivity() != null;
  }

  static String lastToast() {
    Toast toast = ShadowToast.getLatestToast();
    if (toast == null) return null;
    View view = toast.getView();
    return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.text_view)).getText().toString();
  }

  static void click(Activity activity, int id) {
    View v = activity.findViewById(id);
    if (v == null || !v.performClick()) throw new AssertionError("no click on " + activity.getResources().getResourceEntryName(id));
  }
}
