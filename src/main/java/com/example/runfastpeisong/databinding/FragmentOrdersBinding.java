/*
 * Gives typed access to the views of the fragment_orders layout through a ViewBinding whose root
 * must be a ConstraintLayout. inflate inflates the layout without attaching it, adds it to the
 * parent only on request, then hands the root to bind. bind looks up seven views by id in a fixed
 * order and builds the binding only when all of them exist. Otherwise it throws on the first
 * missing one.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.TagMoreSelectView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once construction succeeds.
 */
public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llSortAndPlanning;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvPathPlanning;

  @NonNull
  public final TagMoreSelectView viewTagMoreSelect;

  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llSortAndPlanning, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvPathPlanning, @NonNull TagMoreSelectView viewTagMoreSelect) {
    this.rootView = rootView;
    this.llSort = llSort;
    this.llSortAndPlanning = llSortAndPlanning;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvPathPlanning = tvPathPlanning;
    this.viewTagMoreSelect = viewTagMoreSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is what a fragment shows as its view.
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the hierarchy is built once here; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // id records the lookup under way, so the code after the labelled block can name whichever
    // view was not found.
    int id;
    missingId: {
      id = R.id.llSort;
      // ViewBindings.findChildViewById searches under rootView by id and returns null when the
      // view is missing, which ends the block early.
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, R.id.llSort);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.llSortAndPlanning;
      LinearLayout llSortAndPlanning = ViewBindings.findChildViewById(rootView, R.id.llSortAndPlanning);
      if (llSortAndPlanning == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvPathPlanning;
      TextView tvPathPlanning = ViewBindings.findChildViewById(rootView, R.id.tvPathPlanning);
      if (tvPathPlanning == null) {
        break missingId;
      }

      id = R.id.view_tag_more_select;
      TagMoreSelectView viewTagMoreSelect = ViewBindings.findChildViewById(rootView, R.id.view_tag_more_select);
      if (viewTagMoreSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, llSort, llSortAndPlanning,
          llTitle, recyclerView, refreshLayout, tvPathPlanning, viewTagMoreSelect);
    }
    // Turns the id into its resource name; for example, if recycler_view is missing, id holds
    // R.id.recycler_view and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
