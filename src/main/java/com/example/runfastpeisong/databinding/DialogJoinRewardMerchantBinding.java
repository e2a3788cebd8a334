/*
 * Binds the dialog_join_reward_merchant layout: a TextView, a SwipeRefreshLayout and a
 * RecyclerView under a LinearLayout root. Instances come only through inflate or bind, and bind
 * finds all three children before constructing, so callers can use every field without null
 * checks.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class DialogJoinRewardMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvRewardMerchant;

  /**
   * Private; the values it stores are exactly the non-null views that bind found, and they are
   * kept as final fields for the binding's lifetime.
   */
  private DialogJoinRewardMerchantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvRewardMerchant) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.refresh = refresh;
    this.rvRewardMerchant = rvRewardMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinRewardMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinRewardMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachment, if requested, happens through addView on
    // the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_join_reward_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinRewardMerchantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // refresh is checked after btnConfirm, so a layout missing both reports btn_confirm only;
      // the message never lists more than one missing id.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_reward_merchant;
      RecyclerView rvRewardMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardMerchant == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the view passed to bind has a
      // different root type, even though every child was found.
      return new DialogJoinRewardMerchantBinding((LinearLayout) rootView, btnConfirm, refresh,
          rvRewardMerchant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
