/*
 * Gives typed access to the activity_level_record layout: a RecyclerView, a header bar bound
 * through its own LayoutHeadBarBinding, and a text view for the no-record state. inflate builds
 * the tree and calls bind, which resolves all three by id in order and throws naming the first
 * absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityLevelRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as the nested header binding; bind finds R.id.rl_header as a plain View and wraps it.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvNoRecord;

  private ActivityLevelRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not parent, is what bind receives;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_level_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelRecordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so on a break it names the missing view; for example, if
    // recycler_view is absent, rl_header and tv_no_record are never looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of another type throws ClassCastException here.
      return new ActivityLevelRecordBinding((LinearLayout) rootView, recyclerView,
          binding_rlHeader, tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
