/*
 * Binds the rewrad_proress_time_item layout: a LinearLayout root holding a RewardProgressBarNew
 * and two text views. inflate builds the tree, and bind finds progressBar, tvCurrentCount and
 * tvTime by id in that order, stopping at the first one absent. The result gives typed access, so
 * callers need no further lookups or casts.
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
import com.evsatro.views.RewardProgressBarNew;

/**
 * Holds the views of the rewrad_proress_time_item layout.
 */
public final class RewradProressTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RewardProgressBarNew, so the view under this id must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RewardProgressBarNew progressBar;

  @NonNull
  public final TextView tvCurrentCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; every instance comes from bind with all three children already checked for null.
   */
  private RewradProressTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RewardProgressBarNew progressBar, @NonNull TextView tvCurrentCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCurrentCount = tvCurrentCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewradProressTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is built but not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewradProressTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding it is left to the branch
    // below.
    View root = inflater.inflate(R.layout.rewrad_proress_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewradProressTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. With tvTime missing, progressBar and tvCurrentCount are
      // found, id ends as the tvTime id, and that name goes into the exception.
      id = R.id.progressBar;
      RewardProgressBarNew progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentCount;
      TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RewradProressTimeItemBinding((LinearLayout) rootView, progressBar, tvCurrentCount,
          tvTime);
    }
    // Resolves the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
