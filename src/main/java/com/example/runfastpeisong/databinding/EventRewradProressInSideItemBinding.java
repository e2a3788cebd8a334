/*
 * Holds typed references to the views of the event_rewrad_proress_in_side_item layout, whose root
 * is a LinearLayout. The inflate methods build the view tree and pass it to bind. bind looks up
 * each required child by ID in a fixed order. It either returns a binding holding all of them or
 * throws, naming the first one that is absent. Callers read the final public fields directly once
 * bind has succeeded.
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
import com.evsatro.views.DashView;
import com.evsatro.views.RCLayout.RCImageView;

public final class EventRewradProressInSideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completionStatus;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final RCImageView otherImage;

  @NonNull
  public final FrameLayout otherRoot;

  @NonNull
  public final TextView stageProgress;

  @NonNull
  public final TextView stageReward;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private EventRewradProressInSideItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completionStatus, @NonNull DashView dashView,
      @NonNull LinearLayout itemRoot, @NonNull RCImageView otherImage,
      @NonNull FrameLayout otherRoot, @NonNull TextView stageProgress,
      @NonNull TextView stageReward) {
    this.rootView = rootView;
    this.completionStatus = completionStatus;
    this.dashView = dashView;
    this.itemRoot = itemRoot;
    this.otherImage = otherImage;
    this.otherRoot = otherRoot;
    this.stageProgress = stageProgress;
    this.stageReward = stageReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRewradProressInSideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRewradProressInSideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and is done by the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.event_rewrad_proress_in_side_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRewradProressInSideItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completionStatus;
      TextView completionStatus = ViewBindings.findChildViewById(rootView, id);
      if (completionStatus == null) {
        break missingId;
      }

      id = R.id.dash_view;
      DashView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as itemRoot. A root that is not a LinearLayout
      // fails this cast with ClassCastException rather than with the missing-view error.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.otherImage;
      RCImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.otherRoot;
      FrameLayout otherRoot = ViewBindings.findChildViewById(rootView, id);
      if (otherRoot == null) {
        break missingId;
      }

      id = R.id.stageProgress;
      TextView stageProgress = ViewBindings.findChildViewById(rootView, id);
      if (stageProgress == null) {
        break missingId;
      }

      id = R.id.stageReward;
      TextView stageReward = ViewBindings.findChildViewById(rootView, id);
      if (stageReward == null) {
        break missingId;
      }

      return new EventRewradProressInSideItemBinding((LinearLayout) rootView, completionStatus,
          dashView, itemRoot, otherImage, otherRoot, stageProgress, stageReward);
    }
    // Reached only after a break, and id still holds the ID that was being looked up. A layout
    // lacking R.id.otherImage yields a message ending in a name of the form package:id/otherImage,
    // even if views checked later are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
