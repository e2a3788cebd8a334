/*
 * Turns the R.layout.activity_account_balance view tree into one object that holds its
 * LinearLayout root and sixteen required child views as typed final fields. Either inflate
 * overload builds the tree and passes it to bind, and bind can also wrap a tree made elsewhere.
 * bind looks the ids up in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException with that resource's name. A binding that was built holds only non-null
 * references, which never change afterwards.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityAccountBalanceBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot hands back this same instance so
   * the caller can place the whole tree.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set only from a lookup in bind that returned non-null, so no
   * field of a built binding is null.
   */
  public final TextView btnWithdraw;

  public final LinearLayout llFundsDetails;

  public final LinearLayout llReceiptSetting;

  public final LinearLayout llWithdrawHistory;

  public final LinearLayout llWithdrawalRules;

  public final TextView tvAccountTitle;

  public final ImageView tvBack;

  public final TextView tvBalance;

  public final TextView tvCanWithdraw;

  public final TextView tvFreezeMoney;

  public final TextView tvLabel;

  public final TextView tvSettingStatus;

  public final TextView tvTitle;

  public final TextView tvWithdraw;

  public final TextView tvWithdrawStatus;

  public final View vLine;

  /**
   * Private, so instances come only from bind, which checks every view before calling it; the
   * arguments are positional and must stay in step with the call at the end of bind.
   */
  private ActivityAccountBalanceBinding(LinearLayout rootView, TextView btnWithdraw,
      LinearLayout llFundsDetails, LinearLayout llReceiptSetting,
      LinearLayout llWithdrawHistory, LinearLayout llWithdrawalRules,
      TextView tvAccountTitle, ImageView tvBack, TextView tvBalance,
      TextView tvCanWithdraw, TextView tvFreezeMoney, TextView tvLabel,
      TextView tvSettingStatus, TextView tvTitle, TextView tvWithdraw,
      TextView tvWithdrawStatus, View vLine) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.llFundsDetails = llFundsDetails;
    this.llReceiptSetting = llReceiptSetting;
    this.llWithdrawHistory = llWithdrawHistory;
    this.llWithdrawalRules = llWithdrawalRules;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBack = tvBack;
    this.tvBalance = tvBalance;
    this.tvCanWithdraw = tvCanWithdraw;
    this.tvFreezeMoney = tvFreezeMoney;
    this.tvLabel = tvLabel;
    this.tvSettingStatus = tvSettingStatus;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawStatus = tvWithdrawStatus;
    this.vLine = vLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the inflated tree gets no layout params derived from a parent and is
   * not attached anywhere.
   */
  public static ActivityAccountBalanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountBalanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is requested; the parent is passed only so
    // the inflater can build matching layout params, and any attach happens on the next lines.
    View root = inflater.inflate(R.layout.activity_account_balance, parent, false);
    // With attachToParent true, a null parent fails with NullPointerException at addView; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the tree has
    // already been added to parent.
    return bind(root);
  }

  public static ActivityAccountBalanceBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and id still holds the id that
    // failed; only the return inside the block skips the throw.
    missingId: {
      id = R.id.btn_withdraw;
      // findChildViewById returns a generic type that is cast to the declared type without a
      // check, so a view of another class under this id throws ClassCastException instead of the
      // missing-view error.
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ll_funds_details;
      LinearLayout llFundsDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFundsDetails == null) {
        break missingId;
      }

      id = R.id.ll_receipt_setting;
      LinearLayout llReceiptSetting = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptSetting == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_history;
      LinearLayout llWithdrawHistory = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawHistory == null) {
        break missingId;
      }

      id = R.id.ll_withdrawal_rules;
      LinearLayout llWithdrawalRules = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawalRules == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_can_withdraw;
      TextView tvCanWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvCanWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_freeze_money;
      TextView tvFreezeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeMoney == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_setting_status;
      TextView tvSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_status;
      TextView tvWithdrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawStatus == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Declared as a plain View, so any view class with this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type throws ClassCastException
      // here, after all the children were found.
      return new ActivityAccountBalanceBinding((LinearLayout) rootView, btnWithdraw,
          llFundsDetails, llReceiptSetting, llWithdrawHistory, llWithdrawalRules, tvAccountTitle,
          tvBack, tvBalance, tvCanWithdraw, tvFreezeMoney, tvLabel, tvSettingStatus, tvTitle,
          tvWithdraw, tvWithdrawStatus, vLine);
    }
    // Example: if only tv_balance is absent, the first seven lookups pass and id is left at
    // R.id.tv_balance. getResourceName then gives a name of the form package:id/tv_balance for the
    // message. Views after it are never looked up, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind, or of either inflate, see a layout that lacks a required id as this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
