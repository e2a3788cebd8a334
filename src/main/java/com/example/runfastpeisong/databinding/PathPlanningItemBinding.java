/*
 * Binds the views of the path_planning_item layout to typed final fields. inflate loads the
 * layout, optionally adds it to a parent, and then passes the root to bind. bind searches for
 * sixteen required children by id, one after another, with a ConstraintLayout root. It constructs
 * the binding only when every search succeeds; otherwise it throws a NullPointerException that
 * names the first id it could not find. The resulting object just holds the references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.DashView;

/**
 * All sixteen child fields plus the root are set once by the private constructor and are never
 * reassigned.
 */
public final class PathPlanningItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final ImageView ivDeliveryModel;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llOutTime;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final TextView tvAdditionTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderStatusNum;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvSendTime;

  /**
   * Only bind calls this, after checking each view, so nothing here validates its arguments.
   */
  private PathPlanningItemBinding(@NonNull ConstraintLayout rootView, @NonNull DashView dashView,
      @NonNull ImageView ivDeliveryModel, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivSendTimeType, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llOutTime, @NonNull LinearLayout llSendTime,
      @NonNull LinearLayout llTopInfo, @NonNull TextView tvAdditionTime,
      @NonNull TextView tvAddress, @NonNull TextView tvFrom, @NonNull TextView tvMark,
      @NonNull TextView tvName, @NonNull TextView tvOrderStatusNum, @NonNull TextView tvOutTime,
      @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.ivDeliveryModel = ivDeliveryModel;
    this.ivNavigation = ivNavigation;
    this.ivSendTimeType = ivSendTimeType;
    this.llContent = llContent;
    this.llOutTime = llOutTime;
    this.llSendTime = llSendTime;
    this.llTopInfo = llTopInfo;
    this.tvAdditionTime = tvAdditionTime;
    this.tvAddress = tvAddress;
    this.tvFrom = tvFrom;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvOrderStatusNum = tvOrderStatusNum;
    this.tvOutTime = tvOutTime;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathPlanningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathPlanningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. That way root is always the item's own
    // root view, and a parent given here only provides layout params.
    View root = inflater.inflate(R.layout.path_planning_item, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathPlanningItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block by a break skips the return and leads to the exception below,
    // while a normal pass always returns from inside it.
    missingId: {
      // The lookups run in this fixed order, so if both tv_mark and tv_name were absent, the error
      // would name tv_mark because it is checked first.
      id = R.id.dash_view;
      DashView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.ivDeliveryModel;
      ImageView ivDeliveryModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryModel == null) {
        break missingId;
      }

      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_send_time_type;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_out_time;
      LinearLayout llOutTime = ViewBindings.findChildViewById(rootView, id);
      if (llOutTime == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = ViewBindings.findChildViewById(rootView, id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.tv_addition_time;
      TextView tvAdditionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusNum;
      TextView tvOrderStatusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusNum == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. Unlike the path screen, this layout has no field
      // for the root, so the root is kept only as rootView.
      return new PathPlanningItemBinding((ConstraintLayout) rootView, dashView, ivDeliveryModel,
          ivNavigation, ivSendTimeType, llContent, llOutTime, llSendTime, llTopInfo,
          tvAdditionTime, tvAddress, tvFrom, tvMark, tvName, tvOrderStatusNum, tvOutTime,
          tvSendTime);
    }
    // Converts the stored id to its resource name so the message identifies the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
