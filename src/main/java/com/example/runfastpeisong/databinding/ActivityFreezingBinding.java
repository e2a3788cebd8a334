/*
 * Wraps the activity_freezing layout and exposes a button, a nested header binding and three text
 * views as typed final fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the views in field order, wraps the header view with LayoutHeadBarBinding.bind as
 * soon as it is found, and builds the instance once all five lookups succeed. A missing view makes
 * bind throw a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of activity_freezing (FreezingActivity).
 */
public final class ActivityFreezingBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting bind's argument, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlead;

  /**
   * A nested LayoutHeadBarBinding built from the view with ID head, not the view itself.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final TextView tvFreezeReason;

  @NonNull
  public final TextView tvFreezeTime;

  @NonNull
  public final TextView tvTeamTel;

  private ActivityFreezingBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlead,
      @NonNull LayoutHeadBarBinding head, @NonNull TextView tvFreezeReason,
      @NonNull TextView tvFreezeTime, @NonNull TextView tvTeamTel) {
    this.rootView = rootView;
    this.btnPlead = btnPlead;
    this.head = head;
    this.tvFreezeReason = tvFreezeReason;
    this.tvFreezeTime = tvFreezeTime;
    this.tvTeamTel = tvTeamTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreezingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreezingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_freezing, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreezingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id holds the ID of the first view not found.
    missingId: {
      id = R.id.btnPlead;
      Button btnPlead = ViewBindings.findChildViewById(rootView, id);
      if (btnPlead == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is bound in the middle of the sequence, right after its view is found and
      // before tvFreezeReason is looked up.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.tvFreezeReason;
      TextView tvFreezeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeReason == null) {
        break missingId;
      }

      id = R.id.tvFreezeTime;
      TextView tvFreezeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeTime == null) {
        break missingId;
      }

      id = R.id.tvTeamTel;
      TextView tvTeamTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTel == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the LinearLayout cast throws ClassCastException
      // for another root type.
      return new ActivityFreezingBinding((LinearLayout) rootView, btnPlead, binding_head,
          tvFreezeReason, tvFreezeTime, tvTeamTel);
    }
    // Example: if tvFreezeTime is missing, btnPlead, head and tvFreezeReason pass, id holds
    // R.id.tvFreezeTime, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
