/*
 * Binds the fragment_check view tree to a RecyclerView and a SwipeRefreshLayout under a
 * LinearLayout root. The inflate overloads build the tree from the layout and pass the root to
 * bind. bind looks up both views by id and throws a NullPointerException naming the first one
 * absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the fragment_check layout.
 */
public final class FragmentCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCheckBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the root's layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_check, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched. For example, if
    // only swipeRefreshLayout is absent, id equals R.id.swipeRefreshLayout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast requires a LinearLayout root.
      return new FragmentCheckBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout);
    }
    // Converts the failing id to its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
