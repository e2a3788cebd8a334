/*
 * Binds activity_mine_center_new, whose LinearLayout root holds a single required FrameLayout.
 * inflate builds the tree from the layout and passes the root to bind, which returns a binding
 * only if fl_content is found and otherwise throws naming that id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityMineCenterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container exposed for content placed into it at runtime; it is non-null on any binding bind
   * returns.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivityMineCenterNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; only addView does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCenterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityMineCenterNewBinding((LinearLayout) rootView, flContent);
    }
    // With only one lookup, any failure names fl_content, as a message ending in ":id/fl_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
