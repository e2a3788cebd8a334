/*
 * Binds the dialog_deposit layout, exposing an ImageButton, a Button, an ImageView and a TextView
 * as final fields. inflate creates the view tree and passes its root to bind. bind finds each id
 * in a fixed order and returns a populated binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_deposit layout.
 */
public final class DialogDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnDeposit;

  @NonNull
  public final ImageView ivDeposit;

  @NonNull
  public final TextView tvDeposit;

  /**
   * Only bind constructs this class, and it does so only after each view lookup has succeeded.
   */
  private DialogDepositBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnDeposit, @NonNull ImageView ivDeposit, @NonNull TextView tvDeposit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDeposit = btnDeposit;
    this.ivDeposit = ivDeposit;
    this.tvDeposit = tvDeposit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; when attachToParent is true
    // the root is added to parent here, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each search, so a break leaves the failing id in place. For
    // example, if btn_close and btn_deposit resolve but ivDeposit does not, the message names
    // ivDeposit.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.ivDeposit;
      ImageView ivDeposit = ViewBindings.findChildViewById(rootView, id);
      if (ivDeposit == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new DialogDepositBinding((LinearLayout) rootView, btnClose, btnDeposit, ivDeposit,
          tvDeposit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
