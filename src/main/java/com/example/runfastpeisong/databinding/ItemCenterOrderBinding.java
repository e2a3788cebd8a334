/*
 * Wraps the item_center_order layout, the largest here. Under a LinearLayout root it exposes
 * sixteen child views: an ImageButton, two ImageViews, five LinearLayouts, a TagContainerLayout
 * and seven TextViews. Callers obtain it from an inflate overload or by passing an existing view
 * to bind. Both end in bind's single ordered pass over the ids, which either constructs the
 * binding with every field non-null or throws naming the first id not found. The binding only
 * exposes the views and sets no text, state or listeners itself.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.TagView.TagContainerLayout;

/**
 * Holds the views of the item_center_order layout.
 */
public final class ItemCenterOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEditTag;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llCustomerAddress;

  @NonNull
  public final LinearLayout llCustomerTel;

  @NonNull
  public final LinearLayout llOrderMark;

  @NonNull
  public final LinearLayout llQrMark;

  @NonNull
  public final LinearLayout llTel;

  /**
   * The layout must declare the imported TagContainerLayout class, or a subclass of it, for this
   * id, or bind fails with ClassCastException.
   */
  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvOrderMark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuquence;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * The constructor is private, so bind is the only way to create an instance, which is what
   * guarantees every field is non-null.
   */
  private ItemCenterOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEditTag,
      @NonNull ImageView ivCollection, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llCustomerAddress, @NonNull LinearLayout llCustomerTel,
      @NonNull LinearLayout llOrderMark, @NonNull LinearLayout llQrMark,
      @NonNull LinearLayout llTel, @NonNull TagContainerLayout tagLayout,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvMerchantName,
      @NonNull TextView tvOrderMark, @NonNull TextView tvStatus, @NonNull TextView tvSuquence,
      @NonNull TextView tvTel, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnEditTag = btnEditTag;
    this.ivCollection = ivCollection;
    this.ivSelect = ivSelect;
    this.llCustomerAddress = llCustomerAddress;
    this.llCustomerTel = llCustomerTel;
    this.llOrderMark = llOrderMark;
    this.llQrMark = llQrMark;
    this.llTel = llTel;
    this.tagLayout = tagLayout;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderMark = tvOrderMark;
    this.tvStatus = tvStatus;
    this.tvSuquence = tvSuquence;
    this.tvTel = tvTel;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the root is detached and has no parent layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attachToParent is honoured by addView, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_center_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterOrderBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in field order, and the first null breaks out with id still naming it.
    // For example, a layout without llQrMark reports R.id.llQrMark after six successful lookups
    // and never searches llTel onward.
    missingId: {
      id = R.id.btnEditTag;
      ImageButton btnEditTag = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTag == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llCustomerAddress;
      LinearLayout llCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddress == null) {
        break missingId;
      }

      id = R.id.llCustomerTel;
      LinearLayout llCustomerTel = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerTel == null) {
        break missingId;
      }

      id = R.id.llOrderMark;
      LinearLayout llOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMark == null) {
        break missingId;
      }

      id = R.id.llQrMark;
      LinearLayout llQrMark = ViewBindings.findChildViewById(rootView, id);
      if (llQrMark == null) {
        break missingId;
      }

      id = R.id.llTel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      // The generic return is cast at this assignment, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view path.
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvOrderMark;
      TextView tvOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSuquence;
      TextView tvSuquence = ViewBindings.findChildViewById(rootView, id);
      if (tvSuquence == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which pairs many same-typed views.
      // Swapping two TextViews or two LinearLayouts still compiles but wires the wrong fields.
      return new ItemCenterOrderBinding((LinearLayout) rootView, btnEditTag, ivCollection, ivSelect,
          llCustomerAddress, llCustomerTel, llOrderMark, llQrMark, llTel, tagLayout,
          tvCustomerAddress, tvMerchantName, tvOrderMark, tvStatus, tvSuquence, tvTel,
          tvUpdateTime);
    }
    // getResourceName gives the id's full name for the message, for example one ending in
    // id/tvSuquence, spelled as the layout spells it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
