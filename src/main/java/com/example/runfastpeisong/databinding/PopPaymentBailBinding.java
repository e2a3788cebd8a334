/*
 * Binds the pop_payment_bail layout, a LinearLayout root holding a ConstraintLayout, an ImageView
 * and five TextViews. Every inflate path ends in bind. bind looks up the seven views in a fixed
 * order and throws a NullPointerException naming the first one absent. Only a fully resolved tree
 * yields a binding, whose public final fields give callers direct, non-null access to each view.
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

/**
 * Holds the views of the pop_payment_bail layout.
 */
public final class PopPaymentBailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout; if the view with this id in the layout is of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmAgree;

  @NonNull
  public final TextView tvContent;

  private PopPaymentBailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAgreement, @NonNull ImageView ivAgree,
      @NonNull TextView tvAgreement, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmAgree, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clAgreement = clAgreement;
    this.ivAgree = ivAgree;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmAgree = tvConfirmAgree;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPaymentBailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPaymentBailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_payment_bail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPaymentBailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it after a break.
    int id;
    missingId: {
      // Order of checks: clAgreement, ivAgree, tvAgreement, tvCancel, tvConfirm, tvConfirmAgree,
      // tvContent. With both ivAgree and tvContent missing, the message names ivAgree, since the
      // block is left at the first failure.
      id = R.id.clAgreement;
      ConstraintLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmAgree;
      TextView tvConfirmAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new PopPaymentBailBinding((LinearLayout) rootView, clAgreement, ivAgree, tvAgreement,
          tvCancel, tvConfirm, tvConfirmAgree, tvContent);
    }
    // Produces the full resource name, e.g. com.example.runfastpeisong:id/tvConfirmAgree, for the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
