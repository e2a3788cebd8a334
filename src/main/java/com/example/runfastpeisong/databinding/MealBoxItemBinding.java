/*
 * Binds the meal_box_item layout. bind finds an ImageView and a TextView by id and stores the
 * LinearLayout root twice, as item and as getRoot's result. inflate creates the tree first and can
 * add it to a parent.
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
 * Holds the views of the meal_box_item layout.
 */
public final class MealBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionState;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvName;

  private MealBoxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectionState,
      @NonNull LinearLayout item, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.collectionState = collectionState;
    this.item = item;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params only. addView below attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.meal_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealBoxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectionState;
      ImageView collectionState = ViewBindings.findChildViewById(rootView, id);
      if (collectionState == null) {
        break missingId;
      }

      // item is the root itself, not a lookup, so it can never be missing. The cast runs after
      // collectionState is found, so a non-LinearLayout root throws ClassCastException here even
      // if tvName is absent.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and item are the same view, so a listener or state set on item acts on the root
      // returned by getRoot.
      return new MealBoxItemBinding((LinearLayout) rootView, collectionState, item, tvName);
    }
    // If collectionState is missing, the message names id/collectionState and neither the cast nor
    // the tvName lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
