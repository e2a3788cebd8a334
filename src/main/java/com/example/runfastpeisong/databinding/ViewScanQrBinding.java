/*
 * Wraps a view_scan_qr tree, rooted in a FrameLayout, exposing a CameraX PreviewView and a
 * ViewfinderView from the king zxing library as final fields. The inflate methods create the tree
 * and hand the root to bind, which finds both views or throws. Nothing here starts the camera or
 * wires the preview to a scanner; callers do that through the fields.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.king.zxing.ViewfinderView;

/**
 * Holds the views of the view_scan_qr layout.
 */
public final class ViewScanQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CameraX PreviewView; a view with this ID of any other class makes the typed assignment in
   * bind throw ClassCastException, as does a mismatch for zXingView.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView zXingView;

  private ViewScanQrBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull ViewfinderView zXingView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.zXingView = zXingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned View is the inflated root. Attaching needs the explicit
    // addView below and a non-null parent.
    View root = inflater.inflate(R.layout.view_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanQrBinding bind(@NonNull View rootView) {
    int id;
    // previewView is searched first, so if both views are missing, the exception names
    // previewView.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.zXingView;
      ViewfinderView zXingView = ViewBindings.findChildViewById(rootView, id);
      if (zXingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another class throws
      // ClassCastException even when both children are present.
      return new ViewScanQrBinding((FrameLayout) rootView, previewView, zXingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
