/*
 * Binds the views of the activity_scheduling_sign_up layout to typed final fields, so an activity
 * can reach them without repeated lookups. Both inflate overloads end in bind. bind looks up the
 * six required ids under the root, wraps the head bar in its own LayoutHeadBarBinding, and passes
 * everything to the private constructor. A missing id aborts with a NullPointerException, so no
 * instance exists with a view absent.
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
import com.evsatro.views.MaxHeightRecyclerView;
import com.evsatro.views.SchedulingView;

public final class ActivitySchedulingSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that LayoutHeadBarBinding.bind built over the view with id layout_head, not
   * that view itself.
   */
  @NonNull
  public final LayoutHeadBarBinding layoutHead;

  @NonNull
  public final LinearLayout llSelectedShifts;

  @NonNull
  public final MaxHeightRecyclerView rvShiftSelection;

  @NonNull
  public final SchedulingView schedulingView;

  @NonNull
  public final TextView tvShiftLimitHint;

  @NonNull
  public final TextView tvSignUp;

  private ActivitySchedulingSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding layoutHead, @NonNull LinearLayout llSelectedShifts,
      @NonNull MaxHeightRecyclerView rvShiftSelection, @NonNull SchedulingView schedulingView,
      @NonNull TextView tvShiftLimitHint, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.llSelectedShifts = llSelectedShifts;
    this.rvShiftSelection = rvShiftSelection;
    this.schedulingView = schedulingView;
    this.tvShiftLimitHint = tvShiftLimitHint;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters, and attaching is
    // done by hand below. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_scheduling_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingSignUpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_layoutHead = LayoutHeadBarBinding.bind(layoutHead);

      id = R.id.llSelectedShifts;
      LinearLayout llSelectedShifts = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedShifts == null) {
        break missingId;
      }

      id = R.id.rvShiftSelection;
      MaxHeightRecyclerView rvShiftSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvShiftSelection == null) {
        break missingId;
      }

      id = R.id.scheduling_view;
      SchedulingView schedulingView = ViewBindings.findChildViewById(rootView, id);
      if (schedulingView == null) {
        break missingId;
      }

      id = R.id.tvShiftLimitHint;
      TextView tvShiftLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftLimitHint == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout. Any other root throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySchedulingSignUpBinding((LinearLayout) rootView, binding_layoutHead,
          llSelectedShifts, rvShiftSelection, schedulingView, tvShiftLimitHint, tvSignUp);
    }
    // Example: with only tvSignUp absent, id still holds R.id.tvSignUp, so the message ends with
    // its full resource name, ending in ":id/tvSignUp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
