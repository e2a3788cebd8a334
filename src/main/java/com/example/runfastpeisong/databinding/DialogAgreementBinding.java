/*
 * Wraps an inflated dialog_agreement view tree and exposes its five text views as final fields, so
 * callers avoid repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves every child id in a fixed order and builds the instance only once all five
 * are found. Callers may also call bind directly on a tree they inflated themselves.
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

/**
 * Holds the views of the dialog_agreement layout.
 */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field therefore holds a view
   * that was actually found.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDisagree, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater even when attaching, so the call returns the layout root rather
    // than the parent, while a non-null parent still supplies layout params. Attaching is done by
    // hand below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. For example, if tvContent is found but tvDisagree is not, the error names
    // tvDisagree.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAgreementBinding((LinearLayout) rootView, tvContent, tvDisagree, tvNegative,
          tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
