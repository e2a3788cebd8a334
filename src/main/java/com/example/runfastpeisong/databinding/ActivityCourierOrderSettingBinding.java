/*
 * Binds the activity_courier_order_setting layout: six ConstraintLayouts, six ImageViews, and an
 * included header wrapped in its own LayoutHeadBarBinding. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves thirteen ids in a fixed order: the six
 * containers, then the header, then the six image views. It returns a binding only when all are
 * present and otherwise throws a NullPointerException naming the first missing id. The numbered
 * fields come in matching pairs by index, cl0 with iv0Check through cl5 with iv5Check, but this
 * class does not link them; any pairing is left to callers.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_courier_order_setting layout.
 */
public final class ActivityCourierOrderSettingBinding implements ViewBinding {
  /**
   * Filled in bind by casting the received view to LinearLayout, so a root of another type fails
   * before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl0;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  /**
   * Holds the nested header binding rather than the include view, so header widgets are reached
   * through head.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final ImageView iv0Check;

  @NonNull
  public final ImageView iv1Check;

  @NonNull
  public final ImageView iv2Check;

  @NonNull
  public final ImageView iv3Check;

  @NonNull
  public final ImageView iv4Check;

  @NonNull
  public final ImageView iv5Check;

  /**
   * The arguments arrive in the same order bind looked them up, and each one is stored as given.
   */
  private ActivityCourierOrderSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl0, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4, @NonNull ConstraintLayout cl5,
      @NonNull LayoutHeadBarBinding head, @NonNull ImageView iv0Check, @NonNull ImageView iv1Check,
      @NonNull ImageView iv2Check, @NonNull ImageView iv3Check, @NonNull ImageView iv4Check,
      @NonNull ImageView iv5Check) {
    this.rootView = rootView;
    this.cl0 = cl0;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.head = head;
    this.iv0Check = iv0Check;
    this.iv1Check = iv1Check;
    this.iv2Check = iv2Check;
    this.iv3Check = iv3Check;
    this.iv4Check = iv4Check;
    this.iv5Check = iv5Check;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned View is the layout root, which bind requires. If
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_courier_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierOrderSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it holds the id of the first view that
    // returned null. Lookups after it never run.
    missingId: {
      id = R.id.cl_0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl_4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.cl_5;
      ConstraintLayout cl5 = ViewBindings.findChildViewById(rootView, id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header's inner views are resolved here by LayoutHeadBarBinding, only after the include
      // view itself was found.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.iv0Check;
      ImageView iv0Check = ViewBindings.findChildViewById(rootView, id);
      if (iv0Check == null) {
        break missingId;
      }

      id = R.id.iv1Check;
      ImageView iv1Check = ViewBindings.findChildViewById(rootView, id);
      if (iv1Check == null) {
        break missingId;
      }

      id = R.id.iv2Check;
      ImageView iv2Check = ViewBindings.findChildViewById(rootView, id);
      if (iv2Check == null) {
        break missingId;
      }

      id = R.id.iv3Check;
      ImageView iv3Check = ViewBindings.findChildViewById(rootView, id);
      if (iv3Check == null) {
        break missingId;
      }

      id = R.id.iv4Check;
      ImageView iv4Check = ViewBindings.findChildViewById(rootView, id);
      if (iv4Check == null) {
        break missingId;
      }

      id = R.id.iv5Check;
      ImageView iv5Check = ViewBindings.findChildViewById(rootView, id);
      if (iv5Check == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityCourierOrderSettingBinding((LinearLayout) rootView, cl0, cl1, cl2, cl3,
          cl4, cl5, binding_head, iv0Check, iv1Check, iv2Check, iv3Check, iv4Check, iv5Check);
    }
    // Example: if cl_3 is absent, cl_0 through cl_2 pass, id is R.id.cl_3, and neither the header
    // nor any iv check is looked up. The message ends with cl_3's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
