/*
 * Binds the fragment_courier_activies view tree to a no-data row with its tip text, a
 * SwipeRefreshLayout and a RecyclerView under a LinearLayout root. The inflate methods build the
 * tree from the layout and delegate to bind. bind resolves the four children in order and throws
 * with the resource name of the first missing one. The binding holds only these final references,
 * which are all assigned once in the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the fragment_courier_activies layout.
 */
public final class FragmentCourierActiviesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the llNoData id. This is a nested LinearLayout, distinct from the root
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourierAcList;

  @NonNull
  public final TextView tvNoDataTip;

  private FragmentCourierActiviesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvCourierAcList, @NonNull TextView tvNoDataTip) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.refresh = refresh;
    this.rvCourierAcList = rvCourierAcList;
    this.tvNoDataTip = tvNoDataTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierActiviesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierActiviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent is used only for layout params, and the manual attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_courier_activies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierActiviesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the first id not found. For example,
    // a tree missing rvCourierAcList exits with that id, and tvNoDataTip is never checked.
    missingId: {
      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The generic lookup result is cast to SwipeRefreshLayout, so a different view class under
      // the refresh id throws ClassCastException.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvCourierAcList;
      RecyclerView rvCourierAcList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourierAcList == null) {
        break missingId;
      }

      id = R.id.tvNoDataTip;
      TextView tvNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      // All four children are present at this point. The root is cast, so it must be a
      // LinearLayout.
      return new FragmentCourierActiviesBinding((LinearLayout) rootView, llNoData, refresh,
          rvCourierAcList, tvNoDataTip);
    }
    // Resolves the failing id to its full package:id/entry name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
