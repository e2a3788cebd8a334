/*
 * Binds the dialog_machine_code layout, exposing an ImageButton and four text views as final
 * fields. inflate builds the view tree and delegates to bind. bind resolves the five ids one after
 * another and either returns a complete binding or throws as soon as one is missing, so callers
 * never see a partly bound instance.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_machine_code layout.
 */
public final class DialogMachineCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, and it does so after confirming that each view exists.
   */
  private DialogMachineCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TextView tvCode, @NonNull TextView tvContact, @NonNull TextView tvCount,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCode = tvCode;
    this.tvContact = tvContact;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMachineCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMachineCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_machine_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMachineCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's id. For example, if
    // btnClose, tvCode and tvContact resolve but tvCount does not, the exception names tvCount.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root element has
      // another type.
      return new DialogMachineCodeBinding((LinearLayout) rootView, btnClose, tvCode, tvContact,
          tvCount, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
