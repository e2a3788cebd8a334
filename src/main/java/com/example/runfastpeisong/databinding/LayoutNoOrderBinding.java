/*
 * Holds typed references to the views of the layout_no_order layout: an ImageView, an inner
 * LinearLayout and two TextViews under a LinearLayout root. Both inflate overloads inflate the
 * layout and then call bind, and bind also accepts a view that is already inflated. bind looks up
 * every required child by ID and throws if one is absent, so none of the fields of a built
 * instance is null.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class LayoutNoOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotOrder;

  @NonNull
  public final LinearLayout llNoOrder;

  @NonNull
  public final TextView tvNoOrderTips;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNoOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotOrder,
      @NonNull LinearLayout llNoOrder, @NonNull TextView tvNoOrderTips,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivNotOrder = ivNotOrder;
    this.llNoOrder = llNoOrder;
    this.tvNoOrderTips = tvNoOrderTips;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which is
    // what bind needs; parent still supplies the root's layout params. When attachToParent is true
    // the view is added by hand below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_no_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the throw below with id still holding the
    // ID that was just searched; for example, if ll_no_order is absent the message ends with that
    // resource's full name.
    missingId: {
      id = R.id.ivNotOrder;
      ImageView ivNotOrder = ViewBindings.findChildViewById(rootView, R.id.ivNotOrder);
      if (ivNotOrder == null) {
        break missingId;
      }

      id = R.id.ll_no_order;
      LinearLayout llNoOrder = ViewBindings.findChildViewById(rootView, R.id.ll_no_order);
      if (llNoOrder == null) {
        break missingId;
      }

      id = R.id.tvNoOrderTips;
      TextView tvNoOrderTips = ViewBindings.findChildViewById(rootView, R.id.tvNoOrderTips);
      if (tvNoOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, R.id.tv_refresh);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutNoOrderBinding((LinearLayout) rootView, ivNotOrder, llNoOrder, tvNoOrderTips,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
