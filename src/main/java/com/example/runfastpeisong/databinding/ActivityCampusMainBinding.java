/*
 * Binds the activity_campus_main layout, whose LinearLayout root holds two image buttons, a
 * content frame and two text views. The inflate overloads create the tree and pass it to bind.
 * bind requires all five views and throws a NullPointerException naming the first one it does not
 * find, so a returned binding always has every field set.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_campus_main layout.
 */
public final class ActivityCampusMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCenter;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop2;

  private ActivityCampusMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCenter,
      @NonNull ImageView btnCollect, @NonNull FrameLayout flContent, @NonNull TextView tvTop1,
      @NonNull TextView tvTop2) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnCollect = btnCollect;
    this.flContent = flContent;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, typed narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityCampusMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and parent, when non-null, only
    // provides layout params. addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampusMainBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup decides which id is reported: btn_center, btn_collect, fl_content, tv_top1,
    // then tv_top2.
    missingId: {
      id = R.id.btn_center;
      ImageView btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      return new ActivityCampusMainBinding((LinearLayout) rootView, btnCenter, btnCollect,
          flContent, tvTop1, tvTop2);
    }
    // Example: if only tv_top2 is absent, the first four lookups pass, id is R.id.tv_top2, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
