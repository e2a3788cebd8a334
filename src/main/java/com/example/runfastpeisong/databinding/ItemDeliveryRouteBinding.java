/*
 * Binds the item_delivery_route row, holding two ImageViews, a plain View and four TextViews under
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind resolves each child by
 * id and constructs the binding only after every lookup succeeds; the constructor just stores what
 * bind found.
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

/**
 * Holds the views of the item_delivery_route layout.
 */
public final class ItemDeliveryRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGrey;

  /**
   * Typed as View, so callers get no view-specific methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  private ItemDeliveryRouteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlue,
      @NonNull ImageView ivGrey, @NonNull View line, @NonNull TextView tvName,
      @NonNull TextView tvRoute, @NonNull TextView tvTel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBlue = ivBlue;
    this.ivGrey = ivGrey;
    this.line = line;
    this.tvName = tvName;
    this.tvRoute = tvRoute;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the root can be checked and
    // returned as the row itself.
    View root = inflater.inflate(R.layout.item_delivery_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryRouteBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched below the root, not the root itself, and the first absent id breaks to
    // the error path.
    missingId: {
      id = R.id.ivBlue;
      // If a view with this id exists but is not an ImageView, the assignment fails with
      // ClassCastException rather than the missing-view error.
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.ivGrey;
      ImageView ivGrey = ViewBindings.findChildViewById(rootView, id);
      if (ivGrey == null) {
        break missingId;
      }

      id = R.id.line;
      // Here the lookup's generic result is taken as a plain View, so any view type carrying this
      // id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemDeliveryRouteBinding((LinearLayout) rootView, ivBlue, ivGrey, line, tvName,
          tvRoute, tvTel, tvTime);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
