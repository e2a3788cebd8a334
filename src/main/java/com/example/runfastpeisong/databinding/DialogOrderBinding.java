/*
 * Binds the dialog_order layout, exposing ten views as final fields: an ImageButton, three
 * ImageViews, a ListView, a nested LinearLayout, a ClickSwipeButton and three text views. Either
 * inflate overload inflates the layout and passes the root to bind. bind walks the ten ids in a
 * fixed order, and the first missing one stops the bind with a NullPointerException naming that
 * id. A binding is returned only when all ten views resolve, so each field can be used without a
 * null check.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ClickSwipeButton;

/**
 * Holds the views of the dialog_order layout.
 */
public final class DialogOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is its only caller and passes each of the ten views only after finding it.
   */
  private DialogOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageView ivDown, @NonNull ImageView ivQuestion, @NonNull ImageView ivSendTimeType,
      @NonNull ListView listView, @NonNull LinearLayout llPrice,
      @NonNull ClickSwipeButton mainSwipeBtn, @NonNull TextView tvPayFee,
      @NonNull TextView tvSendTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDown = ivDown;
    this.ivQuestion = ivQuestion;
    this.ivSendTimeType = ivSendTimeType;
    this.listView = listView;
    this.llPrice = llPrice;
    this.mainSwipeBtn = mainSwipeBtn;
    this.tvPayFee = tvPayFee;
    this.tvSendTime = tvSendTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout root while a non-null parent
    // still supplies layout params. The attach below is done by hand, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves the id that failed. For example, if btnClose,
    // ivDown, ivQuestion and ivSendTimeType resolve but listView does not, the four views already
    // found are dropped and the exception names listView. The lookups later in the order are never
    // attempted, so only the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivSendTimeType;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.mainSwipeBtn;
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException before an instance is built.
      return new DialogOrderBinding((LinearLayout) rootView, btnClose, ivDown, ivQuestion,
          ivSendTimeType, listView, llPrice, mainSwipeBtn, tvPayFee, tvSendTime, tvTip);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
