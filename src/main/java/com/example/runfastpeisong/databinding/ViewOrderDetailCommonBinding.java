/*
 * Wraps a view_order_detail_common tree, rooted in a LinearLayout, exposing an ImageView, a
 * RelativeLayout and five TextViews as final fields. Both inflate methods delegate to bind after
 * creating the tree. bind checks seven IDs in a fixed order and builds the instance only when all
 * are present, so the fields need no null checks.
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
 * Holds the views of the view_order_detail_common layout.
 */
public final class ViewOrderDetailCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivImage and rlImage are stored as separate references, so a caller can change the image and
   * its RelativeLayout independently.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind's lookups first. The arguments follow the same
   * order as the lookups in bind.
   */
  private ViewOrderDetailCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvContent, @NonNull TextView tvCustom,
      @NonNull TextView tvImgNum, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlImage = rlImage;
    this.tvContent = tvContent;
    this.tvCustom = tvCustom;
    this.tvImgNum = tvImgNum;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params of the new root; addView below attaches it. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_order_detail_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailCommonBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivImage, rlImage, tvContent, tvCustom, tvImgNum, tvNum, tvTitle. Because id is
    // reassigned before each lookup, a break reports the first missing view, not the last one
    // tried successfully.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvImgNum;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ViewOrderDetailCommonBinding((LinearLayout) rootView, ivImage, rlImage, tvContent,
          tvCustom, tvImgNum, tvNum, tvTitle);
    }
    // For example, with tvImgNum absent but the four earlier views found, id is R.id.tvImgNum, and
    // the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
