/*
 * Holds typed references to the views of the activity_group_order_setting layout: five indexed
 * rows, each with a container, a check image, a title and a subtitle, plus llSpeciallyPerson and a
 * nested header binding. inflate turns the layout resource into a view tree, optionally adds it to
 * a parent and passes the root to bind. bind finds each required child by ID and either builds the
 * holder through the private constructor or throws naming the first missing ID. Every public field
 * is therefore non-null once an instance exists.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityGroupOrderSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayoutCompat, so a different root type
   * throws ClassCastException there.
   */
  private final LinearLayoutCompat rootView;

  /**
   * The fields cl0 to cl4, iv0Check to iv4Check and the tv0 to tv4 title and sub pairs share an
   * index, one per row; bind looks up each view type in that index order.
   */
  public final ConstraintLayout cl0;

  public final ConstraintLayout cl1;

  public final ConstraintLayout cl2;

  public final ConstraintLayout cl3;

  public final ConstraintLayout cl4;

  public final ImageView iv0Check;

  public final ImageView iv1Check;

  public final ImageView iv2Check;

  public final ImageView iv3Check;

  public final ImageView iv4Check;

  public final LinearLayout llSpeciallyPerson;

  /**
   * Holds a nested binding built from the view under R.id.rl_header rather than the view itself.
   */
  public final LayoutHeadBarBinding rlHeader;

  public final TextView tv0Sub;

  public final TextView tv0Title;

  public final TextView tv1Sub;

  public final TextView tv1Title;

  public final TextView tv2Sub;

  public final TextView tv2Title;

  public final TextView tv3Sub;

  public final TextView tv3Title;

  public final TextView tv4Sub;

  public final TextView tv4Title;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null; many parameters
   * share a type, so the argument order in bind must match this list exactly, because a swap would
   * still compile and wire the wrong view.
   */
  private ActivityGroupOrderSettingBinding(LinearLayoutCompat rootView,
      ConstraintLayout cl0, ConstraintLayout cl1, ConstraintLayout cl2,
      ConstraintLayout cl3, ConstraintLayout cl4, ImageView iv0Check,
      ImageView iv1Check, ImageView iv2Check, ImageView iv3Check,
      ImageView iv4Check, LinearLayout llSpeciallyPerson,
      LayoutHeadBarBinding rlHeader, TextView tv0Sub, TextView tv0Title,
      TextView tv1Sub, TextView tv1Title, TextView tv2Sub,
      TextView tv2Title, TextView tv3Sub, TextView tv3Title,
      TextView tv4Sub, TextView tv4Title) {
    this.rootView = rootView;
    this.cl0 = cl0;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.iv0Check = iv0Check;
    this.iv1Check = iv1Check;
    this.iv2Check = iv2Check;
    this.iv3Check = iv3Check;
    this.iv4Check = iv4Check;
    this.llSpeciallyPerson = llSpeciallyPerson;
    this.rlHeader = rlHeader;
    this.tv0Sub = tv0Sub;
    this.tv0Title = tv0Title;
    this.tv1Sub = tv1Sub;
    this.tv1Title = tv1Title;
    this.tv2Sub = tv2Sub;
    this.tv2Title = tv2Title;
    this.tv3Sub = tv3Sub;
    this.tv3Title = tv3Title;
    this.tv4Sub = tv4Sub;
    this.tv4Title = tv4Title;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent layout params.
   */
  public static ActivityGroupOrderSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupOrderSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so attachment happens below, while a given parent still
    // supplies layout params; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_group_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-two lookups in order inside the labeled block; id is updated before each one, so
   * breaking out on the first null leaves id pointing at exactly that view. For example, if cl_0
   * to cl_4 and iv_0_check are found but iv_1_check is not, the block exits with id equal to
   * R.id.iv_1_check and no later lookup runs.
   */
  public static ActivityGroupOrderSettingBinding bind(View rootView) {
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

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, R.id.cl_2);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, R.id.cl_3);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl_4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, R.id.cl_4);
      if (cl4 == null) {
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

      id = R.id.iv_2_check;
      ImageView iv2Check = ViewBindings.findChildViewById(rootView, R.id.iv_2_check);
      if (iv2Check == null) {
        break missingId;
      }

      id = R.id.iv_3_check;
      ImageView iv3Check = ViewBindings.findChildViewById(rootView, R.id.iv_3_check);
      if (iv3Check == null) {
        break missingId;
      }

      id = R.id.iv_4_check;
      ImageView iv4Check = ViewBindings.findChildViewById(rootView, R.id.iv_4_check);
      if (iv4Check == null) {
        break missingId;
      }

      id = R.id.ll_specially_person;
      // Looked up like the other required views, so a layout without ll_specially_person makes
      // bind throw rather than leave this field null.
      LinearLayout llSpeciallyPerson = ViewBindings.findChildViewById(rootView, R.id.ll_specially_person);
      if (llSpeciallyPerson == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      // The header binding is created before the ten text views are searched, so any exception
      // from it surfaces before a missing text view would be reported.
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

      id = R.id.tv_2_sub;
      TextView tv2Sub = ViewBindings.findChildViewById(rootView, R.id.tv_2_sub);
      if (tv2Sub == null) {
        break missingId;
      }

      id = R.id.tv_2_title;
      TextView tv2Title = ViewBindings.findChildViewById(rootView, R.id.tv_2_title);
      if (tv2Title == null) {
        break missingId;
      }

      id = R.id.tv_3_sub;
      TextView tv3Sub = ViewBindings.findChildViewById(rootView, R.id.tv_3_sub);
      if (tv3Sub == null) {
        break missingId;
      }

      id = R.id.tv_3_title;
      TextView tv3Title = ViewBindings.findChildViewById(rootView, R.id.tv_3_title);
      if (tv3Title == null) {
        break missingId;
      }

      id = R.id.tv_4_sub;
      TextView tv4Sub = ViewBindings.findChildViewById(rootView, R.id.tv_4_sub);
      if (tv4Sub == null) {
        break missingId;
      }

      id = R.id.tv_4_title;
      TextView tv4Title = ViewBindings.findChildViewById(rootView, R.id.tv_4_title);
      if (tv4Title == null) {
        break missingId;
      }

      return new ActivityGroupOrderSettingBinding((LinearLayoutCompat) rootView, cl0, cl1, cl2, cl3,
          cl4, iv0Check, iv1Check, iv2Check, iv3Check, iv4Check, llSpeciallyPerson,
          binding_rlHeader, tv0Sub, tv0Title, tv1Sub, tv1Title, tv2Sub, tv2Title, tv3Sub, tv3Title,
          tv4Sub, tv4Title);
    }
    // Reached only through a break; getResourceName turns the recorded id into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
