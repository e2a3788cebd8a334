/*
 * Exposes the views of the activity_location_pass_back layout as final typed fields: one
 * ConstraintLayout, thirteen TextViews and a header bar reached through a nested
 * LayoutHeadBarBinding. Both inflate methods produce the view tree and pass it to bind, which
 * checks each id in a fixed order, builds the header binding last and only then calls the private
 * constructor. If any id is absent, no binding is returned and an exception names the first absent
 * id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityLocationPassBackBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to LinearLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCause;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLastUploadTime;

  @NonNull
  public final TextView tvOpenPermission;

  @NonNull
  public final TextView tvPermissionStatus;

  @NonNull
  public final TextView tvPermissionTips;

  @NonNull
  public final TextView tvRequestPermission;

  @NonNull
  public final TextView tvServiceStatus;

  @NonNull
  public final TextView tvServiceTips;

  @NonNull
  public final TextView tvStartService;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpdateLastTime;

  @NonNull
  public final TextView tvUploadLog;

  /**
   * Unlike the other fields this is a binding, not a view, so header children are reached through
   * vHead's own fields.
   */
  @NonNull
  public final LayoutHeadBarBinding vHead;

  /**
   * Stores the already-checked references; bind is the only caller, so no argument reaches here as
   * null.
   */
  private ActivityLocationPassBackBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCause, @NonNull TextView tvCause, @NonNull TextView tvLabel,
      @NonNull TextView tvLastUploadTime, @NonNull TextView tvOpenPermission,
      @NonNull TextView tvPermissionStatus, @NonNull TextView tvPermissionTips,
      @NonNull TextView tvRequestPermission, @NonNull TextView tvServiceStatus,
      @NonNull TextView tvServiceTips, @NonNull TextView tvStartService,
      @NonNull TextView tvStatus, @NonNull TextView tvUpdateLastTime, @NonNull TextView tvUploadLog,
      @NonNull LayoutHeadBarBinding vHead) {
    this.rootView = rootView;
    this.clCause = clCause;
    this.tvCause = tvCause;
    this.tvLabel = tvLabel;
    this.tvLastUploadTime = tvLastUploadTime;
    this.tvOpenPermission = tvOpenPermission;
    this.tvPermissionStatus = tvPermissionStatus;
    this.tvPermissionTips = tvPermissionTips;
    this.tvRequestPermission = tvRequestPermission;
    this.tvServiceStatus = tvServiceStatus;
    this.tvServiceTips = tvServiceTips;
    this.tvStartService = tvStartService;
    this.tvStatus = tvStatus;
    this.tvUpdateLastTime = tvUpdateLastTime;
    this.tvUploadLog = tvUploadLog;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params apply to the root and nothing is
   * attached.
   */
  @NonNull
  public static ActivityLocationPassBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true fails at parent.addView; with false, parent may
   * be null.
   */
  @NonNull
  public static ActivityLocationPassBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root; when
    // attaching is wanted, addView does it after inflation.
    View root = inflater.inflate(R.layout.activity_location_pass_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPassBackBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can report which id was missing.
    int id;
    missingId: {
      // Order decides what is reported: with both tv_status and v_head absent, the break happens
      // at tv_status and v_head is never checked.
      id = R.id.cl_cause;
      ConstraintLayout clCause = ViewBindings.findChildViewById(rootView, id);
      if (clCause == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = ViewBindings.findChildViewById(rootView, id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLastUploadTime;
      TextView tvLastUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUploadTime == null) {
        break missingId;
      }

      id = R.id.tv_open_permission;
      TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionStatus;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      id = R.id.tvPermissionTips;
      TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      id = R.id.tvRequestPermission;
      TextView tvRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPermission == null) {
        break missingId;
      }

      id = R.id.tvServiceStatus;
      TextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      id = R.id.tvServiceTips;
      TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTips == null) {
        break missingId;
      }

      id = R.id.tvStartService;
      TextView tvStartService = ViewBindings.findChildViewById(rootView, id);
      if (tvStartService == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUpdateLastTime;
      TextView tvUpdateLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLastTime == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
        break missingId;
      }

      // The header is looked up last here, so its nested binding is only built once every other
      // view has been found.
      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_vHead = LayoutHeadBarBinding.bind(vHead);

      // Argument order must match the constructor's parameters; most are TextViews, so a swapped
      // pair would still compile.
      return new ActivityLocationPassBackBinding((LinearLayout) rootView, clCause, tvCause, tvLabel,
          tvLastUploadTime, tvOpenPermission, tvPermissionStatus, tvPermissionTips,
          tvRequestPermission, tvServiceStatus, tvServiceTips, tvStartService, tvStatus,
          tvUpdateLastTime, tvUploadLog, binding_vHead);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the missing name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
