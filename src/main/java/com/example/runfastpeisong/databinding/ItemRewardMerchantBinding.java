/*
 * Binds the item_reward_merchant layout, which needs only one child view. inflate builds the tree
 * and calls bind, which finds the merchant-name text view by id and keeps it with the LinearLayout
 * root in final fields.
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

public final class ItemRewardMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMerchantName;

  private ItemRewardMerchantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMerchantName) {
    this.rootView = rootView;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in inflate so the layout root is returned. addView attaches it afterwards
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reward_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardMerchantBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so the only way to reach the throw below is a missing
    // tvMerchantName.
    missingId: {
      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRewardMerchantBinding((LinearLayout) rootView, tvMerchantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
