/*
 * Binds the four required child views of the pop_activity_notify layout, whose root is a
 * LinearLayout. The inflate variants load that layout, optionally add the root to a parent, and
 * then delegate to bind. bind finds each child by id in order, throws a NullPointerException
 * naming the first one it lacks, and otherwise returns an object holding all four plus the root.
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
 * Instances exist only through bind, so every field is guaranteed non-null.
 */
public final class PopActivityNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvGoToActivity;

  @NonNull
  public final TextView tvRefreshImg;

  private PopActivityNotifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvGoToActivity,
      @NonNull TextView tvRefreshImg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvGoToActivity = tvGoToActivity;
    this.tvRefreshImg = tvRefreshImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that root is the layout's own root; attaching happens on the
    // next lines, and only when requested.
    View root = inflater.inflate(R.layout.pop_activity_notify, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActivityNotifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_go_to_activity;
      TextView tvGoToActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToActivity == null) {
        break missingId;
      }

      id = R.id.tv_refresh_img;
      TextView tvRefreshImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshImg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so the constructor receives no null.
      return new PopActivityNotifyBinding((LinearLayout) rootView, ivClose, ivImage,
          tvGoToActivity, tvRefreshImg);
    }
    // id still holds the lookup that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
