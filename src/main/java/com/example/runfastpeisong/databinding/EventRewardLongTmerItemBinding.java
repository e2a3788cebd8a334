/*
 * Binds the event_reward_long_tmer_item layout: a DashView and two TextViews inside a LinearLayout
 * root. inflate builds the tree and hands it to bind, which finds all three children before
 * returning a binding with every field set.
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
import com.evsatro.views.DashView;

public final class EventRewardLongTmerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashView dashView;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  private EventRewardLongTmerItemBinding(@NonNull LinearLayout rootView,
      @NonNull DashView dashView, @NonNull TextView tvReward, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRewardLongTmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true requires a non-null parent, since the root is added by
   * addView; with false, the parent may be null.
   */
  @NonNull
  public static EventRewardLongTmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_reward_long_tmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRewardLongTmerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The DashView is looked up like any other view; if dash_view is absent, the break fires
      // before tvReward and tvTime are checked, and dash_view is the id reported.
      id = R.id.dash_view;
      DashView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the bound view's root is some
      // other type, even after all three lookups succeed.
      return new EventRewardLongTmerItemBinding((LinearLayout) rootView, dashView, tvReward, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
