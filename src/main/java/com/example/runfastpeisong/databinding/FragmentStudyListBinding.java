/*
 * Gives typed access to the fragment_study_list layout. Its ConstraintLayout root contains three
 * LinearLayouts, a RecyclerView, a SwipeRefreshLayout, a TextView and a TagSingleSelectView.
 * inflate creates the tree and passes it to bind. bind finds the seven children one at a time and
 * builds the holder only when all of them exist; otherwise it throws, naming the first absent id.
 * bind can also be applied to a root the caller inflated some other way.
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

public final class FragmentStudyListBinding implements ViewBinding {
  /**
   * This field is private, so callers reach it through getRoot, which returns the same
   * ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TagSingleSelectView viewTagSingleSelect;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of an
   * instance is null.
   */
  private FragmentStudyListBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root from its layout_
    // attributes. The caller must therefore supply them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asked to attach. The addView below does the
    // attaching and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The seven lookups run in a fixed order. For example, if llNoData, llSelectClassify and llTop
    // are found but recyclerView is absent, the break leaves id at R.id.recyclerView. The refresh,
    // tvNoDataTip and view_tag_single_select lookups then never run.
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

      // The root cast happens only after all seven children were found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentStudyListBinding((ConstraintLayout) rootView, llNoData, llSelectClassify,
          llTop, recyclerView, refresh, tvNoDataTip, viewTagSingleSelect);
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the
    // absent view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
