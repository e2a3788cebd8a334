/*
 * Gives typed access to the calendapopwindow layout: a FrameLayout root holding two CheckBox views
 * and a TextView. The inflate overloads create the tree from that layout and delegate to bind.
 * bind looks up calendapopwindow_endtime, calendapopwindow_search and calendapopwindow_starttime
 * in that order and throws on the first one missing. Only a complete set reaches the private
 * constructor, so each field is non-null for the life of the binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class CalendapopwindowBinding implements ViewBinding {
  /**
   * Stored with its concrete FrameLayout type so getRoot can return it without a cast by the
   * caller.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox calendapopwindowEndtime;

  @NonNull
  public final TextView calendapopwindowSearch;

  @NonNull
  public final CheckBox calendapopwindowStarttime;

  private CalendapopwindowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox calendapopwindowEndtime, @NonNull TextView calendapopwindowSearch,
      @NonNull CheckBox calendapopwindowStarttime) {
    this.rootView = rootView;
    this.calendapopwindowEndtime = calendapopwindowEndtime;
    this.calendapopwindowSearch = calendapopwindowSearch;
    this.calendapopwindowStarttime = calendapopwindowStarttime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendapopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendapopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root receives layout params suited to it. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendapopwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendapopwindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.calendapopwindow_endtime;
      CheckBox calendapopwindowEndtime = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (calendapopwindowEndtime == null) {
        break missingId;
      }

      id = R.id.calendapopwindow_search;
      TextView calendapopwindowSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendapopwindowSearch == null) {
        break missingId;
      }

      id = R.id.calendapopwindow_starttime;
      CheckBox calendapopwindowStarttime = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (calendapopwindowStarttime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new CalendapopwindowBinding((FrameLayout) rootView, calendapopwindowEndtime,
          calendapopwindowSearch, calendapopwindowStarttime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
