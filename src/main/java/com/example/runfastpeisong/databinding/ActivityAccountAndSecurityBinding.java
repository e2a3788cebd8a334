/*
 * Holds typed references to the six named children of the activity_account_and_security layout:
 * four LinearLayouts, a TextView and a nested header binding. The inflate overloads create the
 * view tree and pass it to bind. bind checks each child and wraps the tree, or throws a
 * NullPointerException carrying the resource name of the first child it cannot find.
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

public final class ActivityAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeTel;

  @NonNull
  public final LinearLayout llLoginBind;

  @NonNull
  public final LinearLayout llLoginDevice;

  @NonNull
  public final LinearLayout llLogout;

  /**
   * Built from the view with ID rl_header; the header's children are reached through this nested
   * binding.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvLoginBind;

  private ActivityAccountAndSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeTel, @NonNull LinearLayout llLoginBind,
      @NonNull LinearLayout llLoginDevice, @NonNull LinearLayout llLogout,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull TextView tvLoginBind) {
    this.rootView = rootView;
    this.llChangeTel = llChangeTel;
    this.llLoginBind = llLoginBind;
    this.llLoginDevice = llLoginDevice;
    this.llLogout = llLogout;
    this.rlHeader = rlHeader;
    this.tvLoginBind = tvLoginBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_account_and_security, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then holds that view's ID.
    int id;
    // ll_change_tel is checked first, so it is the ID reported whenever it is missing, whatever
    // else is also absent.
    missingId: {
      id = R.id.ll_change_tel;
      LinearLayout llChangeTel = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTel == null) {
        break missingId;
      }

      id = R.id.llLoginBind;
      LinearLayout llLoginBind = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBind == null) {
        break missingId;
      }

      id = R.id.ll_login_device;
      LinearLayout llLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDevice == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header binding is created here, before tvLoginBind is looked up, so it is built even
      // when that later lookup fails.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tvLoginBind;
      TextView tvLoginBind = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBind == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityAccountAndSecurityBinding((LinearLayout) rootView, llChangeTel, llLoginBind,
          llLoginDevice, llLogout, binding_rlHeader, tvLoginBind);
    }
    // For a missing login-bind text view, the message ends with
    // com.example.runfastpeisong:id/tvLoginBind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
