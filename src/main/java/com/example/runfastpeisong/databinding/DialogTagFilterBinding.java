/*
 * Binds the dialog_tag_filter view tree to cancel and confirm buttons, a checked text view and a
 * TagFlowLayout under a LinearLayout root. The inflate methods build the tree from the layout and
 * pass the root to bind. bind resolves the four children by id in order and throws on the first
 * one missing, reporting that id's resource name.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.FlowLayout.TagFlowLayout;

/**
 * Holds the views of the dialog_tag_filter layout.
 */
public final class DialogTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckedTextView ctvAll;

  /**
   * Holds the TagFlowLayout found under the flowLayout id. The binding only keeps this reference
   * and does not configure the view.
   */
  @NonNull
  public final TagFlowLayout flowLayout;

  private DialogTagFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CheckedTextView ctvAll,
      @NonNull TagFlowLayout flowLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ctvAll = ctvAll;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. parent only provides layout params, and the root is added
    // manually below when requested.
    View root = inflater.inflate(R.layout.dialog_tag_filter, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the id of the first view that is absent.
    // For example, a missing ctv_all exits with id equal to R.id.ctv_all.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ctv_all;
      CheckedTextView ctvAll = ViewBindings.findChildViewById(rootView, id);
      if (ctvAll == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      // The lookup result is cast to TagFlowLayout, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogTagFilterBinding((LinearLayout) rootView, btnCancel, btnConfirm, ctvAll,
          flowLayout);
    }
    // Converts the failing id to its full package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
