/*
 * Gives typed access to the views of a load-state list item: an error message, a no-more-data
 * text, a progress bar and a retry text, all under a LinearLayout root. Inflating goes through
 * inflate, which delegates to bind. bind checks the four children in a fixed order and throws on
 * the first one that is missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class LoadStateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView noMoreDataText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retryButton;

  private LoadStateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull TextView noMoreDataText, @NonNull ProgressBar progressBar,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.noMoreDataText = noMoreDataText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's root, which bind needs. Attaching, if
    // asked for, is done by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.load_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its search so a break leaves id pointing at the missing view; for
      // example, a layout lacking progressBar passes errorMsg and noMoreDataText and then reports
      // progressBar.
      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, R.id.errorMsg);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.noMoreDataText;
      TextView noMoreDataText = ViewBindings.findChildViewById(rootView, R.id.noMoreDataText);
      if (noMoreDataText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
      if (retryButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LoadStateItemBinding((LinearLayout) rootView, errorMsg, noMoreDataText,
          progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
