/*
 * Builds a typed view holder for the login screen layout: inflate creates the view tree, bind
 * looks up each required child by resource id, and the private constructor stores the results in
 * public final fields. Control always runs inflate, then bind, then the constructor, or stops in
 * bind with an exception naming the first id it could not find. The root of the layout must be a
 * RelativeLayout, because bind casts the view it is given to that type. Once built, the binding
 * never changes; every field keeps the view that bind found.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SeniorEditText;
import com.evsatro.views.TimeView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds one reference per required child of the login layout plus the root, so callers use typed
 * fields instead of repeated findViewById calls and casts.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the custom TimeView type, so bind fails with a ClassCastException if the view
   * under this id is of another class.
   */
  @NonNull
  public final TimeView btnGetMessageReset;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ConstraintLayout clFaceLogin;

  /**
   * Declared as a plain TextView, so only TextView members are reachable through this field
   * without a further cast.
   */
  @NonNull
  public final TextView etLoginName;

  @NonNull
  public final TextView etLoginNameReset;

  /**
   * MaterialEditText comes from an outside widget library; the layout must declare that exact
   * class (or a subclass) under this id.
   */
  @NonNull
  public final MaterialEditText etMessageCodeReset;

  @NonNull
  public final SeniorEditText etPwd;

  @NonNull
  public final MaterialEditText etPwdReset;

  @NonNull
  public final MaterialEditText etPwdResetRepeat;

  @NonNull
  public final SeniorEditText etTel;

  @NonNull
  public final MaterialEditText etTelReset;

  @NonNull
  public final SeniorEditText etVerifyCodeLogin;

  @NonNull
  public final MaterialEditText etVerifyCodeReset;

  @NonNull
  public final ImageView ivAgreementLogo;

  @NonNull
  public final ImageView ivAliIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVerifyCodeLogin;

  @NonNull
  public final ImageView ivVerifyCodeReset;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayoutCompat llCodeLogin;

  @NonNull
  public final LinearLayout llFaceLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginName;

  @NonNull
  public final LinearLayoutCompat llLoginType;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayoutCompat llPwdLogin;

  @NonNull
  public final LinearLayout llResetPwd;

  @NonNull
  public final LinearLayout llSmsCodeLogin;

  @NonNull
  public final LinearLayout llSmsImageCode;

  @NonNull
  public final LinearLayout llVerifyCodeLogin;

  /**
   * Typed as plain View, so any View subclass in the layout satisfies this lookup.
   */
  @NonNull
  public final View loginNameLine;

  @NonNull
  public final View loginNameResetLine;

  @NonNull
  public final View registerLine;

  /**
   * The only HorizontalScrollView in the binding; its children are reached through their own
   * fields, not through this one.
   */
  @NonNull
  public final HorizontalScrollView scrollerView;

  @NonNull
  public final SeniorEditText smsCodeEdit;

  @NonNull
  public final SeniorEditText smsImageCodeEdit;

  @NonNull
  public final ImageView smsLoginCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBackLoginReset;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvFaceLoginText;

  @NonNull
  public final TextView tvFindLoginName;

  @NonNull
  public final TextView tvFindLoginNameReset;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Shares the TimeView type with btnGetMessageReset, so the two are interchangeable by type and
   * only their ids tell them apart.
   */
  @NonNull
  public final TimeView tvGetSmsLoginCode;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvReadAgreement;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View viewCodeLogin;

  @NonNull
  public final View viewPwdLogin;

  /**
   * Private so that bind is the only way to create an instance, which keeps the non-null guarantee
   * on every field. The argument order must match the call in bind exactly; many neighbouring
   * parameters share a type (several TextViews in a row), so swapping two of them would still
   * compile but wire the wrong view to a field.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeView btnGetMessageReset, @NonNull Button btnLogin, @NonNull Button btnReset,
      @NonNull ConstraintLayout clFaceLogin, @NonNull TextView etLoginName,
      @NonNull TextView etLoginNameReset, @NonNull MaterialEditText etMessageCodeReset,
      @NonNull SeniorEditText etPwd, @NonNull MaterialEditText etPwdReset,
      @NonNull MaterialEditText etPwdResetRepeat, @NonNull SeniorEditText etTel,
      @NonNull MaterialEditText etTelReset, @NonNull SeniorEditText etVerifyCodeLogin,
      @NonNull MaterialEditText etVerifyCodeReset, @NonNull ImageView ivAgreementLogo,
      @NonNull ImageView ivAliIcon, @NonNull ImageView ivLogo, @NonNull ImageView ivVerifyCodeLogin,
      @NonNull ImageView ivVerifyCodeReset, @NonNull LinearLayoutCompat llAgreement,
      @NonNull LinearLayout llAll, @NonNull LinearLayoutCompat llCodeLogin,
      @NonNull LinearLayout llFaceLogin, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginName, @NonNull LinearLayoutCompat llLoginType,
      @NonNull LinearLayout llPwd, @NonNull LinearLayoutCompat llPwdLogin,
      @NonNull LinearLayout llResetPwd, @NonNull LinearLayout llSmsCodeLogin,
      @NonNull LinearLayout llSmsImageCode, @NonNull LinearLayout llVerifyCodeLogin,
      @NonNull View loginNameLine, @NonNull View loginNameResetLine, @NonNull View registerLine,
      @NonNull HorizontalScrollView scrollerView, @NonNull SeniorEditText smsCodeEdit,
      @NonNull SeniorEditText smsImageCodeEdit, @NonNull ImageView smsLoginCode,
      @NonNull TextView tvAgreement, @NonNull TextView tvBackLoginReset,
      @NonNull TextView tvCodeLogin, @NonNull TextView tvFaceLoginText,
      @NonNull TextView tvFindLoginName, @NonNull TextView tvFindLoginNameReset,
      @NonNull TextView tvForgetPwd, @NonNull TimeView tvGetSmsLoginCode,
      @NonNull TextView tvPwdLogin, @NonNull TextView tvReadAgreement, @NonNull TextView tvRegister,
      @NonNull View viewCodeLogin, @NonNull View viewPwdLogin) {
    // The fields are final, so each must be assigned exactly once here; the order of these
    // assignments has no effect.
    this.rootView = rootView;
    this.btnGetMessageReset = btnGetMessageReset;
    this.btnLogin = btnLogin;
    this.btnReset = btnReset;
    this.clFaceLogin = clFaceLogin;
    this.etLoginName = etLoginName;
    this.etLoginNameReset = etLoginNameReset;
    this.etMessageCodeReset = etMessageCodeReset;
    this.etPwd = etPwd;
    this.etPwdReset = etPwdReset;
    this.etPwdResetRepeat = etPwdResetRepeat;
    this.etTel = etTel;
    this.etTelReset = etTelReset;
    this.etVerifyCodeLogin = etVerifyCodeLogin;
    this.etVerifyCodeReset = etVerifyCodeReset;
    this.ivAgreementLogo = ivAgreementLogo;
    this.ivAliIcon = ivAliIcon;
    this.ivLogo = ivLogo;
    this.ivVerifyCodeLogin = ivVerifyCodeLogin;
    this.ivVerifyCodeReset = ivVerifyCodeReset;
    this.llAgreement = llAgreement;
    this.llAll = llAll;
    this.llCodeLogin = llCodeLogin;
    this.llFaceLogin = llFaceLogin;
    this.llLogin = llLogin;
    this.llLoginName = llLoginName;
    this.llLoginType = llLoginType;
    this.llPwd = llPwd;
    this.llPwdLogin = llPwdLogin;
    this.llResetPwd = llResetPwd;
    this.llSmsCodeLogin = llSmsCodeLogin;
    this.llSmsImageCode = llSmsImageCode;
    this.llVerifyCodeLogin = llVerifyCodeLogin;
    this.loginNameLine = loginNameLine;
    this.loginNameResetLine = loginNameResetLine;
    this.registerLine = registerLine;
    this.scrollerView = scrollerView;
    this.smsCodeEdit = smsCodeEdit;
    this.smsImageCodeEdit = smsImageCodeEdit;
    this.smsLoginCode = smsLoginCode;
    this.tvAgreement = tvAgreement;
    this.tvBackLoginReset = tvBackLoginReset;
    this.tvCodeLogin = tvCodeLogin;
    this.tvFaceLoginText = tvFaceLoginText;
    this.tvFindLoginName = tvFindLoginName;
    this.tvFindLoginNameReset = tvFindLoginNameReset;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetSmsLoginCode = tvGetSmsLoginCode;
    this.tvPwdLogin = tvPwdLogin;
    this.tvReadAgreement = tvReadAgreement;
    this.tvRegister = tvRegister;
    this.viewCodeLogin = viewCodeLogin;
    this.viewPwdLogin = viewPwdLogin;
  }

  /**
   * Returns the narrower RelativeLayout type, which the ViewBinding interface allows as a
   * covariant override of getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent LayoutInflater does not resolve
   * the root's layout_ attributes, and the caller must add getRoot() to a window or container
   * itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so the call returns the
    // layout's own root rather than the parent; the parent, if any, still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Adding the view here instead of inside inflate keeps the returned root the same in both
    // cases, so bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required id; in the attached case the view has
    // already been added to the parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree that contains every required id, not only one produced by inflate, so
   * it can bind a layout inflated elsewhere.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and the error message can name it.
    int id;
    // Labelled block used as a forward jump: each failed lookup breaks out past the return, so the
    // only normal exit is the constructor call and every other path reaches the throw below.
    missingId: {
      id = R.id.btn_get_message_reset;
      // findChildViewById searches the children of rootView for the id and returns null if none
      // matches; the generic result is cast to the declared type at this assignment.
      TimeView btnGetMessageReset = ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the scan; later ids are not checked, so only one missing id
      // is reported per call.
      if (btnGetMessageReset == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // Field names follow the ids: snake_case ids are converted to camelCase (btn_login becomes
      // btnLogin) and camelCase ids such as clFaceLogin keep their spelling, so renaming an id in
      // the layout renames the field.
      id = R.id.clFaceLogin;
      ConstraintLayout clFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (clFaceLogin == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      TextView etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_login_name_reset;
      TextView etLoginNameReset = ViewBindings.findChildViewById(rootView, id);
      if (etLoginNameReset == null) {
        break missingId;
      }

      id = R.id.et_message_code_reset;
      MaterialEditText etMessageCodeReset = ViewBindings.findChildViewById(rootView, id);
      if (etMessageCodeReset == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      SeniorEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_reset;
      MaterialEditText etPwdReset = ViewBindings.findChildViewById(rootView, id);
      if (etPwdReset == null) {
        break missingId;
      }

      id = R.id.et_pwd_reset_repeat;
      MaterialEditText etPwdResetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPwdResetRepeat == null) {
        break missingId;
      }

      id = R.id.et_tel;
      SeniorEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_tel_reset;
      MaterialEditText etTelReset = ViewBindings.findChildViewById(rootView, id);
      if (etTelReset == null) {
        break missingId;
      }

      id = R.id.et_verify_code_login;
      SeniorEditText etVerifyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeLogin == null) {
        break missingId;
      }

      id = R.id.et_verify_code_reset;
      MaterialEditText etVerifyCodeReset = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeReset == null) {
        break missingId;
      }

      id = R.id.iv_agreement_logo;
      ImageView ivAgreementLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementLogo == null) {
        break missingId;
      }

      id = R.id.ivAliIcon;
      ImageView ivAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_verify_code_login;
      ImageView ivVerifyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCodeLogin == null) {
        break missingId;
      }

      id = R.id.iv_verify_code_reset;
      ImageView ivVerifyCodeReset = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCodeReset == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_code_login;
      LinearLayoutCompat llCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCodeLogin == null) {
        break missingId;
      }

      // The layout holds both llFaceLogin and clFaceLogin; they are distinct ids and each must be
      // present.
      id = R.id.llFaceLogin;
      LinearLayout llFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (llFaceLogin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_name;
      LinearLayout llLoginName = ViewBindings.findChildViewById(rootView, id);
      if (llLoginName == null) {
        break missingId;
      }

      id = R.id.ll_login_type;
      LinearLayoutCompat llLoginType = ViewBindings.findChildViewById(rootView, id);
      if (llLoginType == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_pwd_login;
      LinearLayoutCompat llPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPwdLogin == null) {
        break missingId;
      }

      id = R.id.ll_reset_pwd;
      LinearLayout llResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (llResetPwd == null) {
        break missingId;
      }

      id = R.id.ll_sms_code_login;
      LinearLayout llSmsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSmsCodeLogin == null) {
        break missingId;
      }

      id = R.id.ll_sms_image_code;
      LinearLayout llSmsImageCode = ViewBindings.findChildViewById(rootView, id);
      if (llSmsImageCode == null) {
        break missingId;
      }

      id = R.id.ll_verify_code_login;
      LinearLayout llVerifyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCodeLogin == null) {
        break missingId;
      }

      // A View type accepts any widget under this id, so this lookup can only fail by absence,
      // never by a class mismatch.
      id = R.id.login_name_line;
      View loginNameLine = ViewBindings.findChildViewById(rootView, id);
      if (loginNameLine == null) {
        break missingId;
      }

      id = R.id.login_name_reset_line;
      View loginNameResetLine = ViewBindings.findChildViewById(rootView, id);
      if (loginNameResetLine == null) {
        break missingId;
      }

      id = R.id.register_line;
      View registerLine = ViewBindings.findChildViewById(rootView, id);
      if (registerLine == null) {
        break missingId;
      }

      id = R.id.scroller_view;
      HorizontalScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      // smsCodeEdit, smsImageCodeEdit and smsLoginCode use camelCase ids, unlike their snake_case
      // neighbours; the R.id constant must match the layout's spelling exactly.
      id = R.id.smsCodeEdit;
      SeniorEditText smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEdit == null) {
        break missingId;
      }

      id = R.id.smsImageCodeEdit;
      SeniorEditText smsImageCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsImageCodeEdit == null) {
        break missingId;
      }

      id = R.id.smsLoginCode;
      ImageView smsLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (smsLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_back_login_reset;
      TextView tvBackLoginReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLoginReset == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tvFaceLoginText;
      TextView tvFaceLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLoginText == null) {
        break missingId;
      }

      id = R.id.tv_find_login_name;
      TextView tvFindLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvFindLoginName == null) {
        break missingId;
      }

      id = R.id.tv_find_login_name_reset;
      TextView tvFindLoginNameReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFindLoginNameReset == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // A second TimeView lookup; if the layout ever declared a different class here, the cast at
      // this assignment fails before the null check runs.
      id = R.id.tvGetSmsLoginCode;
      TimeView tvGetSmsLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tvReadAgreement;
      TextView tvReadAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgreement == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.view_code_login;
      View viewCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeLogin == null) {
        break missingId;
      }

      // Last lookup; reaching the next line means all required views were found.
      id = R.id.view_pwd_login;
      View viewPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdLogin == null) {
        break missingId;
      }

      // Casts the root only after every child was found, so a layout whose root is not a
      // RelativeLayout fails here with a ClassCastException rather than at the start.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnGetMessageReset, btnLogin,
          btnReset, clFaceLogin, etLoginName, etLoginNameReset, etMessageCodeReset, etPwd,
          etPwdReset, etPwdResetRepeat, etTel, etTelReset, etVerifyCodeLogin, etVerifyCodeReset,
          ivAgreementLogo, ivAliIcon, ivLogo, ivVerifyCodeLogin, ivVerifyCodeReset, llAgreement,
          llAll, llCodeLogin, llFaceLogin, llLogin, llLoginName, llLoginType, llPwd, llPwdLogin,
          llResetPwd, llSmsCodeLogin, llSmsImageCode, llVerifyCodeLogin, loginNameLine,
          loginNameResetLine, registerLine, scrollerView, smsCodeEdit, smsImageCodeEdit,
          smsLoginCode, tvAgreement, tvBackLoginReset, tvCodeLogin, tvFaceLoginText,
          tvFindLoginName, tvFindLoginNameReset, tvForgetPwd, tvGetSmsLoginCode, tvPwdLogin,
          tvReadAgreement, tvRegister, viewCodeLogin, viewPwdLogin);
    }
    // Reached only through a break. For example, if every view up to tv_forget_pwd is present but
    // that one is not, id still equals R.id.tv_forget_pwd here and getResourceName yields a name
    // in package:type/entry form, such as com.example.runfastpeisong:id/tv_forget_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the resource name,
    // so the failing id can be read from the stack trace without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
