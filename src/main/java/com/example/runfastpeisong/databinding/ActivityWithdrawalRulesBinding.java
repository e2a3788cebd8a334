/*
 * Builds and holds the views of the activity_withdrawal_rules layout: inflate creates it and bind
 * looks up head_bar, wraps it in its own binding, then looks up tv_withdrawal_rules. If either
 * lookup fails, bind throws a NullPointerException naming that id instead of returning an object.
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

public final class ActivityWithdrawalRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding headBar;

  @NonNull
  public final TextView tvWithdrawalRules;

  private ActivityWithdrawalRulesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding headBar, @NonNull TextView tvWithdrawalRules) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.tvWithdrawalRules = tvWithdrawalRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalRulesBinding bind(@NonNull View rootView) {
    int id;
    // With head_bar found but tv_withdrawal_rules missing, id still holds tv_withdrawal_rules when
    // the block ends, so that is the name reported.
    missingId: {
      id = R.id.head_bar;
      View headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar != null) {
        LayoutHeadBarBinding binding_headBar = LayoutHeadBarBinding.bind(headBar);
        id = R.id.tv_withdrawal_rules;
        TextView tvWithdrawalRules = ViewBindings.findChildViewById(rootView, id);
        if (tvWithdrawalRules != null) {
          // The root must be a LinearLayout for this cast to succeed.
          return new ActivityWithdrawalRulesBinding((LinearLayout) rootView, binding_headBar,
              tvWithdrawalRules);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
