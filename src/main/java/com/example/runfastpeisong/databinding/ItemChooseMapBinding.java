/*
 * Wraps an inflated item_choose_map row so callers reach its five TextViews through final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds every child by id and only then calls the private constructor, so an instance always
 * holds all five views. getRoot returns the LinearLayout root for adding to a parent or list.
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

/**
 * Holds the views of the item_choose_map layout.
 */
public final class ItemChooseMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaoDe;

  @NonNull
  public final TextView tvTenXun;

  /**
   * Private so that bind is the only way in; it stores the references and does no checking of its
   * own.
   */
  private ItemChooseMapBinding(@NonNull LinearLayout rootView, @NonNull TextView addressName,
      @NonNull TextView tvBaidu, @NonNull TextView tvCancel, @NonNull TextView tvGaoDe,
      @NonNull TextView tvTenXun) {
    this.rootView = rootView;
    this.addressName = addressName;
    this.tvBaidu = tvBaidu;
    this.tvCancel = tvCancel;
    this.tvGaoDe = tvGaoDe;
    this.tvTenXun = tvTenXun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below, so bind
    // always receives the row root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_choose_map, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On the first missing view the break leaves id
    // pointing at that view, and the later views are not searched.
    missingId: {
      id = R.id.addressName;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.tvBaidu;
      TextView tvBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGaoDe;
      TextView tvGaoDe = ViewBindings.findChildViewById(rootView, id);
      if (tvGaoDe == null) {
        break missingId;
      }

      id = R.id.tvTenXun;
      TextView tvTenXun = ViewBindings.findChildViewById(rootView, id);
      if (tvTenXun == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemChooseMapBinding((LinearLayout) rootView, addressName, tvBaidu, tvCancel,
          tvGaoDe, tvTenXun);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
