/*
 * Wraps the item_order layout: a LinearLayout root whose one required descendant is an
 * ItemOrderView with the id vOrder. inflate always inflates detached, attaches by hand when asked,
 * and delegates to bind. bind throws a NullPointerException naming the id if that view is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ItemOrderView;

/**
 * Holds the views of the item_order layout.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemOrderView vOrder;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull ItemOrderView vOrder) {
    this.rootView = rootView;
    this.vOrder = vOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's LinearLayout rather than parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vOrder;
      // The search skips rootView itself, so vOrder must be a descendant. A view of another class
      // under that id fails the cast rather than the null check.
      ItemOrderView vOrder = ViewBindings.findChildViewById(rootView, id);
      if (vOrder == null) {
        break missingId;
      }

      // The root cast assumes item_order's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ItemOrderBinding((LinearLayout) rootView, vOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
