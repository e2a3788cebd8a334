/*
 * Binds the pop_first_sort_tips layout, which has a LinearLayout root and one required TextView,
 * tvOk. inflate creates the views, and bind checks that tvOk exists before building the binding,
 * so code holding a binding can use tvOk without a null check.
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
 * Holds the views of the pop_first_sort_tips layout.
 */
public final class PopFirstSortTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  private PopFirstSortTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFirstSortTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFirstSortTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater uses parent only to build layout parameters; attaching happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_first_sort_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFirstSortTipsBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control leaves this block and the message is built from id.
    missingId: {
      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new PopFirstSortTipsBinding((LinearLayout) rootView, tvOk);
    }
    // For an absent tvOk this yields a name such as com.example.runfastpeisong:id/tvOk, and the
    // thrown message is "Missing required view with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
