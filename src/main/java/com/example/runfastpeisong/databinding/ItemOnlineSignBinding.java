/*
 * Binds the item_online_sign layout, rooted in a LinearLayout, to typed fields for the sign
 * button, status row, deadline, process name, status and validity views. The inflate overloads
 * inflate the layout and hand the root to bind, which callers can also use directly on an existing
 * view. bind looks up the six children in a fixed order and constructs the binding only when every
 * one is found; otherwise it throws, naming the first id that was missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemOnlineSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvProcessName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidity;

  private ItemOnlineSignBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSign,
      @NonNull LinearLayout llStatus, @NonNull TextView tvDeadline,
      @NonNull TextView tvProcessName, @NonNull TextView tvStatus, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.llStatus = llStatus;
    this.tvDeadline = tvDeadline;
    this.tvProcessName = tvProcessName;
    this.tvStatus = tvStatus;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so adding to parent is left to the explicit addView call;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineSignBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps out of this labeled block, leaving id set to the child that failed.
    missingId: {
      id = R.id.btn_sign;
      // The sign button is looked up as a TextView, so the view under btn_sign must be a TextView
      // or a subclass.
      TextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.ll_status;
      // The lookup's result type follows the variable it is assigned to; a view of another class
      // under ll_status fails with ClassCastException.
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_process_name;
      TextView tvProcessName = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Only reached once all six children are present; the given root must be a LinearLayout.
      return new ItemOnlineSignBinding((LinearLayout) rootView, btnSign, llStatus, tvDeadline,
          tvProcessName, tvStatus, tvValidity);
    }
    // For example, if only tv_deadline is absent, id holds tv_deadline and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
