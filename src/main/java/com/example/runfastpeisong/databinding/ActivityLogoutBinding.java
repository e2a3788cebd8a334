/*
 * Binds the activity_logout layout. bind looks up the ten views it needs by id, one after another.
 * If all are found, they are stored in the final fields of a new binding. Otherwise bind stops at
 * the first absent one and throws. Both inflate methods only build the view tree from the layout
 * and pass its root to bind, so inflated views and views that already exist go through the same
 * checks. The header is an included layout, wrapped by its own LayoutHeadBarBinding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds ten child references plus the root; each field is assigned once in the private constructor
 * and never changes afterwards.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llLogouting;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final RecyclerView rvLogoutPremise;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogoutTips;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTels;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llLogouting, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull RecyclerView rvLogoutPremise, @NonNull TextView tvAgreement,
      @NonNull TextView tvLogoutTips, @NonNull TextView tvTel, @NonNull TextView tvTels) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llCall = llCall;
    this.llLogout = llLogout;
    this.llLogouting = llLogouting;
    this.rlHeader = rlHeader;
    this.rvLogoutPremise = rvLogoutPremise;
    this.tvAgreement = tvAgreement;
    this.tvLogoutTips = tvLogoutTips;
    this.tvTel = tvTel;
    this.tvTels = tvTels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; only the addView call below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llLogouting;
      LinearLayout llLogouting = ViewBindings.findChildViewById(rootView, id);
      if (llLogouting == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header's own bind checks the views inside the included layout and can throw before
      // rvLogoutPremise is looked up.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.rvLogoutPremise;
      RecyclerView rvLogoutPremise = ViewBindings.findChildViewById(rootView, id);
      if (rvLogoutPremise == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvLogoutTips;
      TextView tvLogoutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutTips == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: if tv_tel and tvTels
      // are both missing, the message names tv_tel.
      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTels;
      TextView tvTels = ViewBindings.findChildViewById(rootView, id);
      if (tvTels == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new ActivityLogoutBinding((LinearLayout) rootView, btnLogout, llCall, llLogout,
          llLogouting, binding_rlHeader, rvLogoutPremise, tvAgreement, tvLogoutTips, tvTel, tvTels);
    }
    // The message carries the full resource name, for example one ending in ":id/btn_logout" when
    // the button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
