/*
 * Holds typed references to the views of the activity_group_order_group_setting layout: two
 * indexed rows, each with a container, a check image, a title and a subtitle, plus a nested header
 * binding. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all nine public references set and non-null. The root view is
 * kept private and reached through getRoot.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityGroupOrderGroupSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to LinearLayoutCompat, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  private final LinearLayoutCompat rootView;

  public final ConstraintLayout cl0;

  public final ConstraintLayout cl1;

  public final ImageView iv0Check;

  public final ImageView iv1Check;

  /**
   * Holds a nested binding built from the view found under R.id.rl_header, not that view itself.
   */
  public final LayoutHeadBarBinding rlHeader;

  public final TextView tv0Sub;

  public final TextView tv0Title;

  public final TextView tv1Sub;

  public final TextView tv1Title;

  private ActivityGroupOrderGroupSettingBinding(LinearLayoutCompat rootView,
      ConstraintLayout cl0, ConstraintLayout cl1, ImageView iv0Check,
      ImageView iv1Check, LayoutHeadBarBinding rlHeader,
      TextView tv0Sub, TextView tv0Title, TextView tv1Sub,
      TextView tv1Title) {
    this.rootView = rootView;
    this.cl0 = cl0;
    this.cl1 = cl1;
    this.iv0Check = iv0Check;
    this.iv1Check = iv1Check;
    this.rlHeader = rlHeader;
    this.tv0Sub = tv0Sub;
    this.tv0Title = tv0Title;
    this.tv1Sub = tv1Sub;
    this.tv1Title = tv1Title;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  public static ActivityGroupOrderGroupSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupOrderGroupSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that this method decides attachment itself, while
    // a non-null parent still supplies layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_group_order_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block, and id is set before
   * every lookup, so a null result leaves id naming the first missing view. For example, if only
   * tv_0_title is absent, the lookups up to tv_0_sub succeed, id ends as R.id.tv_0_title, and the
   * exception names that resource.
   */
  public static ActivityGroupOrderGroupSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, R.id.cl_0);
      if (cl0 == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, R.id.cl_1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.iv_0_check;
      ImageView iv0Check = ViewBindings.findChildViewById(rootView, R.id.iv_0_check);
      if (iv0Check == null) {
        break missingId;
      }

      id = R.id.iv_1_check;
      ImageView iv1Check = ViewBindings.findChildViewById(rootView, R.id.iv_1_check);
      if (iv1Check == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      // The header binding is built before the text views are looked up, so anything it throws
      // propagates before a missing text view could be reported.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_0_sub;
      TextView tv0Sub = ViewBindings.findChildViewById(rootView, R.id.tv_0_sub);
      if (tv0Sub == null) {
        break missingId;
      }

      id = R.id.tv_0_title;
      TextView tv0Title = ViewBindings.findChildViewById(rootView, R.id.tv_0_title);
      if (tv0Title == null) {
        break missingId;
      }

      id = R.id.tv_1_sub;
      TextView tv1Sub = ViewBindings.findChildViewById(rootView, R.id.tv_1_sub);
      if (tv1Sub == null) {
        break missingId;
      }

      id = R.id.tv_1_title;
      TextView tv1Title = ViewBindings.findChildViewById(rootView, R.id.tv_1_title);
      if (tv1Title == null) {
        break missingId;
      }

      return new ActivityGroupOrderGroupSettingBinding((LinearLayoutCompat) rootView, cl0, cl1,
          iv0Check, iv1Check, binding_rlHeader, tv0Sub, tv0Title, tv1Sub, tv1Title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
