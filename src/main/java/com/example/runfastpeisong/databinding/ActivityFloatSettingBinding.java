/*
 * Binds the activity_float_setting layout, which holds a header binding and two ImageView children
 * under the ids switchOrderNum and switchOrderRing. Callers get an instance from bind, either
 * directly or through inflate, and then read the public final fields. Nothing here changes after
 * construction.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityFloatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Typed as ImageView, so a view of another class under this id fails in bind with a
   * ClassCastException rather than later, when the field is used.
   */
  @NonNull
  public final ImageView switchOrderNum;

  @NonNull
  public final ImageView switchOrderRing;

  private ActivityFloatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull ImageView switchOrderNum,
      @NonNull ImageView switchOrderRing) {
    this.rootView = rootView;
    this.head = head;
    this.switchOrderNum = switchOrderNum;
    this.switchOrderRing = switchOrderRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but never attached by the inflater, so addView below
    // is the only place it joins the parent.
    View root = inflater.inflate(R.layout.activity_float_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header binding is built as soon as its container is found, before the two image views
      // are looked up.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.switchOrderNum;
      ImageView switchOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (switchOrderNum == null) {
        break missingId;
      }

      id = R.id.switchOrderRing;
      ImageView switchOrderRing = ViewBindings.findChildViewById(rootView, id);
      if (switchOrderRing == null) {
        break missingId;
      }

      return new ActivityFloatSettingBinding((LinearLayout) rootView, binding_head, switchOrderNum,
          switchOrderRing);
    }
    // Converts the last assigned id, the one whose lookup failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
