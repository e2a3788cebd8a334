/*
 * Wraps the tab_layout_custom tree, which declares no child views by id, so the binding carries
 * only its LinearLayout root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the tab_layout_custom layout.
 */
public final class TabLayoutCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored, since there is nothing else to bind.
   */
  private TabLayoutCustomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the add is done explicitly below.
    View root = inflater.inflate(R.layout.tab_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutCustomBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-LinearLayout root fails this cast with ClassCastException.
    return new TabLayoutCustomBinding((LinearLayout) rootView);
  }
}
