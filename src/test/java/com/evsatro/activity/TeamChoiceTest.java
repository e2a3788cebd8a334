package com.evsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.evsatro.normalMode.activities.NormalModeActivity;
import com.evsatro.stubserver.StubServer;
import com.qingyun.distributor.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class TeamChoiceTest extends AppTest {

  private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position);
  }

  /** A phone with two teams: the team list hands the chosen team back to the login screen's field. */
  @Test
  public void choosingTeamFillsLoginField() throws Exception {
    agreementAccepted();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.getBinding().etTel.setText("13900139000");
    click(login, R.id.tv_find_login_name);
    Intent teams = nextStarted(login);
    assertEquals(CheckMultiTeamActivity.class.getName(), teams.getComponent().getClassName());

    CheckMultiTeamActivity choice = Robolectric.buildActivity(CheckMultiTeamActivity.class, teams).setup().get();
    RecyclerView list = choice.findViewById(R.id.recycler_view);
    await("team list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    row(list, 1).itemView.findViewById(R.id.btn_copy_login_name).performClick();
    assertTrue(choice.isFinishing());

    await("team field", () -> "城西配送站".equals(login.getBinding().etLoginName.getText().toString()));
  }

  /** A logged-in courier switches to a partner team: the server moves the courier, the main screen restarts. */
  @Test
  public void selectingPartnerTeamSwitchesTeam() throws Exception {
    agreementAccepted();
    StubServer.state().courier("1001").getJSONArray("relate_team_ids").add("2");
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.iv_agreement_logo);
    login.getBinding().etTel.setText("13800138000");
    login.getBinding().etPwd.setText("123456");
    click(login, R.id.btn_login);
    await("logged in", () -> started(login));

    CooperationTeamActivity teams = Robolectric.buildActivity(CooperationTeamActivity.class).setup().get();
    await("partner teams", () -> teams.getMerchants().size() == 2);
    RecyclerView list = teams.findViewById(R.id.recyclerView);
    row(list, 1).itemView.performClick();
    AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    await("main screen", () -> started(teams));
    Intent main = nextStarted(teams);
    assertEquals(NormalModeActivity.class.getName(), main.getComponent().getClassName());
    assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertEquals("2", StubServer.state().courier("1001").getString("team_id"));
  }
}
