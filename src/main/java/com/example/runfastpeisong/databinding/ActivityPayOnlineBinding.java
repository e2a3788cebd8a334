/*
 * Gives typed access to the views of the activity_pay_online layout. Both inflate methods end in
 * bind, which looks up each required id under the root in a fixed order, wraps the header view in
 * a LayoutHeadBarBinding and only then calls the private constructor. A missing view stops the
 * call with an exception instead of producing a partly filled object, so every public field is
 * non-null once an instance exists.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityPayOnlineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed to match the cast that bind applies to the root it is
   * given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWxpay;

  @NonNull
  public final LinearLayoutCompat llAlipay;

  @NonNull
  public final LinearLayoutCompat llWxpay;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final WebView wvPay;

  private ActivityPayOnlineBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnPay,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWxpay, @NonNull LinearLayoutCompat llAlipay,
      @NonNull LinearLayoutCompat llWxpay, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvMoney, @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivAlipay = ivAlipay;
    this.ivWxpay = ivWxpay;
    this.llAlipay = llAlipay;
    this.llWxpay = llWxpay;
    this.rlHeader = rlHeader;
    this.tvMoney = tvMoney;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and the add to the parent happens afterwards, so inflating
    // and binding follow one path; passing true for attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pay_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOnlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when the following null check breaks out, id still
      // names the view that was not found.
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wxpay;
      ImageView ivWxpay = ViewBindings.findChildViewById(rootView, id);
      if (ivWxpay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayoutCompat llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wxpay;
      LinearLayoutCompat llWxpay = ViewBindings.findChildViewById(rootView, id);
      if (llWxpay == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding rlHeaderBinding = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.wv_pay;
      WebView wvPay = ViewBindings.findChildViewById(rootView, id);
      if (wvPay == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another class fails with
      // ClassCastException, not with the missing-view message.
      return new ActivityPayOnlineBinding((LinearLayoutCompat) rootView, btnPay, ivAlipay, ivWxpay,
          llAlipay, llWxpay, rlHeaderBinding, tvMoney, wvPay);
    }
    // For example, if btn_pay is found but iv_alipay is not, id holds R.id.iv_alipay here, and
    // getResourceName turns it into a name ending in id/iv_alipay for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
