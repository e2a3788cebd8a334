/*
 * Wraps the view_tag_single_select layout, a LinearLayout root holding one RecyclerView,
 * rvTagSingleSelect. inflate inflates the layout and hands its root to bind. bind returns the
 * binding, or throws a NullPointerException naming the id if the RecyclerView is not found under
 * the root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the view_tag_single_select layout.
 */
public final class ViewTagSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTagSingleSelect;

  private ViewTagSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTagSingleSelect) {
    this.rootView = rootView;
    this.rvTagSingleSelect = rvTagSingleSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root even when
    // attachToParent is true; parent is then added to explicitly and must not be null.
    View root = inflater.inflate(R.layout.view_tag_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTagSingleSelect;
      RecyclerView rvTagSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvTagSingleSelect == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ViewTagSingleSelectBinding((LinearLayout) rootView, rvTagSingleSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
