/*
 * Binds the other_rewrad_details_item layout, exposing its LinearLayout root, an RCImageView, a
 * FrameLayout and a TextView as public fields. inflate inflates the layout and passes the root to
 * bind. bind also serves views inflated elsewhere, and it throws when one of the three looked-up
 * children is missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RCLayout.RCImageView;

public final class OtherRewradDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView: bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final RCImageView otherImage;

  @NonNull
  public final FrameLayout otherRoot;

  @NonNull
  public final TextView tvRewardName;

  private OtherRewradDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull RCImageView otherImage,
      @NonNull FrameLayout otherRoot, @NonNull TextView tvRewardName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.otherImage = otherImage;
    this.otherRoot = otherRoot;
    this.tvRewardName = tvRewardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherRewradDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherRewradDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item's root instead of parent; the manual
    // addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.other_rewrad_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherRewradDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root's own view is taken by cast; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.otherImage;
      RCImageView otherImage = ViewBindings.findChildViewById(rootView, R.id.otherImage);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.otherRoot;
      FrameLayout otherRoot = ViewBindings.findChildViewById(rootView, R.id.otherRoot);
      if (otherRoot == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, R.id.tvRewardName);
      if (tvRewardName == null) {
        break missingId;
      }

      return new OtherRewradDetailsItemBinding((LinearLayout) rootView, itemRoot, otherImage,
          otherRoot, tvRewardName);
    }
    // Example: if otherRoot is missing, id still holds R.id.otherRoot from the last assignment,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
