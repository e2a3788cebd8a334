/*
 * Wraps the range_date_dialog view tree, exposing a CalendarPickerView, cancel and confirm text
 * views, and one plain View. inflate builds the tree from the layout, optionally adds it to a
 * parent, then passes it to bind; bind can also take a tree inflated elsewhere. bind resolves the
 * four children in the order picker, tvCancel, tvConfirm, viewEmpty, and only returns a binding
 * when all of them exist.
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
import com.evsatro.views.rangedatepicker.CalendarPickerView;

/**
 * Holds the views of the range_date_dialog layout.
 */
public final class RangeDateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView picker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed only as View, so nothing beyond base View methods is assumed about it.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private RangeDateDialogBinding(@NonNull LinearLayout rootView, @NonNull CalendarPickerView picker,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RangeDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view; the explicit add below does the attaching.
    View root = inflater.inflate(R.layout.range_date_dialog, parent, false);
    // When attachToParent is true and parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeDateDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw. If tvConfirm is absent, id is
    // left holding its id, viewEmpty is never searched, and the message names tvConfirm.
    missingId: {
      id = R.id.picker;
      CalendarPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new RangeDateDialogBinding((LinearLayout) rootView, picker, tvCancel, tvConfirm,
          viewEmpty);
    }
    // Turns the int id back into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
