/*
 * Holds typed references to the four TextViews of the fragment_study_item layout under its
 * LinearLayout root. inflate creates the tree and delegates to bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent. It constructs the holder only when all
 * four views are present.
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

public final class FragmentStudyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyBtn;

  @NonNull
  public final TextView tvType;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * field for null.
   */
  private FragmentStudyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMust,
      @NonNull TextView tvName, @NonNull TextView tvStudyBtn, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvMust = tvMust;
    this.tvName = tvName;
    this.tvStudyBtn = tvStudyBtn;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params without
    // adding it yet. The addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_study_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookups run in the order tvMust, tvName, tvStudyBtn, tvType, so when several views are
    // absent only the first is reported. For example, if tvMust and tvName are found but
    // tvStudyBtn is not, id still holds R.id.tvStudyBtn when the break lands below, and tvType is
    // never looked up.
    missingId: {
      id = R.id.tvMust;
      TextView tvMust = ViewBindings.findChildViewById(rootView, id);
      if (tvMust == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStudyBtn;
      TextView tvStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyBtn == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast runs only after all four children were found. It fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentStudyItemBinding((LinearLayout) rootView, tvMust, tvName, tvStudyBtn,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
