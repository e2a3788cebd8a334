/*
 * Gives typed access to the views of the activity_promote_users layout: bind and save-poster
 * buttons, two SeniorEditText fields, a QR-code image, several LinearLayout sections, text rows
 * and the header. bind looks up each id under the root in a fixed order, wraps the head view in a
 * LayoutHeadBarBinding, and builds the object only when all are present; the first absent id ends
 * the call with an exception. Unlike the other views, main is not searched for, because it is the
 * root itself.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SeniorEditText;

public final class ActivityPromoteUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnSavePoster;

  /**
   * Typed as SeniorEditText, so a view of another class under et_pwd makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final SeniorEditText etPwd;

  @NonNull
  public final SeniorEditText etTel;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llBindPromoteUsersEnd;

  @NonNull
  public final LinearLayout llBindPromoteUsersStart;

  @NonNull
  public final LinearLayout llPwd;

  /**
   * The same object that getRoot returns, held a second time under its own field name.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvPartnerInfo;

  @NonNull
  public final TextView tvReadAgreement;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvWxTips;

  private ActivityPromoteUsersBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnSavePoster, @NonNull SeniorEditText etPwd, @NonNull SeniorEditText etTel,
      @NonNull LayoutHeadBarBinding head, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llBindPromoteUsersEnd, @NonNull LinearLayout llBindPromoteUsersStart,
      @NonNull LinearLayout llPwd, @NonNull LinearLayout main, @NonNull TextView tvPartnerInfo,
      @NonNull TextView tvReadAgreement, @NonNull TextView tvUnbind, @NonNull TextView tvWxTips) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSavePoster = btnSavePoster;
    this.etPwd = etPwd;
    this.etTel = etTel;
    this.head = head;
    this.ivQrCode = ivQrCode;
    this.llBindPromoteUsersEnd = llBindPromoteUsersEnd;
    this.llBindPromoteUsersStart = llBindPromoteUsersStart;
    this.llPwd = llPwd;
    this.main = main;
    this.tvPartnerInfo = tvPartnerInfo;
    this.tvReadAgreement = tvReadAgreement;
    this.tvUnbind = tvUnbind;
    this.tvWxTips = tvWxTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps one binding path for both cases;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_promote_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnSavePoster;
      Button btnSavePoster = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePoster == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      SeniorEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_tel;
      SeniorEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Wrapping the head view here means its binding exists before ivQrCode is searched; if a
      // later lookup fails, that wrapper is dropped along with the rest.
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llBindPromoteUsersEnd;
      LinearLayout llBindPromoteUsersEnd = ViewBindings.findChildViewById(rootView, id);
      if (llBindPromoteUsersEnd == null) {
        break missingId;
      }

      id = R.id.llBindPromoteUsersStart;
      LinearLayout llBindPromoteUsersStart = ViewBindings.findChildViewById(rootView, id);
      if (llBindPromoteUsersStart == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      // The root is taken with a cast instead of a lookup, because ViewBindings.findChildViewById
      // searches the children of the root and would not match the root's own id. This cast runs
      // before the remaining lookups, so a root of another class fails here with
      // ClassCastException before tvPartnerInfo is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvPartnerInfo;
      TextView tvPartnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerInfo == null) {
        break missingId;
      }

      id = R.id.tvReadAgreement;
      TextView tvReadAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgreement == null) {
        break missingId;
      }

      id = R.id.tvUnbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tvWxTips;
      TextView tvWxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWxTips == null) {
        break missingId;
      }

      // This cast of rootView repeats the one made for main, so the root field and main refer to
      // the same view.
      return new ActivityPromoteUsersBinding((LinearLayout) rootView, btnBind, btnSavePoster, etPwd,
          etTel, headBinding, ivQrCode, llBindPromoteUsersEnd, llBindPromoteUsersStart, llPwd, main,
          tvPartnerInfo, tvReadAgreement, tvUnbind, tvWxTips);
    }
    // For example, if every view before tvUnbind is found but tvUnbind is not, id holds
    // R.id.tvUnbind, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
