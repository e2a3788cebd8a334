/*
 * Wraps the activities_money_detail_item row layout in an object that holds direct references to
 * its ten named child views, so callers can reach them without repeated lookups. Callers either
 * inflate the layout through an inflate overload or pass an already-inflated root to bind. Both
 * paths end in bind, which resolves every child by ID and calls the private constructor only after
 * all ten lookups succeed. A binding therefore never exists with a null field, and getRoot returns
 * the same LinearLayout that was given to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.OtherRewardDetailsView;

public final class ActivitiesMoneyDetailItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llExpandAll;

  @NonNull
  public final LinearLayout llOtherRewards;

  /**
   * The layout's view with this ID must be an OtherRewardDetailsView or a subclass, because bind
   * assigns the found view to this type and any other class fails there with a ClassCastException.
   */
  @NonNull
  public final OtherRewardDetailsView otherRewardDetailsView;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardTime;

  @NonNull
  public final TextView tvSettlementTime;

  private ActivitiesMoneyDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llExpandAll,
      @NonNull LinearLayout llOtherRewards, @NonNull OtherRewardDetailsView otherRewardDetailsView,
      @NonNull TextView tvActiveTime, @NonNull TextView tvExpandAll, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvRewardTime, @NonNull TextView tvSettlementTime) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.llExpandAll = llExpandAll;
    this.llOtherRewards = llOtherRewards;
    this.otherRewardDetailsView = otherRewardDetailsView;
    this.tvActiveTime = tvActiveTime;
    this.tvExpandAll = tvExpandAll;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRewardTime = tvRewardTime;
    this.tvSettlementTime = tvSettlementTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesMoneyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes have no parent to produce
    // LayoutParams from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesMoneyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activities_money_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesMoneyDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then holds that view's ID.
    int id;
    // Children are checked in this fixed order, so when several are absent the message names the
    // earliest one; with both tvMoney and tvName missing, it reports tvMoney.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llExpandAll;
      LinearLayout llExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (llExpandAll == null) {
        break missingId;
      }

      id = R.id.llOtherRewards;
      LinearLayout llOtherRewards = ViewBindings.findChildViewById(rootView, id);
      if (llOtherRewards == null) {
        break missingId;
      }

      id = R.id.otherRewardDetailsView;
      OtherRewardDetailsView otherRewardDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (otherRewardDetailsView == null) {
        break missingId;
      }

      id = R.id.tvActiveTime;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tvExpandAll;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRewardTime;
      TextView tvRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTime == null) {
        break missingId;
      }

      id = R.id.tvSettlementTime;
      TextView tvSettlementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementTime == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails with a
      // ClassCastException here, even after every child lookup has succeeded.
      return new ActivitiesMoneyDetailItemBinding((LinearLayout) rootView, ivExpand, llExpandAll,
          llOtherRewards, otherRewardDetailsView, tvActiveTime, tvExpandAll, tvMoney, tvName,
          tvRewardTime, tvSettlementTime);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.example.runfastpeisong:id/tvName, so the message identifies the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
