/*
 * Binds the dialog_transfer_preference layout: four required TextViews in a LinearLayout root.
 * Whether it is created by inflate or by bind on an existing view, the object is built only after
 * bind has found all four, and its public final fields then point at those views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class DialogTransferPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvPreference;

  @NonNull
  public final TextView tvPreferenceScan;

  @NonNull
  public final TextView tvPreferenceSite;

  private DialogTransferPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView tvPreference,
      @NonNull TextView tvPreferenceScan, @NonNull TextView tvPreferenceSite) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvPreference = tvPreference;
    this.tvPreferenceScan = tvPreferenceScan;
    this.tvPreferenceSite = tvPreferenceSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and no attaching, leaving the
   * caller to place the returned root.
   */
  @NonNull
  public static DialogTransferPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent serves two roles: it supplies LayoutParams to the inflater and, when
   * attachToParent is true, receives the root through addView.
   */
  @NonNull
  public static DialogTransferPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transfer_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferPreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Ids are looked up as written even when their styles differ, R.id.btnConfirm beside
    // R.id.tv_preference; a layout missing btnConfirm fails on the first check and reports that
    // id.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_preference;
      TextView tvPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvPreference == null) {
        break missingId;
      }

      id = R.id.tv_preference_scan;
      TextView tvPreferenceScan = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceScan == null) {
        break missingId;
      }

      id = R.id.tv_preference_site;
      TextView tvPreferenceSite = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceSite == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; a different root type throws
      // ClassCastException at this cast, even though every child is present.
      return new DialogTransferPreferenceBinding((LinearLayout) rootView, btnConfirm, tvPreference,
          tvPreferenceScan, tvPreferenceSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
