/*
 * Binds the sort_manage_activity layout: a LinearLayout root holding a header and a RecyclerView.
 * bind finds the header view by id, wraps it in its own LayoutHeadBarBinding, then finds the
 * RecyclerView. A missing view of either kind raises NullPointerException with its resource name.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the sort_manage_activity layout.
 */
public final class SortManageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the header's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutHeadBarBinding llHeader;

  /**
   * The list view; setting its adapter and layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView rvSortManage;

  private SortManageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding llHeader, @NonNull RecyclerView rvSortManage) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rvSortManage = rvSortManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only lends layout params; it is not attached here.
    View root = inflater.inflate(R.layout.sort_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortManageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llHeader;
      // Looked up as a plain View, because the next step needs only the header root to bind
      // against.
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so LayoutHeadBarBinding.bind sees the header even if
      // rvSortManage later turns out to be missing.
      LayoutHeadBarBinding binding_llHeader = LayoutHeadBarBinding.bind(llHeader);

      id = R.id.rvSortManage;
      RecyclerView rvSortManage = ViewBindings.findChildViewById(rootView, id);
      if (rvSortManage == null) {
        break missingId;
      }

      return new SortManageActivityBinding((LinearLayout) rootView, binding_llHeader, rvSortManage);
    }
    // The id here is either the header's id or the list's id, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
