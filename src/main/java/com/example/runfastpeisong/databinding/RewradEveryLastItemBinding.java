/*
 * Holds the views of the rewrad_every_last_item layout, whose LinearLayout root is also exposed as
 * itemRoot. The other fields are a DashView and two TextViews, tvRewradContent and tvTime. inflate
 * builds the view tree and passes its root to bind. Callers may also call bind directly with an
 * already inflated view. bind looks up the three children and throws naming the first one it
 * cannot find.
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
import com.evsatro.views.DashView;

public final class RewradEveryLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final DashView lastDv;

  @NonNull
  public final TextView tvRewradContent;

  @NonNull
  public final TextView tvTime;

  private RewradEveryLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull DashView lastDv,
      @NonNull TextView tvRewradContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.lastDv = lastDv;
    this.tvRewradContent = tvRewradContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewradEveryLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewradEveryLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the by-hand addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.rewrad_every_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewradEveryLastItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so itemRoot comes from a cast
      // of rootView rather than a lookup. This step cannot reach the missing-id exit, but a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemRoot = (LinearLayout) rootView;

      // id is first set here, as no step before this one can break out.
      id = R.id.last_dv;
      DashView lastDv = ViewBindings.findChildViewById(rootView, id);
      if (lastDv == null) {
        break missingId;
      }

      id = R.id.tvRewradContent;
      TextView tvRewradContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRewradContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // itemRoot fills both the private root returned by getRoot and the public itemRoot field, so
      // both refer to one view.
      return new RewradEveryLastItemBinding(itemRoot, itemRoot, lastDv, tvRewradContent, tvTime);
    }
    // Reached only after a break, which leaves id set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
