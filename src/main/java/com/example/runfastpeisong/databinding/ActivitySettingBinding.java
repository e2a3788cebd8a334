/*
 * Gives typed access to the views of the activity_setting layout so callers need not look each one
 * up. Either inflate overload builds the view tree and passes its root to bind. bind finds the
 * logout Button, the included head bar, nine LinearLayouts and the team-name TextView by ID, then
 * passes them to the private constructor. bind fails fast: the first required view that is absent
 * ends the search, and a NullPointerException naming that ID is thrown. The binding only holds
 * references and sets up no listeners or text.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root the layout was inflated or bound from. bind casts it to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * The included head bar is found by R.id.head and exposed as its own LayoutHeadBarBinding, so
   * its inner views are reached through this field.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAccountAndSecurity;

  @NonNull
  public final LinearLayout llChooseTeam;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llFloatSetting;

  @NonNull
  public final LinearLayout llMsgRingSetting;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llOtherSetting;

  @NonNull
  public final LinearLayout llPhoneSetting;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAccountAndSecurity, @NonNull LinearLayout llChooseTeam,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llFloatSetting,
      @NonNull LinearLayout llMsgRingSetting, @NonNull LinearLayout llOrderSetting,
      @NonNull LinearLayout llOtherSetting, @NonNull LinearLayout llPhoneSetting,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.head = head;
    this.llAboutUs = llAboutUs;
    this.llAccountAndSecurity = llAccountAndSecurity;
    this.llChooseTeam = llChooseTeam;
    this.llClear = llClear;
    this.llFloatSetting = llFloatSetting;
    this.llMsgRingSetting = llMsgRingSetting;
    this.llOrderSetting = llOrderSetting;
    this.llOtherSetting = llOtherSetting;
    this.llPhoneSetting = llPhoneSetting;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container. Use the
    // three-argument overload when the view will go into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the inflater returns this layout's own root rather
    // than the parent. Passing parent still lets it build matching LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, after a break, it holds the ID of the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. The binding is
    // built only when all twelve lookups succeed.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutHeadBarBinding.bind is never given null.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_account_and_security;
      LinearLayout llAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.ll_choose_team;
      LinearLayout llChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTeam == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llFloatSetting;
      LinearLayout llFloatSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFloatSetting == null) {
        break missingId;
      }

      id = R.id.ll_msg_ring_setting;
      LinearLayout llMsgRingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRingSetting == null) {
        break missingId;
      }

      id = R.id.ll_order_setting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.llOtherSetting;
      LinearLayout llOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOtherSetting == null) {
        break missingId;
      }

      id = R.id.ll_phone_setting;
      LinearLayout llPhoneSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneSetting == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Every lookup passed; the cast assumes the layout root is a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, binding_head,
          llAboutUs, llAccountAndSecurity, llChooseTeam, llClear, llFloatSetting,
          llMsgRingSetting, llOrderSetting, llOtherSetting, llPhoneSetting, tvTeamName);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for example
    // ending in id/tv_team_name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first miss, so only one missing ID is reported even when several views
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
