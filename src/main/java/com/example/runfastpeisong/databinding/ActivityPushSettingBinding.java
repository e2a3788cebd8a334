/*
 * Gives typed access to the activity_push_setting layout: three buttons, two state text views and
 * the header. Both inflate methods hand the root to bind, which looks up six ids in a fixed order,
 * wraps the head view in a LayoutHeadBarBinding and builds the object; the first id not found ends
 * the call with an exception naming it.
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

public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIntoSetting;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final Button btnResetAlias;

  /**
   * Kept as a nested binding, so the header's inner views are reached through head.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final TextView tvAliasState;

  @NonNull
  public final TextView tvConnectionState;

  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIntoSetting, @NonNull Button btnReconnect, @NonNull Button btnResetAlias,
      @NonNull LayoutHeadBarBinding head, @NonNull TextView tvAliasState,
      @NonNull TextView tvConnectionState) {
    this.rootView = rootView;
    this.btnIntoSetting = btnIntoSetting;
    this.btnReconnect = btnReconnect;
    this.btnResetAlias = btnResetAlias;
    this.head = head;
    this.tvAliasState = tvAliasState;
    this.tvConnectionState = tvConnectionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind sees the same root in both cases; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the code after the block report the view that
      // was missing.
      id = R.id.btn_into_setting;
      Button btnIntoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoSetting == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_reset_alias;
      Button btnResetAlias = ViewBindings.findChildViewById(rootView, id);
      if (btnResetAlias == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.tv_alias_state;
      TextView tvAliasState = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasState == null) {
        break missingId;
      }

      id = R.id.tv_connection_state;
      TextView tvConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionState == null) {
        break missingId;
      }

      // All six lookups have passed by this point; only the LinearLayout cast can still fail, with
      // ClassCastException.
      return new ActivityPushSettingBinding((LinearLayout) rootView, btnIntoSetting, btnReconnect,
          btnResetAlias, headBinding, tvAliasState, tvConnectionState);
    }
    // For example, if the buttons and head are found but tv_alias_state is not, id holds
    // R.id.tv_alias_state, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
