/*
 * Binds the event_rewrad_proress_out_side_item layout. inflate builds the tree, and bind checks
 * for eventRewardProgressView and then tvTime. The result exposes both views alongside the
 * LinearLayout root.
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
import com.evsatro.views.EventRewardProgressView;

public final class EventRewradProressOutSideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventRewardProgressView eventRewardProgressView;

  /**
   * Refers to the root itself, assigned by a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView tvTime;

  private EventRewradProressOutSideItemBinding(@NonNull LinearLayout rootView,
      @NonNull EventRewardProgressView eventRewardProgressView,
      @NonNull LinearLayout itemRoot, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.eventRewardProgressView = eventRewardProgressView;
    this.itemRoot = itemRoot;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRewradProressOutSideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRewradProressOutSideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the addView below does the attaching. With
    // attachToParent true and a null parent, that call would fail.
    View root = inflater.inflate(R.layout.event_rewrad_proress_out_side_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRewradProressOutSideItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eventRewardProgressView;
      // Searched for among the views under rootView. A null result means the layout has no view
      // with this ID.
      EventRewardProgressView eventRewardProgressView = ViewBindings.findChildViewById(rootView, id);
      if (eventRewardProgressView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a LinearLayout.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new EventRewradProressOutSideItemBinding((LinearLayout) rootView,
          eventRewardProgressView, itemRoot, tvTime);
    }
    // Example: if the layout lacks tvTime, eventRewardProgressView is found and the second check
    // breaks with id set to R.id.tvTime. The exception message then names that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
