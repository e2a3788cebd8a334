/*
 * Wraps the auto_detecting_item layout: a LinearLayout root with four TextViews. inflate produces
 * the view tree and passes its root to bind, which finds each TextView by id in a fixed order. It
 * either returns a binding holding all four or throws a NullPointerException naming the first one
 * it could not find.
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
 * Holds the views of the auto_detecting_item layout.
 */
public final class AutoDetectingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private AutoDetectingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvCheckPhase, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvCheckPhase = tvCheckPhase;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDetectingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDetectingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; inflating with
    // attach would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.auto_detecting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDetectingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If, say, tvBtn and tvCheckPhase are found but tvStatus is not, the break leaves id set to
      // R.id.tvStatus, tvTime is never searched, and the message names tvStatus.
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null, so every public field of the
      // new binding is set.
      return new AutoDetectingItemBinding((LinearLayout) rootView, tvBtn, tvCheckPhase, tvStatus,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
