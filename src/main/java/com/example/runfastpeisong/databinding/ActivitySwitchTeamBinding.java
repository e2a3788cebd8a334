/*
 * Gives typed access to the activity_switch_team layout: the LinearLayout ll_choose_team, a
 * RecyclerView, the TextView tv_tel, the head bar included as rl_header, and main, which is the
 * root itself. bind looks up the child views by ID, wraps the head bar in a LayoutHeadBarBinding
 * and builds the binding. If any view is absent, it throws a NullPointerException naming the first
 * missing ID. The RecyclerView gets no adapter or layout manager here, so the caller must set both
 * before it shows items.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySwitchTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChooseTeam;

  /**
   * The same object as rootView. It is taken from the root without a lookup, so it never causes a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The include is found by R.id.rl_header and exposed as a nested binding, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final RecyclerView rvTeam;

  @NonNull
  public final TextView tvTel;

  private ActivitySwitchTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChooseTeam, @NonNull LinearLayout main,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull RecyclerView rvTeam, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.llChooseTeam = llChooseTeam;
    this.main = main;
    this.rlHeader = rlHeader;
    this.rvTeam = rvTeam;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself is returned; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.activity_switch_team, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_choose_team;
      // The setting layout also uses ll_choose_team. Each bind searches only below its own root,
      // so the two never clash.
      LinearLayout llChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTeam == null) {
        break missingId;
      }

      // Cast from the root rather than searched for. A root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutHeadBarBinding.bind is never given null.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.rv_team;
      // The element type comes from this declaration. A view of another class under rv_team would
      // throw ClassCastException here rather than yield null.
      RecyclerView rvTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvTeam == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. main and the root argument are the same
      // LinearLayout.
      return new ActivitySwitchTeamBinding((LinearLayout) rootView, llChooseTeam, main,
          binding_rlHeader, rvTeam, tvTel);
    }
    // For example, if tv_tel is absent, the message ends with package:id/tv_tel; a missing view
    // earlier in the order is reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
