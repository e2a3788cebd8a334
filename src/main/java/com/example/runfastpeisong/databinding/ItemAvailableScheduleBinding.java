/*
 * Binds the item_available_schedule layout, whose root is a CardView, to typed fields for a Space,
 * a LinearLayout container and four TextViews. Passing a parent with attachToParent false lets the
 * parent supply layout params while leaving attachment to the caller. bind resolves all six
 * children in order and throws a NullPointerException naming the first missing id, so a returned
 * binding has every field set.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemAvailableScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Even the Space is required: if bottomSpace is absent from the layout, bind throws rather than
   * leaving the field null.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout llScheduleContainer;

  @NonNull
  public final TextView tvAvailableDates;

  @NonNull
  public final TextView tvBtnSignup;

  @NonNull
  public final TextView tvExpandSchedules;

  @NonNull
  public final TextView tvSchemeName;

  private ItemAvailableScheduleBinding(@NonNull CardView rootView, @NonNull Space bottomSpace,
      @NonNull LinearLayout llScheduleContainer, @NonNull TextView tvAvailableDates,
      @NonNull TextView tvBtnSignup, @NonNull TextView tvExpandSchedules,
      @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.llScheduleContainer = llScheduleContainer;
    this.tvAvailableDates = tvAvailableDates;
    this.tvBtnSignup = tvBtnSignup;
    this.tvExpandSchedules = tvExpandSchedules;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the CardView root are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the CardView itself, which bind casts. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_available_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one exit, to the error path below the
    // constructor call.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.ll_schedule_container;
      LinearLayout llScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleContainer == null) {
        break missingId;
      }

      id = R.id.tv_available_dates;
      TextView tvAvailableDates = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableDates == null) {
        break missingId;
      }

      id = R.id.tv_btn_signup;
      TextView tvBtnSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSignup == null) {
        break missingId;
      }

      id = R.id.tv_expand_schedules;
      TextView tvExpandSchedules = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSchedules == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new ItemAvailableScheduleBinding((CardView) rootView, bottomSpace, llScheduleContainer,
          tvAvailableDates, tvBtnSignup, tvExpandSchedules, tvSchemeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
