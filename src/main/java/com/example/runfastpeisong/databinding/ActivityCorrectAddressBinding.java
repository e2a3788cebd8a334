/*
 * Binds the views of R.layout.activity_correct_address into final fields, so callers can reach
 * them without calling findViewById themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id, wraps the header subtree in a
 * LayoutHeadBarBinding and passes everything to the private constructor. A missing child stops
 * bind with a NullPointerException that names the resource, so an instance exists only when every
 * field points at a real view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

public final class ActivityCorrectAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateTag;

  @NonNull
  public final TextView etAddressNew;

  @NonNull
  public final EditText etAddressNewDetail;

  /**
   * This is a nested binding, not a raw view: bind wraps the child with id head, so the header's
   * own widgets are reached as fields of this object.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final ImageView ivNewImage;

  @NonNull
  public final ImageView ivOldImage;

  @NonNull
  public final LinearLayout llAddressNew;

  @NonNull
  public final KeloopMapView mapView;

  @NonNull
  public final TextView tvAddressOld;

  @NonNull
  public final TextView tvLocation;

  private ActivityCorrectAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateTag, @NonNull TextView etAddressNew,
      @NonNull EditText etAddressNewDetail, @NonNull LayoutHeadBarBinding head,
      @NonNull ImageView ivNewImage, @NonNull ImageView ivOldImage,
      @NonNull LinearLayout llAddressNew, @NonNull KeloopMapView mapView,
      @NonNull TextView tvAddressOld, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnUpdateTag = btnUpdateTag;
    this.etAddressNew = etAddressNew;
    this.etAddressNewDetail = etAddressNewDetail;
    this.head = head;
    this.ivNewImage = ivNewImage;
    this.ivOldImage = ivOldImage;
    this.llAddressNew = llAddressNew;
    this.mapView = mapView;
    this.tvAddressOld = tvAddressOld;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attaching on it would return parent
    // instead of the layout's root; parent only supplies layout parameters here, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_correct_address, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectAddressBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.btn_update_tag;
      Button btnUpdateTag = ViewBindings.findChildViewById(rootView, R.id.btn_update_tag);
      if (btnUpdateTag == null) {
        break missingId;
      }

      id = R.id.et_address_new;
      TextView etAddressNew = ViewBindings.findChildViewById(rootView, R.id.et_address_new);
      if (etAddressNew == null) {
        break missingId;
      }

      id = R.id.et_address_new_detail;
      EditText etAddressNewDetail = ViewBindings.findChildViewById(rootView, R.id.et_address_new_detail);
      if (etAddressNewDetail == null) {
        break missingId;
      }

      // For example, if both head and tv_location were missing, the break happens here and the
      // message names head, because lookups run top to bottom.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        break missingId;
      }
      // Any failure while binding the header's children comes from LayoutHeadBarBinding.bind
      // itself, before the remaining lookups run.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.iv_new_image;
      ImageView ivNewImage = ViewBindings.findChildViewById(rootView, R.id.iv_new_image);
      if (ivNewImage == null) {
        break missingId;
      }

      id = R.id.iv_old_image;
      ImageView ivOldImage = ViewBindings.findChildViewById(rootView, R.id.iv_old_image);
      if (ivOldImage == null) {
        break missingId;
      }

      id = R.id.ll_address_new;
      LinearLayout llAddressNew = ViewBindings.findChildViewById(rootView, R.id.ll_address_new);
      if (llAddressNew == null) {
        break missingId;
      }

      id = R.id.mapView;
      KeloopMapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_address_old;
      TextView tvAddressOld = ViewBindings.findChildViewById(rootView, R.id.tv_address_old);
      if (tvAddressOld == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; a root that is not a RelativeLayout fails here
      // with a ClassCastException instead.
      return new ActivityCorrectAddressBinding((RelativeLayout) rootView, btnUpdateTag,
          etAddressNew, etAddressNewDetail, binding_head, ivNewImage, ivOldImage, llAddressNew,
          mapView, tvAddressOld, tvLocation);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
