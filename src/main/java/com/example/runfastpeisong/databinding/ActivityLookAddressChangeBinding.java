/*
 * Binds activity_look_address_change, whose root is a RelativeLayout holding a button, an included
 * head bar, a KeloopMapView and two text views. bind looks each one up by id in a fixed order and
 * wraps the head bar in its own binding. It returns a populated instance only when all five are
 * present; otherwise it throws, naming the first missing id. inflate builds the tree from the
 * layout and defers to bind, so both paths give the same guarantees.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

public final class ActivityLookAddressChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateTag;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final KeloopMapView mapView;

  @NonNull
  public final TextView tvAddressNew;

  @NonNull
  public final TextView tvAddressOld;

  private ActivityLookAddressChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateTag, @NonNull LayoutHeadBarBinding head,
      @NonNull KeloopMapView mapView, @NonNull TextView tvAddressNew,
      @NonNull TextView tvAddressOld) {
    this.rootView = rootView;
    this.btnUpdateTag = btnUpdateTag;
    this.head = head;
    this.mapView = mapView;
    this.tvAddressNew = tvAddressNew;
    this.tvAddressOld = tvAddressOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookAddressChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookAddressChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens separately and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_look_address_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookAddressChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    missingId: {
      id = R.id.btn_update_tag;
      Button btnUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateTag == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head view is not stored directly; its LayoutHeadBarBinding is stored, and that
      // binding's own bind may throw for a view missing inside the header.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.map_view;
      // The generic lookup casts to KeloopMapView on assignment, so a view with this id of another
      // class fails with a ClassCastException rather than returning null.
      KeloopMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_address_new;
      TextView tvAddressNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNew == null) {
        break missingId;
      }

      id = R.id.tv_address_old;
      TextView tvAddressOld = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressOld == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a RelativeLayout for this
      // cast to succeed.
      return new ActivityLookAddressChangeBinding((RelativeLayout) rootView, btnUpdateTag,
          binding_head, mapView, tvAddressNew, tvAddressOld);
    }
    // id still holds the failed lookup, so a missing tv_address_old, for example, yields a message
    // ending in ":id/tv_address_old".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
