/*
 * Builds a typed holder for the pop_online_sign_input layout, whose views include three EditText
 * fields for text input. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind resolves twelve child views by id in a fixed order and stores them with the root
 * in final fields. Callers read the entered text through those fields and use getRoot for the view
 * to display. Any absent id stops binding at that view and raises an error naming it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class PopOnlineSignInputBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its ConstraintLayout type matches the cast that bind applies to
   * the incoming root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForm;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSignForm;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, once every child view has been found, so no field is ever null.
   */
  private PopOnlineSignInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnForm,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llSignForm, @NonNull ImageView tvCancel,
      @NonNull TextView tvChangePhone, @NonNull TextView tvNameLabel, @NonNull TextView tvOk,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnForm = btnForm;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llInfo = llInfo;
    this.llSignForm = llSignForm;
    this.tvCancel = tvCancel;
    this.tvChangePhone = tvChangePhone;
    this.tvNameLabel = tvNameLabel;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOnlineSignInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOnlineSignInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only to shape the
    // root's layout params, and adding is done explicitly below.
    View root = inflater.inflate(R.layout.pop_online_sign_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOnlineSignInputBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so after a failed lookup it identifies the missing view.
    int id;
    // A failed lookup leaves this block through break and falls through to the exception. Success
    // returns from inside it.
    missingId: {
      id = R.id.btnForm;
      TextView btnForm = ViewBindings.findChildViewById(rootView, id);
      if (btnForm == null) {
        break missingId;
      }

      // If btnForm resolves but et_id_card does not, binding stops here with id set to
      // R.id.et_id_card. The later views are never looked up.
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llSignForm;
      LinearLayout llSignForm = ViewBindings.findChildViewById(rootView, id);
      if (llSignForm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new PopOnlineSignInputBinding((ConstraintLayout) rootView, btnForm, etIdCard, etName,
          etPhone, llInfo, llSignForm, tvCancel, tvChangePhone, tvNameLabel, tvOk, tvTips,
          tvTitle);
    }
    // The numeric id is turned into its package:id/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
