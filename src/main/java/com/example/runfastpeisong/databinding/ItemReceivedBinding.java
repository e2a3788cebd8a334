/*
 * Binds the views of one item_received row. inflate builds the view tree and hands its root to
 * bind, which looks up ten required child views by id and stores them, with the root, in final
 * fields. Callers then read the public fields directly instead of calling findViewById, and
 * getRoot returns the LinearLayout to place in a list or parent. If any child is missing,
 * construction stops with an exception that names the absent id, so a layout edit that drops or
 * renames one of these ids fails at bind time.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the item_received layout.
 */
public final class ItemReceivedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TextView tvAbnormalDesc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvKepName;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvNameAndTel;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderMark;

  @NonNull
  public final TextView tvStationName;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ItemReceivedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlSelect, @NonNull TextView tvAbnormalDesc,
      @NonNull TextView tvAddress, @NonNull TextView tvKepName, @NonNull TextView tvMerchantName,
      @NonNull TextView tvNameAndTel, @NonNull TextView tvOrderFrom, @NonNull TextView tvOrderMark,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rlSelect = rlSelect;
    this.tvAbnormalDesc = tvAbnormalDesc;
    this.tvAddress = tvAddress;
    this.tvKepName = tvKepName;
    this.tvMerchantName = tvMerchantName;
    this.tvNameAndTel = tvNameAndTel;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderMark = tvOrderMark;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it, while the attach itself happens below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // id that failed. For example, if tvKepName is absent, the four lookups before it succeed and
    // the message names R.id.tvKepName. Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rlSelect;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tvAbnormalDesc;
      TextView tvAbnormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalDesc == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvKepName;
      TextView tvKepName = ViewBindings.findChildViewById(rootView, id);
      if (tvKepName == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvNameAndTel;
      TextView tvNameAndTel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndTel == null) {
        break missingId;
      }

      id = R.id.tvOrderFrom;
      TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tvOrderMark;
      TextView tvOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMark == null) {
        break missingId;
      }

      id = R.id.tvStationName;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ItemReceivedBinding((LinearLayout) rootView, ivSelect, rlSelect, tvAbnormalDesc,
          tvAddress, tvKepName, tvMerchantName, tvNameAndTel, tvOrderFrom, tvOrderMark,
          tvStationName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
