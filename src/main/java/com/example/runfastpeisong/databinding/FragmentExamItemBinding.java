/*
 * Gives typed access to the views of one exam row from R.layout.fragment_exam_item: a pass-status
 * image and four TextViews under a LinearLayout root. inflate builds the row detached, optionally
 * adds it to the parent, and passes the root to bind. bind resolves the five children by ID in
 * order and throws, naming the first one absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentExamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPassStatus;

  @NonNull
  public final TextView tvExamBtn;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private FragmentExamItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPassStatus,
      @NonNull TextView tvExamBtn, @NonNull TextView tvMust, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivPassStatus = ivPassStatus;
    this.tvExamBtn = tvExamBtn;
    this.tvMust = tvMust;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the row's layout_ attributes become
    // layout params for that parent without adding the row to it. This is the form RecyclerView
    // rows require.
    View root = inflater.inflate(R.layout.fragment_exam_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is ivPassStatus, tvExamBtn, tvMust, tvName, tvType. id ends at the first missing
    // view, so the rest are never looked up.
    missingId: {
      id = R.id.ivPassStatus;
      ImageView ivPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPassStatus == null) {
        break missingId;
      }

      id = R.id.tvExamBtn;
      TextView tvExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvExamBtn == null) {
        break missingId;
      }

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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the row's root element is a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentExamItemBinding((LinearLayout) rootView, ivPassStatus, tvExamBtn, tvMust,
          tvName, tvType);
    }
    // Resolves the stored ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
