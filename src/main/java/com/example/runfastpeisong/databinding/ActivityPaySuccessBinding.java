/*
 * Gives typed access to the two views of the activity_pay_success layout, btnConfirm and the
 * header. Inflation and binding meet in bind, which finds btn_confirm first and rl_header second,
 * wraps the header in a LayoutHeadBarBinding and builds the object; if either view is absent it
 * throws instead.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  private ActivityPaySuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnConfirm, @NonNull LayoutHeadBarBinding rlHeader) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does that when asked, and bind
    // then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Checked after btn_confirm, so when both views are missing the exception names btn_confirm.
      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding rlHeaderBinding = LayoutHeadBarBinding.bind(rlHeader);

      // The LinearLayoutCompat cast comes last, after both lookups have passed.
      return new ActivityPaySuccessBinding((LinearLayoutCompat) rootView, btnConfirm,
          rlHeaderBinding);
    }
    // getResourceName converts the numeric id into its resource name, for example one ending in
    // id/rl_header when only the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
