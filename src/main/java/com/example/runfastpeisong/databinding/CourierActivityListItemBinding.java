/*
 * Binds the courier_activity_list_item layout to typed fields. Its ConstraintLayout root holds a
 * DashView, an EventRewardProgressView, a RewardProgressViewNew, two LinearLayouts and seven
 * TextViews. The inflate overloads create the tree and pass it to bind. bind takes csRoot from the
 * root itself, looks up the other twelve children by id in a fixed order, and throws on the first
 * one missing. Only when all twelve are found does the private constructor run, so every field of
 * an instance is non-null.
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
import com.evsatro.views.DashView;
import com.evsatro.views.EventRewardProgressView;
import com.evsatro.views.RewardProgressViewNew;

public final class CourierActivityListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that csRoot holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, exposed as a public field while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final EventRewardProgressView eventRewardProgressView;

  @NonNull
  public final LinearLayout llActivityTime;

  @NonNull
  public final LinearLayout llJoinTime;

  @NonNull
  public final RewardProgressViewNew progressView;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvGoJoin;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private CourierActivityListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRoot, @NonNull DashView dashView,
      @NonNull EventRewardProgressView eventRewardProgressView,
      @NonNull LinearLayout llActivityTime, @NonNull LinearLayout llJoinTime,
      @NonNull RewardProgressViewNew progressView, @NonNull TextView tvActivityTime,
      @NonNull TextView tvGoJoin, @NonNull TextView tvJoinNum, @NonNull TextView tvJoinTime,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.csRoot = csRoot;
    this.dashView = dashView;
    this.eventRewardProgressView = eventRewardProgressView;
    this.llActivityTime = llActivityTime;
    this.llJoinTime = llJoinTime;
    this.progressView = progressView;
    this.tvActivityTime = tvActivityTime;
    this.tvGoJoin = tvGoJoin;
    this.tvJoinNum = tvJoinNum;
    this.tvJoinTime = tvJoinTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give an unattached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not parent.
    // Attaching happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.courier_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierActivityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView directly rather than by id, so it needs no missing check. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout csRoot = (ConstraintLayout) rootView;

      // Every lookup sets id first, so a break leaves id at the child that was not found.
      id = R.id.dash_view;
      DashView dashView = (DashView) ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.eventRewardProgressView;
      // These casts require the views at these ids to be of the named custom types. A mismatch
      // fails with ClassCastException, not with the missing-view message.
      EventRewardProgressView eventRewardProgressView = (EventRewardProgressView) ViewBindings.findChildViewById(rootView, id);
      if (eventRewardProgressView == null) {
        break missingId;
      }

      id = R.id.llActivityTime;
      LinearLayout llActivityTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivityTime == null) {
        break missingId;
      }

      id = R.id.llJoinTime;
      LinearLayout llJoinTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llJoinTime == null) {
        break missingId;
      }

      id = R.id.progressView;
      RewardProgressViewNew progressView = (RewardProgressViewNew) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvActivityTime;
      TextView tvActivityTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvGoJoin;
      TextView tvGoJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoJoin == null) {
        break missingId;
      }

      id = R.id.tvJoinNum;
      TextView tvJoinNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.tvJoinTime;
      TextView tvJoinTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Because rootView and csRoot come from one object, both fields refer to the same
      // ConstraintLayout.
      return new CourierActivityListItemBinding((ConstraintLayout) rootView, csRoot, dashView,
          eventRewardProgressView, llActivityTime, llJoinTime, progressView, tvActivityTime,
          tvGoJoin, tvJoinNum, tvJoinTime, tvName, tvStatus, tvType);
    }
    // For example, if only tvType is absent, all eleven earlier lookups succeed, id ends at
    // R.id.tvType, and the exception names that resource. No instance is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
