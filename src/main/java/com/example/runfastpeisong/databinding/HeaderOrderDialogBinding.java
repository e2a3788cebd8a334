/*
 * Collects twenty-two child views of the header_order_dialog layout (five LinearLayouts, twelve
 * TextViews and five plain Views) under a LinearLayout root. bind looks them up in a fixed order
 * and builds the object only when all twenty-two are found, so a layout that drops any of them
 * cannot be bound. Inflating goes through the same bind call, and getRoot returns the root.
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
 * Holds the views of the header_order_dialog layout.
 */
public final class HeaderOrderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The LinearLayout-typed fields require the layout to use LinearLayout, or a subclass, for their
   * IDs, or the typed assignment in bind fails.
   */
  @NonNull
  public final LinearLayout llCustomerAddress;

  @NonNull
  public final LinearLayout llCustomerDistance;

  @NonNull
  public final LinearLayout llGetDistance;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOrderPhoto;

  /**
   * Declared as plain View, so any view class in the layout satisfies the lookup for this and the
   * other View-typed fields.
   */
  @NonNull
  public final View noCustomerAddressView;

  @NonNull
  public final View noCustomerDistanceView;

  @NonNull
  public final View noGetDistanceView;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerDistance;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetDistance;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderContent;

  /**
   * Bound from the layout ID tv_photo, unlike the other fields whose names match their IDs.
   * Renaming that ID in the layout breaks the lookup in bind.
   */
  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeNo;

  @NonNull
  public final View viewNameBottom;

  @NonNull
  public final View viewNameTop;

  /**
   * Parameters follow the same order as the fields and bind's lookups. With this many same-typed
   * arguments, swapping two TextViews would still compile yet wire the wrong views.
   */
  private HeaderOrderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerAddress, @NonNull LinearLayout llCustomerDistance,
      @NonNull LinearLayout llGetDistance, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOrderPhoto, @NonNull View noCustomerAddressView,
      @NonNull View noCustomerDistanceView, @NonNull View noGetDistanceView,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerDistance,
      @NonNull TextView tvCustomerName, @NonNull TextView tvFrom, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetDistance, @NonNull TextView tvGetName, @NonNull TextView tvNote,
      @NonNull TextView tvOrderContent, @NonNull TextView tvPhoto, @NonNull TextView tvTime,
      @NonNull TextView tvTradeNo, @NonNull View viewNameBottom, @NonNull View viewNameTop) {
    this.rootView = rootView;
    this.llCustomerAddress = llCustomerAddress;
    this.llCustomerDistance = llCustomerDistance;
    this.llGetDistance = llGetDistance;
    this.llNote = llNote;
    this.llOrderPhoto = llOrderPhoto;
    this.noCustomerAddressView = noCustomerAddressView;
    this.noCustomerDistanceView = noCustomerDistanceView;
    this.noGetDistanceView = noGetDistanceView;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerDistance = tvCustomerDistance;
    this.tvCustomerName = tvCustomerName;
    this.tvFrom = tvFrom;
    this.tvGetAddress = tvGetAddress;
    this.tvGetDistance = tvGetDistance;
    this.tvGetName = tvGetName;
    this.tvNote = tvNote;
    this.tvOrderContent = tvOrderContent;
    this.tvPhoto = tvPhoto;
    this.tvTime = tvTime;
    this.tvTradeNo = tvTradeNo;
    this.viewNameBottom = viewNameBottom;
    this.viewNameTop = viewNameTop;
  }

  /**
   * Returns the same root instance on every call; the binding holds no other state beyond the
   * final fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root receives no layout parameters from a container
   * until something adds it.
   */
  @NonNull
  public static HeaderOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is added below only when asked. The returned binding's
    // root therefore has no parent unless attachToParent is true.
    View root = inflater.inflate(R.layout.header_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrderDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first one that returns null
      // decides the message. For example, a layout lacking both llNote and tvTime reports llNote,
      // because tvTime is never searched.
      id = R.id.llCustomerAddress;
      LinearLayout llCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddress == null) {
        break missingId;
      }

      id = R.id.llCustomerDistance;
      LinearLayout llCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerDistance == null) {
        break missingId;
      }

      id = R.id.llGetDistance;
      LinearLayout llGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistance == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llOrderPhoto;
      LinearLayout llOrderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPhoto == null) {
        break missingId;
      }

      id = R.id.noCustomerAddressView;
      View noCustomerAddressView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerAddressView == null) {
        break missingId;
      }

      id = R.id.noCustomerDistanceView;
      View noCustomerDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerDistanceView == null) {
        break missingId;
      }

      id = R.id.noGetDistanceView;
      View noGetDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noGetDistanceView == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerDistance;
      TextView tvCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDistance == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvGetAddress;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tvGetDistance;
      TextView tvGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDistance == null) {
        break missingId;
      }

      id = R.id.tvGetName;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvOrderContent;
      TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTradeNo;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      id = R.id.viewNameBottom;
      View viewNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNameBottom == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds no break is possible and construction follows.
      id = R.id.viewNameTop;
      View viewNameTop = ViewBindings.findChildViewById(rootView, id);
      if (viewNameTop == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast requires the layout root
      // itself to be a LinearLayout.
      return new HeaderOrderDialogBinding((LinearLayout) rootView, llCustomerAddress,
          llCustomerDistance, llGetDistance, llNote, llOrderPhoto, noCustomerAddressView,
          noCustomerDistanceView, noGetDistanceView, tvCustomerAddress, tvCustomerDistance,
          tvCustomerName, tvFrom, tvGetAddress, tvGetDistance, tvGetName, tvNote, tvOrderContent,
          tvPhoto, tvTime, tvTradeNo, viewNameBottom, viewNameTop);
    }
    // Runs only after a break. At that point id holds the failed ID, which getResourceName renders
    // as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
