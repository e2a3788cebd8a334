/*
 * Gives typed access to the common_bottom_sheet_pop layout, a LinearLayout root with a
 * MaxHeightRecyclerView and a TextView. inflate builds the tree and calls bind. bind requires both
 * children, listView first, and throws a NullPointerException naming whichever is missing first.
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
import com.evsatro.views.MaxHeightRecyclerView;

public final class CommonBottomSheetPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView listView;

  @NonNull
  public final TextView tvCancel;

  private CommonBottomSheetPopBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView listView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.listView = listView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSheetPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomSheetPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. With attachToRoot true,
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.common_bottom_sheet_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSheetPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // The cast requires the view with this id to be a MaxHeightRecyclerView or a subclass. A
      // plain RecyclerView here throws ClassCastException rather than the missing-view error.
      MaxHeightRecyclerView listView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point, which is what the @NonNull fields
      // promise.
      return new CommonBottomSheetPopBinding((LinearLayout) rootView, listView, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
