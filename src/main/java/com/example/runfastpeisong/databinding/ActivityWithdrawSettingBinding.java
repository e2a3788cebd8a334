/*
 * Builds and holds the views of the activity_withdraw_setting layout, nineteen children plus the
 * root. inflate creates the layout and passes its root to bind, which looks up each child by id in
 * a fixed order, stops at the first missing one with a NullPointerException naming it, and
 * otherwise passes all of them to the private constructor. The rlHeader child is wrapped by its
 * own binding class during that pass, so the rlHeader field holds a binding rather than a plain
 * view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RCLayout.RCImageView;

/**
 * Instances come only from bind, so every field is set and non-null once an object exists.
 */
public final class ActivityWithdrawSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etBackDeposit;

  @NonNull
  public final EditText etName;

  /**
   * Declared as AppCompatEditText, so bind assigns the looked-up view to that type; a view of
   * another type under etSmsCode fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatEditText etSmsCode;

  /**
   * Same typing rule as etSmsCode: the view found under iv_qrcode must be an RCImageView.
   */
  @NonNull
  public final RCImageView ivQrcode;

  @NonNull
  public final LinearLayout llBankDeposit;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvEtAccount;

  @NonNull
  public final TextView tvEtBackDeposit;

  @NonNull
  public final TextView tvEtName;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUpdateQrcode;

  /**
   * Typed as plain View, so any view type with the vBankLine id is accepted.
   */
  @NonNull
  public final View vBankLine;

  /**
   * Arguments are taken positionally, so their order must match the order bind passes them in;
   * swapping two TextView arguments would compile and silently cross the fields.
   */
  private ActivityWithdrawSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etAccount, @NonNull EditText etBackDeposit,
      @NonNull EditText etName, @NonNull AppCompatEditText etSmsCode,
      @NonNull RCImageView ivQrcode, @NonNull LinearLayout llBankDeposit,
      @NonNull LinearLayout llQrCode, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvBottomTips, @NonNull TextView tvEtAccount,
      @NonNull TextView tvEtBackDeposit, @NonNull TextView tvEtName, @NonNull TextView tvFast,
      @NonNull TextView tvLabel, @NonNull TextView tvSendCode, @NonNull TextView tvType,
      @NonNull TextView tvUpdateQrcode, @NonNull View vBankLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAccount = etAccount;
    this.etBackDeposit = etBackDeposit;
    this.etName = etName;
    this.etSmsCode = etSmsCode;
    this.ivQrcode = ivQrcode;
    this.llBankDeposit = llBankDeposit;
    this.llQrCode = llQrCode;
    this.rlHeader = rlHeader;
    this.tvBottomTips = tvBottomTips;
    this.tvEtAccount = tvEtAccount;
    this.tvEtBackDeposit = tvEtBackDeposit;
    this.tvEtName = tvEtName;
    this.tvFast = tvFast;
    this.tvLabel = tvLabel;
    this.tvSendCode = tvSendCode;
    this.tvType = tvType;
    this.tvUpdateQrcode = tvUpdateQrcode;
    this.vBankLine = vBankLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done by addView below, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first view not found; for
    // example, with the eight views before rlHeader found and rlHeader missing, the message names
    // rlHeader.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_back_deposit;
      EditText etBackDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etBackDeposit == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      RCImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llBankDeposit;
      LinearLayout llBankDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llBankDeposit == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The nested bind runs right after rlHeader is found and before tv_bottom_tips is looked up,
      // so any failure it raises comes before later missing views are reported.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_et_account;
      TextView tvEtAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEtAccount == null) {
        break missingId;
      }

      id = R.id.tv_et_back_deposit;
      TextView tvEtBackDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvEtBackDeposit == null) {
        break missingId;
      }

      id = R.id.tv_et_name;
      TextView tvEtName = ViewBindings.findChildViewById(rootView, id);
      if (tvEtName == null) {
        break missingId;
      }

      id = R.id.tvFast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_update_qrcode;
      TextView tvUpdateQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateQrcode == null) {
        break missingId;
      }

      id = R.id.vBankLine;
      View vBankLine = ViewBindings.findChildViewById(rootView, id);
      if (vBankLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the root must be a LinearLayout for
      // this cast to pass.
      return new ActivityWithdrawSettingBinding((LinearLayout) rootView, btnSubmit, etAccount,
          etBackDeposit, etName, etSmsCode, ivQrcode, llBankDeposit, llQrCode, binding_rlHeader,
          tvBottomTips, tvEtAccount, tvEtBackDeposit, tvEtName, tvFast, tvLabel, tvSendCode, tvType,
          tvUpdateQrcode, vBankLine);
    }
    // The message joins the fixed prefix with the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
