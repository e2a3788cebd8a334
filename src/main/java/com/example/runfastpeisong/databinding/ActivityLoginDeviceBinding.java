/*
 * Wraps the views of the activity_login_device layout in typed, non-null fields. inflate builds
 * the view tree from that layout and hands its root to bind. bind finds each required child by id
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 * The head bar and the device item are included layouts, so they are wrapped by their own
 * bindings, whose bind methods check their inner views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a binding is returned.
 */
public final class ActivityLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding headBar;

  @NonNull
  public final ItemLoginDeviceLocalBinding inLoginDevice;

  @NonNull
  public final RecyclerView rvLoginDevice;

  private ActivityLoginDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding headBar, @NonNull ItemLoginDeviceLocalBinding inLoginDevice,
      @NonNull RecyclerView rvLoginDevice) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.inLoginDevice = inLoginDevice;
    this.rvLoginDevice = rvLoginDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use the parent's layout
    // params without attaching the root. Attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    missingId: {
      id = R.id.head_bar;
      View headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw for an id inside the head bar, before
      // in_login_device is checked.
      LayoutHeadBarBinding binding_headBar = LayoutHeadBarBinding.bind(headBar);

      id = R.id.in_login_device;
      View inLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (inLoginDevice == null) {
        break missingId;
      }
      ItemLoginDeviceLocalBinding binding_inLoginDevice = ItemLoginDeviceLocalBinding.bind(inLoginDevice);

      id = R.id.rv_login_device;
      RecyclerView rvLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginDevice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityLoginDeviceBinding((LinearLayout) rootView, binding_headBar,
          binding_inLoginDevice, rvLoginDevice);
    }
    // getResourceName turns the recorded id into its "package:id/name" form, so a missing head bar
    // gives a message ending in ":id/head_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
