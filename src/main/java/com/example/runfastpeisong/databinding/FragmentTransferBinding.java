/*
 * Holds typed references to the views of the fragment_transfer layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and hand its root to bind. bind looks up each
 * required child in a fixed order and returns a binding only when all of them are present. If any
 * lookup returns null, construction stops there and a NullPointerException names the missing id,
 * so a returned binding never carries a null field.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentTransferBinding implements ViewBinding {
  /**
   * Kept apart from the child fields: clRoot is a descendant looked up by id, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbTeam;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView tvUnableTransferTip;

  @NonNull
  public final RecyclerView unableTransferGridView;

  private FragmentTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbTeam, @NonNull ConstraintLayout clRoot,
      @NonNull RecyclerView gridView, @NonNull TextView tvUnableTransferTip,
      @NonNull RecyclerView unableTransferGridView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbTeam = cbTeam;
    this.clRoot = clRoot;
    this.gridView = gridView;
    this.tvUnableTransferTip = tvUnableTransferTip;
    this.unableTransferGridView = unableTransferGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. Attaching happens
    // afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order, and only the first missing id is reported. With both
      // cb_team and grid_view absent, the break happens at cb_team and the message names that id
      // alone.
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

      id = R.id.cb_team;
      CheckBox cbTeam = ViewBindings.findChildViewById(rootView, id);
      if (cbTeam == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException even after all children were found.
      return new FragmentTransferBinding((LinearLayout) rootView, btnCancel, btnConfirm, cbTeam,
          clRoot, gridView, tvUnableTransferTip, unableTransferGridView);
    }
    // getResourceName yields the full package:type/entry form, for example ending in id/btn_cancel
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
