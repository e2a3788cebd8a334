/*
 * Collects typed references to the views of the fragment_transfer_courier layout: a LinearLayout
 * root holding buttons, two RecyclerView lists and several text and container views. The inflate
 * overloads only create the tree and delegate to bind, which is the single place where views are
 * resolved. bind checks every required id in sequence. It returns a binding with all fields set,
 * or throws a NullPointerException naming the first id that has no matching descendant. The fields
 * are final, so a binding stays tied to the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentTransferCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LinearLayout llSearchHint;

  @NonNull
  public final LinearLayout llUnable;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvUnableTransferTip;

  @NonNull
  public final RecyclerView unableTransferGridView;

  private FragmentTransferCourierBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ConstraintLayout clRoot,
      @NonNull RecyclerView gridView, @NonNull LinearLayout llSearchHint,
      @NonNull LinearLayout llUnable, @NonNull TextView tvEmpty,
      @NonNull TextView tvUnableTransferTip, @NonNull RecyclerView unableTransferGridView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.gridView = gridView;
    this.llSearchHint = llSearchHint;
    this.llUnable = llUnable;
    this.tvEmpty = tvEmpty;
    this.tvUnableTransferTip = tvUnableTransferTip;
    this.unableTransferGridView = unableTransferGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params declared on the root are not applied and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.fragment_transfer_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferCourierBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the single error
    // path below, without nested ifs.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ll_search_hint;
      LinearLayout llSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHint == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as llUnable and tvEmpty beside ll_search_hint. Each must
      // match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.llUnable;
      LinearLayout llUnable = ViewBindings.findChildViewById(rootView, id);
      if (llUnable == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_unable_transfer_tip;
      TextView tvUnableTransferTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableTransferTip == null) {
        break missingId;
      }

      id = R.id.unable_transfer_grid_view;
      RecyclerView unableTransferGridView = ViewBindings.findChildViewById(rootView, id);
      if (unableTransferGridView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentTransferCourierBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          clRoot, gridView, llSearchHint, llUnable, tvEmpty, tvUnableTransferTip,
          unableTransferGridView);
    }
    // Turning the id back into a name needs the root's Resources. When tvEmpty is absent, the
    // message reads Missing required view with ID: followed by a name ending in id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
