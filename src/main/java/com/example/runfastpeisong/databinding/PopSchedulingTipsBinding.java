/*
 * Binds the pop_scheduling_tips layout, a LinearLayout root with a single ImageView, ivClose.
 * inflate creates the tree and passes it to bind. bind finds ivClose below the root, or throws a
 * NullPointerException with its resource name, so the returned binding always has a non-null
 * ivClose.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the pop_scheduling_tips layout.
 */
public final class PopSchedulingTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  private PopSchedulingTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSchedulingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSchedulingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the parent as the source of layout parameters only. addView below attaches when
    // asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.pop_scheduling_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSchedulingTipsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block; id then still equals R.id.ivClose for the message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopSchedulingTipsBinding((LinearLayout) rootView, ivClose);
    }
    // e.g. com.example.runfastpeisong:id/ivClose, appended to the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
