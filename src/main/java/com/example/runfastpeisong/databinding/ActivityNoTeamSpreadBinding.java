/*
 * Binds the activity_no_team_spread layout: a LinearLayout root holding an included header and
 * three TextViews found by id. inflate creates the views and may add them to a parent before
 * delegating to bind. bind either returns a binding with every field set or throws with the name
 * of the missing id.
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

public final class ActivityNoTeamSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header include, exposed through its own binding so that its inner views are reached via
   * rlHeader.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvSpreadName;

  @NonNull
  public final TextView tvSpreadTel;

  @NonNull
  public final TextView tvTel;

  private ActivityNoTeamSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull TextView tvSpreadName,
      @NonNull TextView tvSpreadTel, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.tvSpreadName = tvSpreadName;
    this.tvSpreadTel = tvSpreadTel;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the returned root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityNoTeamSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoTeamSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_team_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run rl_header, tv_spread_name, tv_spread_tel, then tv_tel, and id is set before each
   * one. When a lookup returns null, the labeled break leaves id holding exactly that view's id;
   * for example, a missing tv_tel yields a message ending in id/tv_tel.
   */
  @NonNull
  public static ActivityNoTeamSpreadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_spread_name;
      TextView tvSpreadName = ViewBindings.findChildViewById(rootView, R.id.tv_spread_name);
      if (tvSpreadName == null) {
        break missingId;
      }

      id = R.id.tv_spread_tel;
      TextView tvSpreadTel = ViewBindings.findChildViewById(rootView, R.id.tv_spread_tel);
      if (tvSpreadTel == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, R.id.tv_tel);
      if (tvTel == null) {
        break missingId;
      }

      return new ActivityNoTeamSpreadBinding((LinearLayout) rootView, binding_rlHeader,
          tvSpreadName, tvSpreadTel, tvTel);
    }
    // Converts the failed id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
