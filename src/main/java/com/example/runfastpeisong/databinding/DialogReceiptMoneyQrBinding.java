/*
 * Binds the dialog_receipt_money_qr view tree to final references for two buttons, the QR image,
 * two divider views, two option rows and five texts. inflate creates the tree from the layout and
 * delegates to bind. bind resolves all twelve children by id in a fixed order and fails on the
 * first one it cannot find. No state exists beyond these references, which are all set once in the
 * private constructor.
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

/**
 * Holds the views of the dialog_receipt_money_qr layout.
 */
public final class DialogReceiptMoneyQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRepay;

  @NonNull
  public final ImageView ivQr;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View lineAlipay;

  @NonNull
  public final View lineWxpay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWxpay;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQrTip;

  @NonNull
  public final TextView tvWxpay;

  private DialogReceiptMoneyQrBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnRepay, @NonNull ImageView ivQr, @NonNull View lineAlipay,
      @NonNull View lineWxpay, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWxpay,
      @NonNull TextView tvAlipay, @NonNull TextView tvPayTips, @NonNull TextView tvPrice,
      @NonNull TextView tvQrTip, @NonNull TextView tvWxpay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRepay = btnRepay;
    this.ivQr = ivQr;
    this.lineAlipay = lineAlipay;
    this.lineWxpay = lineWxpay;
    this.llAlipay = llAlipay;
    this.llWxpay = llWxpay;
    this.tvAlipay = tvAlipay;
    this.tvPayTips = tvPayTips;
    this.tvPrice = tvPrice;
    this.tvQrTip = tvQrTip;
    this.tvWxpay = tvWxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptMoneyQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptMoneyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here. The root is added to parent afterward,
    // so the inflater only uses parent for layout params.
    View root = inflater.inflate(R.layout.dialog_receipt_money_qr, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent when attachToParent is true, otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiptMoneyQrBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each null result breaks out with id still
    // holding the id that was just searched.
    missingId: {
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches below rootView. The generic result is cast to the
      // declared type, so a view of another class throws ClassCastException here.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id uses snake_case while the field uses camelCase. Renaming the id in the
      // layout breaks this lookup.
      id = R.id.btn_repay;
      Button btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.lineAlipay;
      View lineAlipay = ViewBindings.findChildViewById(rootView, id);
      if (lineAlipay == null) {
        break missingId;
      }

      id = R.id.lineWxpay;
      View lineWxpay = ViewBindings.findChildViewById(rootView, id);
      if (lineWxpay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wxpay;
      LinearLayout llWxpay = ViewBindings.findChildViewById(rootView, id);
      if (llWxpay == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvPayTips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQrTip;
      TextView tvQrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTip == null) {
        break missingId;
      }

      id = R.id.tvWxpay;
      TextView tvWxpay = ViewBindings.findChildViewById(rootView, id);
      if (tvWxpay == null) {
        break missingId;
      }

      // Runs only if all twelve lookups succeeded. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogReceiptMoneyQrBinding((LinearLayout) rootView, btnBack, btnRepay, ivQr,
          lineAlipay, lineWxpay, llAlipay, llWxpay, tvAlipay, tvPayTips, tvPrice, tvQrTip, tvWxpay);
    }
    // getResourceName gives the full package:id/entry name of the first absent view, for example
    // one ending in id/tvPrice when only tvPrice is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
