/*
 * Tests of where the start screen sends the user on launch; each one builds StartActivity under
 * Robolectric and reads the intent it starts next. On a fresh install the agreement dialog must be
 * accepted first, which records showAgreementDialog in the device config. Routing then leads to
 * the intro pager, whose last page leads to login, even with the server stopped. Once the
 * agreement is accepted and isone is false, a saved token leads to the main screen and no token
 * leads to login.
 */
package com.evsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import com.evsatro.global.GlobalVariables;
import com.evsatro.stubserver.StubServer;
import com.evsatro.normalMode.activities.NormalModeActivity;
import com.evsatro.util.DeviceConfigUtil;
import com.evsatro.util.SharedPreferenceUtil;
import com.qingyun.distributor.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTest {

  /** Fresh install: the agreement dialog, then the version check, then the intro, whose last page leads to login. */
  @Test
  public void firstRunShowsAgreementThenIntroThenLogin() throws Exception {
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    await("agreement dialog", () -> start.getSupportFragmentManager().findFragmentByTag("AgreementDialog") != null);
    DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
    // Acceptance is the positive text view, looked up in the dialog's own window.
    dialog.getDialog().findViewById(R.id.tvPositive).performClick();
    // The flag reads true only once acceptance has stored it; false is the default when it is
    // unset.
    assertTrue(DeviceConfigUtil.INSTANCE.getBoolean("showAgreementDialog", false));

    await("routing", () -> started(start));
    Intent intro = nextStarted(start);
    assertEquals(ViewPagerActivity.class.getName(), intro.getComponent().getClassName());
    // The start screen finishes once it has routed on.
    assertTrue(start.isFinishing());

    ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, intro).setup().get();
    androidx.viewpager.widget.ViewPager vp = pager.findViewById(R.id.viewpager);
    // Jumps to the third page, index 2, without animation; the loop then clicks every child that
    // has a click listener.
    vp.setCurrentItem(2, false);
    for (int i = 0; i < vp.getChildCount(); i++) {
      if (vp.getChildAt(i).hasOnClickListeners()) vp.getChildAt(i).performClick();
    }
    assertEquals(LoginActivity.class.getName(), nextStarted(pager).getComponent().getClassName());
  }

  /** Fresh install with no server reachable: the agreement is still asked for, and the start goes on. */
  @Test
  public void firstRunWithoutNetworkStillShowsAgreementThenIntro() throws Exception {
    // With the server stopped, the version check has nothing to reach, yet routing must still go
    // on.
    StubServer.stop();
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    await("agreement dialog", () -> start.getSupportFragmentManager().findFragmentByTag("AgreementDialog") != null);
    DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
    dialog.getDialog().findViewById(R.id.tvPositive).performClick();
    await("routing", () -> started(start));
    assertEquals(ViewPagerActivity.class.getName(), nextStarted(start).getComponent().getClassName());
  }

  @Test
  public void savedSessionGoesToMainScreen() throws Exception {
    agreementAccepted();
    SharedPreferenceUtil.INSTANCE.putBoolean("isone", false);
    SharedPreferenceUtil.INSTANCE.putString("token", "saved-token");
    // init runs after the token and flag are written, so whatever it loads includes them before
    // the start screen is built.
    GlobalVariables.INSTANCE.init();
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    await("routing", () -> started(start));
    assertEquals(NormalModeActivity.class.getName(), nextStarted(start).getComponent().getClassName());
  }

  @Test
  public void withoutSessionGoesToLogin() throws Exception {
    agreementAccepted();
    SharedPreferenceUtil.INSTANCE.putBoolean("isone", false);
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    await("routing", () -> started(start));
    assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
  }
}
