/*
 * Gives typed access to the dialog_bottom_sheet_recyclerview layout: a ConstraintLayout root with
 * an ImageView, a RecyclerView and a TextView. The inflate overloads build the tree and hand it to
 * bind. bind looks up cancelBtn, recyclerView and titleLabel in that order. The first absent one
 * ends the search with a NullPointerException naming it, and only a complete set reaches the
 * private constructor.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class DialogBottomSheetRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so the non-null fields are guaranteed by bind's checks rather than by callers.
   */
  private DialogBottomSheetRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root that the caller must place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects. addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so on a break it identifies the view that was not found.
      id = R.id.cancelBtn;
      ImageView cancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails with ClassCastException
      // rather than the missing-view error.
      return new DialogBottomSheetRecyclerviewBinding((ConstraintLayout) rootView, cancelBtn,
          recyclerView, titleLabel);
    }
    // For example, if cancelBtn and recyclerView are found but titleLabel is not, id holds
    // R.id.titleLabel when the block exits, and the message names titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
