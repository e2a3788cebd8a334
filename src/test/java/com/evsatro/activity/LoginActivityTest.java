/*
 * Runs `LoginActivity` under Robolectric against the stub server, covering password, SMS, reset,
 * face, agreement and register flows. Every test goes through `openLogin`, which marks the
 * agreement accepted before the activity is built, waits for the reset captcha image as the sign
 * that the first answers are in, runs the clock on, and ticks the agreement. Tests then fill
 * binding fields, click through `AppTest.click`, and wait with `await` on a started activity, a
 * toast or server state. Captcha and SMS codes are read back from the server state rather than
 * from the screen, so each flow makes its real HTTP round trips.
 */
package com.evsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.evsatro.global.GlobalVariables;
import com.evsatro.normalMode.activities.NormalModeActivity;
import com.evsatro.stubserver.State;
import com.evsatro.stubserver.StubServer;
import com.evsatro.util.SharedPreferenceUtil;
import com.example.runfastpeisong.databinding.ActivityLoginBinding;
import com.qingyun.distributor.R;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

  /** The login screen with its first answers (rules, agreements, reset captcha) in, the agreement ticked. */
  private LoginActivity openLogin() throws Exception {
    agreementAccepted();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The reset captcha image is the last of the first answers waited for; until it is in, clicks
    // could race the loading.
    await("reset captcha", () -> login.getBinding().ivVerifyCodeReset.getDrawable() != null);
    // Six seconds of looper clock let short delayed tasks from startup run before the test acts.
    idleFor(6);
    click(login, R.id.iv_agreement_logo);
    return login;
  }

  /** Asks for a new captcha with the given view and returns its code once the app holds the image. */
  private static String freshCaptcha(LoginActivity login, int imageId) throws Exception {
    ImageView image = login.findViewById(imageId);
    // Compared by identity: any new `Drawable` object counts as the fresh captcha, and `before`
    // may be null.
    Drawable before = image.getDrawable();
    click(login, imageId);
    await("captcha", () -> image.getDrawable() != before);
    // Looks the code up under the last issued captcha id, so it relies on the click's request
    // being the latest one the server saw.
    return StubServer.state().captchaCode(StubServer.state().lastCaptchaVid());
  }

  @Test
  public void passwordLoginReachesMainScreen() throws Exception {
    LoginActivity login = openLogin();
    ActivityLoginBinding b = login.getBinding();
    b.etTel.setText("13800138000");
    b.etPwd.setText("123456");
    click(login, R.id.btn_login);
    await("main screen", () -> started(login));
    assertEquals(NormalModeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    String token = SharedPreferenceUtil.INSTANCE.getString("token");
    // The token must be stored, held in `GlobalVariables`, and known to the server as courier
    // 1001's.
    assertFalse(token.isEmpty());
    assertEquals(token, GlobalVariables.INSTANCE.getToken());
    assertEquals("1001", StubServer.state().courierByToken(token).getString("courier_id"));
    assertTrue(login.isFinishing());
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception {
    LoginActivity login = openLogin();
    login.getBinding().etTel.setText("13800138000");
    login.getBinding().etPwd.setText("000000");
    // Without this wait the refusal toast could fall inside the app's 2 s toast guard and be
    // dropped.
    pastToastGuard();
    click(login, R.id.btn_login);
    await("refusal", () -> "账号或密码错误".equals(lastToast()));
    assertFalse(started(login));
    // The button text back at 登录 shows that the screen left its pending state after the refusal.
    assertEquals("登录", login.getBinding().btnLogin.getText().toString());
    assertTrue(SharedPreferenceUtil.INSTANCE.getString("token").isEmpty());
  }

  @Test
  public void emptyPhoneIsRefusedByTheScreen() throws Exception {
    LoginActivity login = openLogin();
    login.getBinding().etPwd.setText("123456");
    pastToastGuard();
    click(login, R.id.btn_login);
    // Checked right after the click with no `await`, so this refusal is made on the main thread
    // before any server call.
    assertEquals("请完善账号密码信息", lastToast());
    assertFalse(started(login));
  }

  /** The SMS tab (offered to OEM builds): image captcha, SMS code from the server, then login with it. */
  @Test
  public void smsLoginWithIssuedCode() throws Exception {
    LoginActivity login = openLogin();
    ActivityLoginBinding b = login.getBinding();
    // Switches the form to the SMS tab before the fields are filled.
    b.llCodeLogin.performClick();
    b.etTel.setText("13800138000");
    b.smsImageCodeEdit.setText(freshCaptcha(login, R.id.smsLoginCode));
    click(login, R.id.tvGetSmsLoginCode);
    State state = StubServer.state();
    // SMS codes are kept by phone and a kind key; login uses "6" here, and the reset test below
    // uses "2".
    await("SMS code", () -> state.smsCode("13800138000", "6") != null);
    b.smsCodeEdit.setText(state.smsCode("13800138000", "6"));
    click(login, R.id.btn_login);
    await("main screen", () -> started(login));
    assertEquals(NormalModeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    assertNotNull(GlobalVariables.INSTANCE.getToken());
  }

  @Test
  public void resetPasswordWithSmsCode() throws Exception {
    LoginActivity login = openLogin();
    ActivityLoginBinding b = login.getBinding();
    click(login, R.id.tv_forget_pwd);
    b.etTelReset.setText("13800138000");
    b.etVerifyCodeReset.setText(freshCaptcha(login, R.id.iv_verify_code_reset));
    click(login, R.id.btn_get_message_reset);
    State state = StubServer.state();
    await("SMS code", () -> state.smsCode("13800138000", "2") != null);
    b.etMessageCodeReset.setText(state.smsCode("13800138000", "2"));
    b.etPwdReset.setText("abc12345");
    b.etPwdResetRepeat.setText("abc12345");
    click(login, R.id.btn_reset);
    // Success is read in the server's courier record, which holds the new password as typed.
    await("password changed", () -> "abc12345".equals(state.courier("1001").getString("password")));
    // The cleared phone field and the 重置密码 label show the form was reset after success.
    await("form cleared", () -> b.etTelReset.getText().toString().isEmpty());
    assertEquals("重置密码", b.btnReset.getText().toString());
  }

  /** Face login: the Alipay app (a host, here a stand-in the package manager resolves) passes the courier's face. */
  @Test
  public void faceLoginThroughAlipay() throws Exception {
    ResolveInfo alipay = new ResolveInfo();
    alipay.activityInfo = new ActivityInfo();
    alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
    alipay.activityInfo.name = "com.alipay.mobile.quinox.LauncherActivity";
    Application app = RuntimeEnvironment.getApplication();
    // Registers a handler for the `alipays` URI so the app finds the host app installed.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    LoginActivity login = openLogin();
    click(login, R.id.llFaceLogin);
    await("Alipay", () -> started(login));
    // The page the host would open comes from the `url` query parameter of the started intent.
    String page = nextStarted(login).getData().getQueryParameter("url");
    // Requests that page with the courier's phone added, as the host would; the stream is closed
    // at once because only the request matters.
    new URL(page + "&tel=13800138000").openStream().close();
    idleFor(2);
    // After two seconds of looper clock, `tv_ok` continues the login the server has now approved.
    click(login, R.id.tv_ok);
    await("main screen", () -> started(login));
    assertEquals(NormalModeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
  }

  /** The agreement link under the form opens the agreement, which the screen fetches from the server. */
  @Test
  public void agreementLinkShowsAgreement() throws Exception {
    LoginActivity login = openLogin();
    TextView text = login.getBinding().tvAgreement;
    // The agreement links are applied to the text later, so the test waits until it is `Spanned`.
    await("agreement links", () -> text.getText() instanceof Spanned);
    Spanned links = (Spanned) text.getText();
    int at = links.toString().indexOf("用户协议");
    // The span range is the four characters of 用户协议 found in the text.
    links.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(text);
    Intent next = nextStarted(login);
    assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

    AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
    assertEquals("用户协议", page.getBinding().rlHead.tvTitle.getText().toString());
    await("agreement page", () -> shadowOf(page.getBinding().webview).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(page.getBinding().webview).getLastLoadDataWithBaseURL().data.contains("欢迎使用本配送应用"));
  }

  /** Register (offered by the server's social_register_auth) opens the registration page of this app's server. */
  @Test
  public void registerOpensRegistrationPage() throws Exception {
    LoginActivity login = openLogin();
    assertEquals(View.VISIBLE, login.getBinding().tvRegister.getVisibility());
    click(login, R.id.tv_register);
    Intent next = nextStarted(login);
    assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    String url = next.getStringExtra("url");
    // The URL is the `base_url` resource plus the registration path with `oemID=0` and
    // `model=Admin`.
    assertEquals(login.getString(R.string.base_url) + "/wechat/courier/registe?oemID=0&model=Admin", url);

    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    // The web page must load exactly the URL passed in the intent.
    assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
  }
}
