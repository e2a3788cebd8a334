/*
 * Wraps the activity_daohang_new layout, whose root is a LinearLayout, and exposes its button, map
 * view, three image views and header as typed final fields. Both inflate overloads end in bind,
 * which looks up every required view by ID and only then calls the private constructor. If any
 * lookup fails, bind throws a NullPointerException naming the first missing ID, so no partly
 * filled instance is returned.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.example.core_map.view.KeloopMapView;

/**
 * Holds the views of the activity_daohang_new layout.
 */
public final class ActivityDaohangNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so the layout's top-level
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button daohangButton;

  @NonNull
  public final KeloopMapView flNavigationMapView;

  @NonNull
  public final ImageView ivDiver;

  @NonNull
  public final ImageView ivRide;

  @NonNull
  public final ImageView ivWalk;

  /**
   * Holds a nested binding rather than a View: bind finds the header view by ID and passes it to
   * LayoutHeadBarBinding.bind.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  private ActivityDaohangNewBinding(@NonNull LinearLayout rootView, @NonNull Button daohangButton,
      @NonNull KeloopMapView flNavigationMapView, @NonNull ImageView ivDiver,
      @NonNull ImageView ivRide, @NonNull ImageView ivWalk,
      @NonNull LayoutHeadBarBinding rlHeader) {
    this.rootView = rootView;
    this.daohangButton = daohangButton;
    this.flNavigationMapView = flNavigationMapView;
    this.ivDiver = ivDiver;
    this.ivRide = ivRide;
    this.ivWalk = ivWalk;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_* attributes get no parent to resolve against
   * and the view stays detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityDaohangNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaohangNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root, which bind needs; a
    // non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_daohang_new, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaohangNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the ID of
    // the first view not found; the lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.daohangButton;
      // findChildViewById searches below the root, not the root itself, and returns null on no
      // match; assigning to Button throws ClassCastException if the found view has another type.
      Button daohangButton = ViewBindings.findChildViewById(rootView, id);
      if (daohangButton == null) {
        break missingId;
      }

      id = R.id.flNavigationMapView;
      KeloopMapView flNavigationMapView = ViewBindings.findChildViewById(rootView, id);
      if (flNavigationMapView == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      ImageView ivDiver = ViewBindings.findChildViewById(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.ivRide;
      ImageView ivRide = ViewBindings.findChildViewById(rootView, id);
      if (ivRide == null) {
        break missingId;
      }

      id = R.id.ivWalk;
      ImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivWalk == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // A null header view has already broken out above, so LayoutHeadBarBinding.bind always
      // receives a found view.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      return new ActivityDaohangNewBinding((LinearLayout) rootView, daohangButton,
          flNavigationMapView, ivDiver, ivRide, ivWalk, binding_rlHeader);
    }
    // Example: if ivRide is absent, the first three lookups pass, id stays R.id.ivRide, and
    // getResourceName turns it into the package:id/ivRide form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
