/*
 * Holds the required views of the activity_apply_withdraw_new layout, including a nested header
 * binding, inside one immutable object. Inflation and binding are split: either inflate overload
 * creates the tree and then delegates to bind, which resolves fourteen ids in declaration order
 * before calling the private constructor. A binding can only be built when every one of those
 * views exists under the root. Otherwise bind throws a NullPointerException carrying the resource
 * name of the first absent id, and no partial binding is returned.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Holds the views of the activity_apply_withdraw_new layout.
 */
public final class ActivityApplyWithdrawNewBinding implements ViewBinding {
  /**
   * bind fills this from the view it receives, cast to LinearLayout, and getRoot hands back the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clWithdrawDeposit;

  @NonNull
  public final EditText etWithdraw;

  /**
   * Holds the binding of the included header rather than the raw include view; its inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutHeadBarBinding inHeadBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llOverstep;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvArrivalAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvOverstep;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvStartMoney;

  @NonNull
  public final TextView tvTips;

  /**
   * The parameters follow the same order as the lookups in bind, and each one is stored unchanged
   * in a final field.
   */
  private ActivityApplyWithdrawNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clWithdrawDeposit,
      @NonNull EditText etWithdraw, @NonNull LayoutHeadBarBinding inHeadBar,
      @NonNull ImageView ivClear, @NonNull LinearLayout llOverstep, @NonNull TextView tvAccount,
      @NonNull TextView tvAll, @NonNull TextView tvArrivalAmount, @NonNull TextView tvBalance,
      @NonNull TextView tvOverstep, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvStartMoney, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clWithdrawDeposit = clWithdrawDeposit;
    this.etWithdraw = etWithdraw;
    this.inHeadBar = inHeadBar;
    this.ivClear = ivClear;
    this.llOverstep = llOverstep;
    this.tvAccount = tvAccount;
    this.tvAll = tvAll;
    this.tvArrivalAmount = tvArrivalAmount;
    this.tvBalance = tvBalance;
    this.tvOverstep = tvOverstep;
    this.tvServiceCharge = tvServiceCharge;
    this.tvStartMoney = tvStartMoney;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyWithdrawNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned View is this layout's root even when a parent is
    // given. Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_apply_withdraw_new, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyWithdrawNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out of this block with id still holding
    // that view's id. Any lookups after it are skipped.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the subtrees of the root's children, so a matching view may sit
      // at any depth below the root.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clWithdrawDeposit;
      ConstraintLayout clWithdrawDeposit = ViewBindings.findChildViewById(rootView, id);
      if (clWithdrawDeposit == null) {
        break missingId;
      }

      id = R.id.etWithdraw;
      EditText etWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (etWithdraw == null) {
        break missingId;
      }

      id = R.id.inHeadBar;
      View inHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (inHeadBar == null) {
        break missingId;
      }
      // Runs only after the include view was found. The header's own views are resolved by
      // LayoutHeadBarBinding.bind at this point.
      LayoutHeadBarBinding binding_inHeadBar = LayoutHeadBarBinding.bind(inHeadBar);

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llOverstep;
      LinearLayout llOverstep = ViewBindings.findChildViewById(rootView, id);
      if (llOverstep == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvArrivalAmount;
      TextView tvArrivalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvOverstep;
      TextView tvOverstep = ViewBindings.findChildViewById(rootView, id);
      if (tvOverstep == null) {
        break missingId;
      }

      id = R.id.tvServiceCharge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tvStartMoney;
      TextView tvStartMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMoney == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned non-null, so every final field is
      // set.
      return new ActivityApplyWithdrawNewBinding((LinearLayout) rootView, btnConfirm,
          clWithdrawDeposit, etWithdraw, binding_inHeadBar, ivClear, llOverstep, tvAccount, tvAll,
          tvArrivalAmount, tvBalance, tvOverstep, tvServiceCharge, tvStartMoney, tvTips);
    }
    // Example: with every view present except tvTips, all thirteen earlier lookups succeed, id is
    // R.id.tvTips, and getResourceName turns it into the full name placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
