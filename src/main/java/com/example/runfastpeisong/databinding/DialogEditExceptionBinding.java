/*
 * Binds the dialog_edit_exception layout, exposing a Button, an EditText, a nested LinearLayout
 * and three text views as final fields. Both inflate overloads inflate the layout and forward its
 * root to bind. bind runs six lookups in a fixed order and, at the first miss, abandons the
 * lookups already done and throws a NullPointerException naming the missing id. A successful bind
 * returns an instance whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_edit_exception layout.
 */
public final class DialogEditExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView checkMealOutDesc;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout llCheckMealOutDesc;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  /**
   * Private constructor; bind passes it only views it has already found.
   */
  private DialogEditExceptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView checkMealOutDesc, @NonNull EditText etReason,
      @NonNull LinearLayout llCheckMealOutDesc, @NonNull TextView tvButton1,
      @NonNull TextView tvButton2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkMealOutDesc = checkMealOutDesc;
    this.etReason = etReason;
    this.llCheckMealOutDesc = llCheckMealOutDesc;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; with attachToParent true the
    // root is added manually and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditExceptionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a break reports the failing view. For example, if
    // btn_confirm, checkMealOutDesc and etReason exist but llCheckMealOutDesc does not, the error
    // names llCheckMealOutDesc.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkMealOutDesc;
      TextView checkMealOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkMealOutDesc == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.llCheckMealOutDesc;
      LinearLayout llCheckMealOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCheckMealOutDesc == null) {
        break missingId;
      }

      id = R.id.tv_button_1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button_2;
      TextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed; another type throws
      // ClassCastException.
      return new DialogEditExceptionBinding((LinearLayout) rootView, btnConfirm, checkMealOutDesc,
          etReason, llCheckMealOutDesc, tvButton1, tvButton2);
    }
    // The numeric id is resolved to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
