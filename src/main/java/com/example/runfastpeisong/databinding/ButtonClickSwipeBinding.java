/*
 * Wraps the button_click_swipe layout: a FrameLayout root containing one SwipeButton from
 * com.evsatro.views.swipebtn. inflate builds the tree and bind finds the button, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.swipebtn.SwipeButton;

/**
 * Holds the views of the button_click_swipe layout.
 */
public final class ButtonClickSwipeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeButton swipeBtn;

  private ButtonClickSwipeBinding(@NonNull FrameLayout rootView, @NonNull SwipeButton swipeBtn) {
    this.rootView = rootView;
    this.swipeBtn = swipeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonClickSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonClickSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_click_swipe, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonClickSwipeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still applies: a null swipeBtn breaks out with id set
    // to R.id.swipeBtn, the only name this exception can report.
    missingId: {
      id = R.id.swipeBtn;
      SwipeButton swipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ButtonClickSwipeBinding((FrameLayout) rootView, swipeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
