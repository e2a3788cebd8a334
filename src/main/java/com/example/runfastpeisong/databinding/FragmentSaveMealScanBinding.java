/*
 * Binds the fragment_save_meal_scan layout, a FrameLayout root holding a flashlight image, a tip
 * text and a ScanQrView, into one object of typed references. The single-argument inflate
 * delegates to the three-argument one. That overload inflates detached, optionally adds the root
 * to the parent, then calls bind to resolve the children.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ScanQrView;

/**
 * Holds the views of the fragment_save_meal_scan layout.
 */
public final class FragmentSaveMealScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as ScanQrView, so the view behind this ID must be that class; otherwise the assignment
   * in bind fails with a ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final ScanQrView zXingView;

  private FragmentSaveMealScanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFlashLight, @NonNull TextView tvTip, @NonNull ScanQrView zXingView) {
    this.rootView = rootView;
    this.ivFlashLight = ivFlashLight;
    this.tvTip = tvTip;
    this.zXingView = zXingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveMealScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveMealScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_meal_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveMealScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFlashLight;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.zXingView;
      ScanQrView zXingView = ViewBindings.findChildViewById(rootView, id);
      if (zXingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other view type fails
      // here with a ClassCastException.
      return new FragmentSaveMealScanBinding((FrameLayout) rootView, ivFlashLight, tvTip,
          zXingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
