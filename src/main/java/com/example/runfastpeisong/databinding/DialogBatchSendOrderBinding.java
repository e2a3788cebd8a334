/*
 * Binds the dialog_batch_send_order layout, exposing a close icon and three text views as final
 * fields. inflate builds the view tree and forwards its root to bind. bind looks the four ids up
 * in order and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_batch_send_order layout.
 */
public final class DialogBatchSendOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvStation;

  /**
   * Only bind calls this, after checking that each argument was found, so no field is ever null.
   */
  private DialogBatchSendOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCount, @NonNull TextView tvCustomer, @NonNull TextView tvStation) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCount = tvCount;
    this.tvCustomer = tvCustomer;
    this.tvStation = tvStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchSendOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchSendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; when attaching is requested it
    // is added afterwards, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_batch_send_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchSendOrderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to its lookup. For example, if
    // iv_close and tvCount resolve but tv_customer does not, the exception names tv_customer.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_station;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      return new DialogBatchSendOrderBinding((LinearLayout) rootView, ivClose, tvCount, tvCustomer,
          tvStation);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
