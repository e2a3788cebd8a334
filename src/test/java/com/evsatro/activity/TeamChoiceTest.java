/*
 * Tests of choosing a team around login, driving LoginActivity, the team screens it starts and the
 * stub server's courier records. In the first test, the phone field losing focus reveals the
 * find-login-name row. The second row's copy button closes the list and puts 城西配送站 in the login
 * field, and login then signs in as courier 1003. In the second test, the partner-team screen
 * refuses Back with a toast until a row is picked and confirmed. It then opens the main screen
 * with the task cleared and records team 2 on courier 1005.
 */
package com.evsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evsatro.global.GlobalVariables;
import com.evsatro.normalMode.activities.NormalModeActivity;
import com.evsatro.stubserver.StubServer;
import com.example.runfastpeisong.databinding.ActivityLoginBinding;
import com.qingyun.distributor.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class TeamChoiceTest extends AppTest {

  /**
   * RecyclerView creates view holders only during layout, so the list is measured and laid out at
   * 1080 by 1920 before the holder is fetched; a position that does not fit on that page still
   * returns null.
   */
  private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position);
  }

  /** A phone with two teams: the team list hands the chosen team back to the login field, and login goes to that team. */
  @Test
  public void choosingTeamFillsLoginField() throws Exception {
    agreementAccepted();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.iv_agreement_logo);
    ActivityLoginBinding b = login.getBinding();
    b.etTel.setText("13900139000");
    // setText does not change focus, so the listener is called directly with hasFocus false, as
    // when the field is left.
    b.etTel.getOnFocusChangeListener().onFocusChange(b.etTel, false);
    await("team row", () -> b.tvFindLoginName.getVisibility() == View.VISIBLE);
    click(login, R.id.tv_find_login_name);
    Intent teams = nextStarted(login);
    assertEquals(CheckMultiTeamActivity.class.getName(), teams.getComponent().getClassName());

    CheckMultiTeamActivity choice = Robolectric.buildActivity(CheckMultiTeamActivity.class, teams).setup().get();
    RecyclerView list = choice.findViewById(R.id.recycler_view);
    await("team list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    // Position 1 is the second of the two teams; its copy button hands the team back and closes
    // the list.
    row(list, 1).itemView.findViewById(R.id.btn_copy_login_name).performClick();
    assertTrue(choice.isFinishing());
    await("team field", () -> "城西配送站".equals(b.etLoginName.getText().toString()));

    b.etPwd.setText("654321");
    click(login, R.id.btn_login);
    await("main screen", () -> started(login));
    assertEquals(NormalModeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    // Asks the server which courier the session's token belongs to; 1003 is the one under the
    // chosen team.
    assertEquals("1003", StubServer.state().courierByToken(GlobalVariables.INSTANCE.getToken()).getString("courier_id"));
  }

  /** A courier with partner teams but none chosen must pick one after login; Back is refused until then. */
  @Test
  public void courierChoosesPartnerTeamAfterLogin() throws Exception {
    agreementAccepted();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.iv_agreement_logo);
    login.getBinding().etTel.setText("13600136000");
    login.getBinding().etPwd.setText("123456");
    click(login, R.id.btn_login);
    await("team screen", () -> started(login));
    Intent next = nextStarted(login);
    assertEquals(CooperationTeamActivity.class.getName(), next.getComponent().getClassName());

    CooperationTeamActivity teams = Robolectric.buildActivity(CooperationTeamActivity.class, next).setup().get();
    await("partner teams", () -> teams.getMerchants().size() == 2);
    // Called before Back so the refusal toast can be read as the latest one.
    pastToastGuard();
    teams.onBackPressed();
    assertEquals("请选择团队", lastToast());
    assertFalse(teams.isFinishing());
    RecyclerView list = teams.findViewById(R.id.recyclerView);
    // Picking the second partner team opens an AlertDialog, and its positive button commits the
    // choice.
    row(list, 1).itemView.performClick();
    AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    await("main screen", () -> started(teams));
    Intent main = nextStarted(teams);
    assertEquals(NormalModeActivity.class.getName(), main.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK means the login and team screens are not left beneath the main
    // screen.
    assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertEquals("2", StubServer.state().courier("1005").getString("team_id"));
  }
}
