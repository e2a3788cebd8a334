/*
 * Gives typed access to the views of R.layout.fragment_exam, whose root is a ConstraintLayout:
 * three LinearLayouts, a list with its refresh container, a tip TextView and a
 * TagSingleSelectView. inflate builds the tree detached, adds it to the parent only on request,
 * and passes the root to bind. bind resolves all seven children by ID in a fixed order and throws,
 * naming the first one absent, so no field of a returned instance is null.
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
import com.evsatro.views.TagSingleSelectView;

public final class FragmentExamBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSelectClassify;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvNoDataTip;

  /**
   * Found under the ID view_tag_single_select; the other fields here match their IDs' exact
   * spelling, such as recyclerView.
   */
  @NonNull
  public final TagSingleSelectView viewTagSingleSelect;

  private FragmentExamBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llSelectClassify,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tvNoDataTip,
      @NonNull TagSingleSelectView viewTagSingleSelect) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.llSelectClassify = llSelectClassify;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvNoDataTip = tvNoDataTip;
    this.viewTagSingleSelect = viewTagSingleSelect;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching here would make inflate return the parent. The
    // view is added afterwards so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is llNoData, llSelectClassify, llTop, recyclerView, refresh, tvNoDataTip,
    // view_tag_single_select. If, say, llTop is absent, id is left at R.id.llTop, and recyclerView
    // onward are never searched.
    missingId: {
      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSelectClassify;
      LinearLayout llSelectClassify = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClassify == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tvNoDataTip;
      TextView tvNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      id = R.id.view_tag_single_select;
      TagSingleSelectView viewTagSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTagSingleSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be this ConstraintLayout type; any other
      // root type throws ClassCastException.
      return new FragmentExamBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          llNoData, llSelectClassify, llTop, recyclerView, refresh, tvNoDataTip, viewTagSingleSelect
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
