/*
 * Binds the dialog_mark_station layout, exposing a Button, two TagFlowLayouts and a ProgressBar as
 * final fields. inflate inflates the layout and hands its root to bind. bind resolves all four ids
 * in order and constructs the binding only if every one exists; the first missing id raises a
 * NullPointerException with its resource name.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.FlowLayout.TagFlowLayout;

/**
 * Holds the views of the dialog_mark_station layout.
 */
public final class DialogMarkStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TagFlowLayout flKep;

  @NonNull
  public final TagFlowLayout flStation;

  @NonNull
  public final ProgressBar progress;

  /**
   * Instances come only from bind, which passes a view only after locating it.
   */
  private DialogMarkStationBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TagFlowLayout flKep, @NonNull TagFlowLayout flStation,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flKep = flKep;
    this.flStation = flStation;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarkStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root; attaching is done after inflation and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mark_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarkStationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break reports the view that failed. For example, if
    // btnConfirm and flKep are found but flStation is not, the error names flStation.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flKep;
      TagFlowLayout flKep = ViewBindings.findChildViewById(rootView, id);
      if (flKep == null) {
        break missingId;
      }

      id = R.id.flStation;
      TagFlowLayout flStation = ViewBindings.findChildViewById(rootView, id);
      if (flStation == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogMarkStationBinding((LinearLayout) rootView, btnConfirm, flKep, flStation,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
