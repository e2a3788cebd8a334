/*
 * Binds the views of the item_registered_scheme layout, whose root is a CardView. inflate builds
 * the tree and passes the root to bind, which resolves seven required children by id and stores
 * them in final fields. The children are a Space, an arrow ImageView, two LinearLayouts and three
 * TextViews. Callers reach them through the public fields and reach the CardView through getRoot.
 * Any id the layout lacks makes bind throw rather than yield a partly filled binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemRegisteredSchemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView ivExpandDaysArrow;

  @NonNull
  public final LinearLayout llDaysContainer;

  @NonNull
  public final LinearLayout llExpandDays;

  @NonNull
  public final TextView tvExpandDays;

  @NonNull
  public final TextView tvSchemeName;

  @NonNull
  public final TextView tvStatus;

  private ItemRegisteredSchemeBinding(@NonNull CardView rootView, @NonNull Space bottomSpace,
      @NonNull ImageView ivExpandDaysArrow, @NonNull LinearLayout llDaysContainer,
      @NonNull LinearLayout llExpandDays, @NonNull TextView tvExpandDays,
      @NonNull TextView tvSchemeName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivExpandDaysArrow = ivExpandDaysArrow;
    this.llDaysContainer = llDaysContainer;
    this.llExpandDays = llExpandDays;
    this.tvExpandDays = tvExpandDays;
    this.tvSchemeName = tvSchemeName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisteredSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisteredSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the CardView root. The separate
    // addView attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_registered_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisteredSchemeBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and break on the first null, leaving id at that view's
    // id. Even the Space must be present, or binding fails.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_expand_days_arrow;
      ImageView ivExpandDaysArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandDaysArrow == null) {
        break missingId;
      }

      id = R.id.ll_days_container;
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.ll_expand_days;
      LinearLayout llExpandDays = ViewBindings.findChildViewById(rootView, id);
      if (llExpandDays == null) {
        break missingId;
      }

      id = R.id.tv_expand_days;
      TextView tvExpandDays = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandDays == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree with a different root type throws
      // ClassCastException here.
      return new ItemRegisteredSchemeBinding((CardView) rootView, bottomSpace, ivExpandDaysArrow,
          llDaysContainer, llExpandDays, tvExpandDays, tvSchemeName, tvStatus);
    }
    // Reached only after a break. The resource name of the missing id goes into a
    // NullPointerException. For example, a layout without ll_expand_days fails with that name
    // after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
