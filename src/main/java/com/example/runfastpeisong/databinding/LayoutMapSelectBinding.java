/*
 * Gives typed access to the layout_map_select views: a LinearLayout root, an ImageView and a
 * LinearLayout with remember_select IDs, and four TextViews named tvAmap, tvBmap, tvCancel and
 * tvTmap. The inflate overloads inflate the layout and pass it to bind. bind looks up the six
 * children in a fixed order and builds the binding only when all are found, so each field of an
 * instance is non-null.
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
 * View binding class for layout/layout_map_select.xml.
 * Provides typed access to views defined in the layout XML.
 */
public final class LayoutMapSelectBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRememberSelect;

  @NonNull
  public final LinearLayout llRememberSelect;

  @NonNull
  public final TextView tvAmap;

  @NonNull
  public final TextView tvBmap;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTmap;

  private LayoutMapSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRememberSelect, @NonNull LinearLayout llRememberSelect,
      @NonNull TextView tvAmap, @NonNull TextView tvBmap, @NonNull TextView tvCancel,
      @NonNull TextView tvTmap) {
    this.rootView = rootView;
    this.ivRememberSelect = ivRememberSelect;
    this.llRememberSelect = llRememberSelect;
    this.tvAmap = tvAmap;
    this.tvBmap = tvBmap;
    this.tvCancel = tvCancel;
    this.tvTmap = tvTmap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_map_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first failure breaks out with id set to that
    // view's ID. For example, if tvBmap is absent, id is R.id.tvBmap and tvCancel and tvTmap are
    // never searched.
    missingId: {
      // Uses the snake_case resource name, while the Java field is in camelCase.
      id = R.id.iv_remember_select;
      ImageView ivRememberSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRememberSelect == null) {
        break missingId;
      }

      id = R.id.ll_remember_select;
      LinearLayout llRememberSelect = ViewBindings.findChildViewById(rootView, id);
      if (llRememberSelect == null) {
        break missingId;
      }

      id = R.id.tvAmap;
      TextView tvAmap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tvBmap;
      TextView tvBmap = ViewBindings.findChildViewById(rootView, id);
      if (tvBmap == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTmap;
      TextView tvTmap = ViewBindings.findChildViewById(rootView, id);
      if (tvTmap == null) {
        break missingId;
      }

      // This line is reached only after all six lookups return non-null, so every argument is a
      // found view.
      return new LayoutMapSelectBinding((LinearLayout) rootView, ivRememberSelect, llRememberSelect,
          tvAmap, tvBmap, tvCancel, tvTmap);
    }
    // getResourceName turns the failed numeric ID into a readable resource name, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
