/*
 * Binds the pop_activity_rule layout. bind finds three TextViews by id under the LinearLayout root
 * and keeps them for callers. inflate builds that tree first and adds it to a parent on request.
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

/**
 * Holds the views of the pop_activity_rule layout.
 */
public final class PopActivityRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleTips;

  /**
   * Reached only from bind, once all three lookups returned views.
   */
  private PopActivityRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvRule, @NonNull TextView tvRuleTips) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvRule = tvRule;
    this.tvRuleTips = tvRuleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it never attaches. A given parent still sets the root's layout
    // params, and attaching below needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActivityRuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvConfirm, tvRule, tvRuleTips. The first missing one breaks out with id set to
    // it.
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvRuleTips;
      TextView tvRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTips == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new PopActivityRuleBinding((LinearLayout) rootView, tvConfirm, tvRule, tvRuleTips);
    }
    // If only tvRuleTips is missing, both earlier lookups succeed and the message ends with
    // id/tvRuleTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
