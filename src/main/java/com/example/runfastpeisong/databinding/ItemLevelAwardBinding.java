/*
 * Binds the item_level_award row: one ImageView and four TextViews in final fields over a
 * LinearLayout root. inflate and bind form one path: inflate produces the view tree and bind
 * resolves each child by id before calling the private constructor. Any absent child stops binding
 * with an exception, so a returned binding always has all five views.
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
 * Holds the views of the item_level_award layout.
 */
public final class ItemLevelAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvAwardMoney;

  @NonNull
  public final TextView tvHandOrderCount;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLook;

  /**
   * Reached only from bind, after all five lookups have returned views.
   */
  private ItemLevelAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull TextView tvAwardMoney, @NonNull TextView tvHandOrderCount,
      @NonNull TextView tvLevelName, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvAwardMoney = tvAwardMoney;
    this.tvHandOrderCount = tvHandOrderCount;
    this.tvLevelName = tvLevelName;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the row when asked.
    View root = inflater.inflate(R.layout.item_level_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelAwardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivLevel, tvAwardMoney, tvHandOrderCount, tvLevelName, tvLook. A failure skips
    // the rest and leaves id at the failing one.
    missingId: {
      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tvAwardMoney;
      TextView tvAwardMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardMoney == null) {
        break missingId;
      }

      id = R.id.tvHandOrderCount;
      TextView tvHandOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandOrderCount == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemLevelAwardBinding((LinearLayout) rootView, ivLevel, tvAwardMoney,
          tvHandOrderCount, tvLevelName, tvLook);
    }
    // Turns the failing id into its resource name for the error text, such as
    // com.example.runfastpeisong:id/tvLook when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
