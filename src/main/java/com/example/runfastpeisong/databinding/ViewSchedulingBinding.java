/*
 * Gives typed access to the calendar, the two month arrows, the question icon and the three text
 * views of view_scheduling, whose root is a LinearLayout. inflate builds the tree and defers to
 * bind, which looks up each of the seven views by id under the root. bind either returns a binding
 * holding all seven or throws, naming the first id it could not find. Every reference is final, so
 * one binding stays tied to one inflated tree.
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
import com.evsatro.views.CalendarView;

/**
 * Holds the views of the view_scheduling layout.
 */
public final class ViewSchedulingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivSignQuestion;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvTips;

  private ViewSchedulingBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivSignQuestion, @NonNull TextView tvBottomTips,
      @NonNull TextView tvCurrentMonth, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.ivSignQuestion = ivSignQuestion;
    this.tvBottomTips = tvBottomTips;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent still supplies layout params,
    // but the root is added by the next step, so bind gets the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.view_scheduling, parent, false);
    // parent is used without a null check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSchedulingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves this labelled block on its first null, with id still set to the failed
    // id; reaching the constructor means all seven views were found below rootView.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ivLastMonth;
      ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivSignQuestion;
      ImageView ivSignQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSignQuestion == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new ViewSchedulingBinding((LinearLayout) rootView, calendarView, ivLastMonth,
          ivNextMonth, ivSignQuestion, tvBottomTips, tvCurrentMonth, tvTips);
    }
    // getResourceName turns the failed id into its full resource name for the message; e.g. a tree
    // lacking ivNextMonth passes the calendarView and ivLastMonth lookups, then throws naming the
    // ivNextMonth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
