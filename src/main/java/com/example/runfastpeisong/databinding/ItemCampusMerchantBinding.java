/*
 * Wraps the item_campus_merchant layout, a LinearLayout root holding an ImageView ivMarked and the
 * TextViews tvName and tvNum. inflate creates the tree, and bind resolves the three children by id
 * in that order. bind returns a fully populated binding or throws a NullPointerException that
 * names the first absent id.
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
 * Holds the views of the item_campus_merchant layout.
 */
public final class ItemCampusMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarked;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemCampusMerchantBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarked,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivMarked = ivMarked;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampusMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampusMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it even though the inflater never
    // attaches; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_campus_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampusMerchantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMarked;
      // findChildViewById returns a generic type, so a view with this id that is not an ImageView
      // fails right here with ClassCastException.
      ImageView ivMarked = ViewBindings.findChildViewById(rootView, id);
      if (ivMarked == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemCampusMerchantBinding((LinearLayout) rootView, ivMarked, tvName, tvNum);
    }
    // This line is only reached through a break, so id is the first missing view, for example
    // R.id.tvNum when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
