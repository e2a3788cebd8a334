/*
 * Wraps the activity_msg_ring_setting_new layout in an object whose public final fields point at
 * its views, so callers can reach each view without doing their own id lookups. inflate builds the
 * view tree from the layout resource, optionally adds it to a parent, and hands the root to bind.
 * bind finds every required child by id and either builds the binding or throws an exception
 * naming the first id it could not find. The header area comes in as a nested
 * LayoutHeadBarBinding, and the other fields are concrete widgets whose classes the layout must
 * match.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityMsgRingSettingNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed back by getRoot. bind casts the passed view to
   * LinearLayoutCompat, so the layout's top element must be that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPushAliasSetting;

  @NonNull
  public final ConstraintLayout clPushSetting;

  @NonNull
  public final ImageView ivAliasArrow;

  @NonNull
  public final ImageView ivPushArrow;

  /**
   * Holds the header's own binding rather than a View, so the header's children are reached
   * through rlHeader's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  /**
   * This field, the switchC fields and switchGroupVoice are typed TextView, while switchGroupSpeak
   * and switchZhipaiSpeak are Switch. The view under each id must be of the declared class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView switchAcceptVoice;

  @NonNull
  public final TextView switchC10;

  @NonNull
  public final TextView switchC11;

  @NonNull
  public final TextView switchC13;

  @NonNull
  public final TextView switchC17;

  @NonNull
  public final TextView switchC18;

  @NonNull
  public final TextView switchC21;

  @NonNull
  public final TextView switchC22;

  @NonNull
  public final TextView switchC2c7;

  @NonNull
  public final TextView switchC3;

  @NonNull
  public final Switch switchGroupSpeak;

  @NonNull
  public final TextView switchGroupVoice;

  @NonNull
  public final Switch switchZhipaiSpeak;

  @NonNull
  public final TextView tvAliasStatus;

  @NonNull
  public final TextView tvAliasTitle;

  @NonNull
  public final TextView tvPushStatus;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvSpeakInfo;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view. Each field
   * is therefore non-null and refers to the same view for the binding's whole life.
   */
  private ActivityMsgRingSettingNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPushAliasSetting, @NonNull ConstraintLayout clPushSetting,
      @NonNull ImageView ivAliasArrow, @NonNull ImageView ivPushArrow,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull TextView switchAcceptVoice,
      @NonNull TextView switchC10, @NonNull TextView switchC11, @NonNull TextView switchC13,
      @NonNull TextView switchC17, @NonNull TextView switchC18, @NonNull TextView switchC21,
      @NonNull TextView switchC22, @NonNull TextView switchC2c7, @NonNull TextView switchC3,
      @NonNull Switch switchGroupSpeak, @NonNull TextView switchGroupVoice,
      @NonNull Switch switchZhipaiSpeak, @NonNull TextView tvAliasStatus,
      @NonNull TextView tvAliasTitle, @NonNull TextView tvPushStatus, @NonNull TextView tvPushTitle,
      @NonNull TextView tvSpeakInfo) {
    this.rootView = rootView;
    this.clPushAliasSetting = clPushAliasSetting;
    this.clPushSetting = clPushSetting;
    this.ivAliasArrow = ivAliasArrow;
    this.ivPushArrow = ivPushArrow;
    this.rlHeader = rlHeader;
    this.switchAcceptVoice = switchAcceptVoice;
    this.switchC10 = switchC10;
    this.switchC11 = switchC11;
    this.switchC13 = switchC13;
    this.switchC17 = switchC17;
    this.switchC18 = switchC18;
    this.switchC21 = switchC21;
    this.switchC22 = switchC22;
    this.switchC2c7 = switchC2c7;
    this.switchC3 = switchC3;
    this.switchGroupSpeak = switchGroupSpeak;
    this.switchGroupVoice = switchGroupVoice;
    this.switchZhipaiSpeak = switchZhipaiSpeak;
    this.tvAliasStatus = tvAliasStatus;
    this.tvAliasTitle = tvAliasTitle;
    this.tvPushStatus = tvPushStatus;
    this.tvPushTitle = tvPushTitle;
    this.tvSpeakInfo = tvSpeakInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against a parent. The caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static ActivityMsgRingSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgRingSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters fit the parent's type.
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent it would return after attaching.
    View root = inflater.inflate(R.layout.activity_msg_ring_setting_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, setting id before each lookup so it always
   * names the view being searched for. Any null result breaks out of the labeled block, skips the
   * return and lands on the error path. For example, if both iv_alias_arrow and tv_speak_info are
   * absent, only iv_alias_arrow is reported, because its lookup runs first.
   */
  @NonNull
  public static ActivityMsgRingSettingNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_push_alias_setting;
      ConstraintLayout clPushAliasSetting = ViewBindings.findChildViewById(rootView, R.id.cl_push_alias_setting);
      if (clPushAliasSetting == null) {
        break missingId;
      }

      id = R.id.cl_push_setting;
      ConstraintLayout clPushSetting = ViewBindings.findChildViewById(rootView, R.id.cl_push_setting);
      if (clPushSetting == null) {
        break missingId;
      }

      id = R.id.iv_alias_arrow;
      ImageView ivAliasArrow = ViewBindings.findChildViewById(rootView, R.id.iv_alias_arrow);
      if (ivAliasArrow == null) {
        break missingId;
      }

      id = R.id.iv_push_arrow;
      ImageView ivPushArrow = ViewBindings.findChildViewById(rootView, R.id.iv_push_arrow);
      if (ivPushArrow == null) {
        break missingId;
      }

      id = R.id.rl_header;
      // The header is fetched as a plain View and passed to LayoutHeadBarBinding.bind. The
      // constructor receives the nested binding that call returns, not the view.
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.switch_accept_voice;
      TextView switchAcceptVoice = ViewBindings.findChildViewById(rootView, R.id.switch_accept_voice);
      if (switchAcceptVoice == null) {
        break missingId;
      }

      id = R.id.switch_c10;
      TextView switchC10 = ViewBindings.findChildViewById(rootView, R.id.switch_c10);
      if (switchC10 == null) {
        break missingId;
      }

      id = R.id.switch_c11;
      TextView switchC11 = ViewBindings.findChildViewById(rootView, R.id.switch_c11);
      if (switchC11 == null) {
        break missingId;
      }

      id = R.id.switch_c13;
      TextView switchC13 = ViewBindings.findChildViewById(rootView, R.id.switch_c13);
      if (switchC13 == null) {
        break missingId;
      }

      id = R.id.switch_c17;
      TextView switchC17 = ViewBindings.findChildViewById(rootView, R.id.switch_c17);
      if (switchC17 == null) {
        break missingId;
      }

      id = R.id.switch_c18;
      TextView switchC18 = ViewBindings.findChildViewById(rootView, R.id.switch_c18);
      if (switchC18 == null) {
        break missingId;
      }

      id = R.id.switch_c21;
      TextView switchC21 = ViewBindings.findChildViewById(rootView, R.id.switch_c21);
      if (switchC21 == null) {
        break missingId;
      }

      id = R.id.switch_c22;
      TextView switchC22 = ViewBindings.findChildViewById(rootView, R.id.switch_c22);
      if (switchC22 == null) {
        break missingId;
      }

      id = R.id.switch_c2c7;
      TextView switchC2c7 = ViewBindings.findChildViewById(rootView, R.id.switch_c2c7);
      if (switchC2c7 == null) {
        break missingId;
      }

      id = R.id.switch_c3;
      TextView switchC3 = ViewBindings.findChildViewById(rootView, R.id.switch_c3);
      if (switchC3 == null) {
        break missingId;
      }

      id = R.id.switch_group_speak;
      Switch switchGroupSpeak = ViewBindings.findChildViewById(rootView, R.id.switch_group_speak);
      if (switchGroupSpeak == null) {
        break missingId;
      }

      id = R.id.switch_group_voice;
      TextView switchGroupVoice = ViewBindings.findChildViewById(rootView, R.id.switch_group_voice);
      if (switchGroupVoice == null) {
        break missingId;
      }

      id = R.id.switch_zhipai_speak;
      Switch switchZhipaiSpeak = ViewBindings.findChildViewById(rootView, R.id.switch_zhipai_speak);
      if (switchZhipaiSpeak == null) {
        break missingId;
      }

      id = R.id.tv_alias_status;
      TextView tvAliasStatus = ViewBindings.findChildViewById(rootView, R.id.tv_alias_status);
      if (tvAliasStatus == null) {
        break missingId;
      }

      id = R.id.tv_alias_title;
      TextView tvAliasTitle = ViewBindings.findChildViewById(rootView, R.id.tv_alias_title);
      if (tvAliasTitle == null) {
        break missingId;
      }

      id = R.id.tv_push_status;
      TextView tvPushStatus = ViewBindings.findChildViewById(rootView, R.id.tv_push_status);
      if (tvPushStatus == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, R.id.tv_push_title);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_speak_info;
      TextView tvSpeakInfo = ViewBindings.findChildViewById(rootView, R.id.tv_speak_info);
      if (tvSpeakInfo == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast to LinearLayoutCompat happens here,
      // last, so a root of another class throws ClassCastException only after every id was found.
      return new ActivityMsgRingSettingNewBinding((LinearLayoutCompat) rootView,
          clPushAliasSetting, clPushSetting, ivAliasArrow, ivPushArrow, binding_rlHeader,
          switchAcceptVoice, switchC10, switchC11, switchC13, switchC17, switchC18, switchC21,
          switchC22, switchC2c7, switchC3, switchGroupSpeak, switchGroupVoice, switchZhipaiSpeak,
          tvAliasStatus, tvAliasTitle, tvPushStatus, tvPushTitle, tvSpeakInfo);
    }
    // Turns the numeric id of the failed lookup into its resource name in package:type/entry form.
    // The message then reads like "Missing required view with ID: ...:id/cl_push_setting" instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so it reaches whoever called inflate or bind
    // without any throws declaration. A layout that drops or renames one of these ids fails here
    // at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
