/*
 * Binds the layout_resting layout, exposing its LinearLayout root and a single tips TextView as
 * typed fields. inflate inflates the layout and hands its root to bind, and bind throws an
 * exception naming the tips ID if that view is missing.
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

public final class LayoutRestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llResting;

  @NonNull
  public final TextView tvRestTips;

  private LayoutRestingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llResting,
      @NonNull TextView tvRestTips) {
    this.rootView = rootView;
    this.llResting = llResting;
    this.tvRestTips = tvRestTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_resting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llResting is taken by casting the root rather than by a lookup, so it is the same object
      // as rootView; a root of any other type fails here with ClassCastException.
      LinearLayout llResting = (LinearLayout) rootView;

      id = R.id.tvRestTips;
      TextView tvRestTips = ViewBindings.findChildViewById(rootView, R.id.tvRestTips);
      if (tvRestTips == null) {
        break missingId;
      }

      return new LayoutRestingBinding((LinearLayout) rootView, llResting, tvRestTips);
    }
    // Only reached after a break; id then names the missing view, which here can only be
    // tvRestTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
