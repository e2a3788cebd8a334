/*
 * Collects the required views of the activity_center_input_code layout into one object with final
 * fields. Both inflate methods lead into bind, which looks up eight views in order and wraps the
 * included header in LayoutHeadBarBinding. If a view is missing, bind throws an exception that
 * names the first missing id. getRoot hands back the LinearLayout root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Expected Layout: R.layout.activity_center_input_code<br>
 * ViewBinding type : LinearLayout
 */
public final class ActivityCenterInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding for the included header rather than a View; bind looks it up under id rlHeader, not
   * rl_header.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvResultNum;

  private ActivityCenterInputCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull LinearLayout llResult,
      @NonNull RecyclerView recyclerView, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvConfirm, @NonNull TextView tvError, @NonNull TextView tvResultNum) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llResult = llResult;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvResultNum = tvResultNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so root stays this
    // layout's own root view for bind. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterInputCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing, and the
    // lookups after that one never run.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // LayoutHeadBarBinding.bind may throw on its own if the header lacks its inner views.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout, and it throws ClassCastException
      // otherwise.
      return new ActivityCenterInputCodeBinding((LinearLayout) rootView, etInput, ivClose,
          llResult, recyclerView, binding_rlHeader, tvConfirm, tvError, tvResultNum);
    }
    // getResourceName gives a readable package:id/entry name, such as one ending in id/tv_error,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
