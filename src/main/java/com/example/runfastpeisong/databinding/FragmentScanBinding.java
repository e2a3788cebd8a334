/*
 * Gives typed access to the fragment_scan layout: a ScanQrView and a CheckedTextView inside a
 * FrameLayout root. Callers either use one of the two inflate methods or bind an already inflated
 * view. Both paths end in bind, which checks that both children exist before constructing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ScanQrView;

/**
 * Holds the views of the fragment_scan layout.
 */
public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanQrView scanView;

  @NonNull
  public final CheckedTextView tvLighter;

  private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull ScanQrView scanView,
      @NonNull CheckedTextView tvLighter) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.tvLighter = tvLighter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. The first null lookup jumps past the constructor
    // call to the throw, so a partly found layout never yields an instance.
    missingId: {
      id = R.id.scanView;
      ScanQrView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tvLighter;
      CheckedTextView tvLighter = ViewBindings.findChildViewById(rootView, id);
      if (tvLighter == null) {
        break missingId;
      }

      return new FragmentScanBinding((FrameLayout) rootView, scanView, tvLighter);
    }
    // getResourceName turns the numeric ID into its package:type/entry text so the message is
    // readable. This line is reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
