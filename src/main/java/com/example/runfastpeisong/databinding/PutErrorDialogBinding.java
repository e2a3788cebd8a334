/*
 * Inflates or wraps the put_error_dialog view tree and keeps typed references to its two text
 * views and two edit fields. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order. It builds the instance only when all four are found, and otherwise
 * throws naming the first id that was absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the put_error_dialog layout.
 */
public final class PutErrorDialogBinding implements ViewBinding {
  /**
   * The top view of the tree, cast to LinearLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvPositive;

  /**
   * Private, so bind is the only way to get an instance, and every field therefore holds a view
   * that bind actually found.
   */
  private PutErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNegative,
      @NonNull EditText tvPassword, @NonNull EditText tvPhone, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. The add happens on the next line, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.put_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PutErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a miss breaks out of this block, so afterwards
    // id names the first view not found. For example, a missing tvPassword stops the search there,
    // and tvPhone and tvPositive are never looked up.
    missingId: {
      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout fails here with ClassCastException.
      return new PutErrorDialogBinding((LinearLayout) rootView, tvNegative, tvPassword, tvPhone,
          tvPositive);
    }
    // getResourceName yields a name of the form package:id/tvPassword, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
