/*
 * Holds the views of the scan_transfer_orders_activity layout. Its RelativeLayout root contains a
 * header, a ScanQrView and a CheckedTextView. The header is exposed as a nested
 * LayoutHeadBarBinding built from the header view rather than as a raw view. inflate builds the
 * view tree and passes its root to bind. bind finds the three children by id and returns the
 * binding, or throws naming the first one missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ScanQrView;

public final class ScanTransferOrdersActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final ScanQrView scanView;

  @NonNull
  public final CheckedTextView tvLighter;

  private ScanTransferOrdersActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull ScanQrView scanView,
      @NonNull CheckedTextView tvLighter) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.scanView = scanView;
    this.tvLighter = tvLighter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTransferOrdersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTransferOrdersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the addView below attaches only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.scan_transfer_orders_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTransferOrdersActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.rl_header;
      // The header is found as a plain View, because what the binding stores is the nested binding
      // built from it, not the view itself.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutHeadBarBinding.bind never receives null; it is
      // done before scanView is searched.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.scanView;
      ScanQrView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_lighter;
      // The generic lookup takes CheckedTextView from the assigned type, so a view of another type
      // with this id throws ClassCastException.
      CheckedTextView tvLighter = ViewBindings.findChildViewById(rootView, id);
      if (tvLighter == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to hold.
      return new ScanTransferOrdersActivityBinding((RelativeLayout) rootView, binding_rlHeader,
          scanView, tvLighter);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
