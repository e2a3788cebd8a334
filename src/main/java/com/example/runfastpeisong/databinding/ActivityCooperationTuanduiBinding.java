/*
 * Binds the activity_cooperation_tuandui layout: a back button, an edit button, two LinearLayouts,
 * a RecyclerView and two text views under a LinearLayout root. The inflate overloads only inflate
 * the layout and then call bind, and bind may also be used on an existing root. bind checks seven
 * ids in a fixed order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name. All fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_cooperation_tuandui layout.
 */
public final class ActivityCooperationTuanduiBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout llNoTuandui;

  @NonNull
  public final LinearLayout llNoTuanduiOem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  private ActivityCooperationTuanduiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnEdit, @NonNull LinearLayout llNoTuandui,
      @NonNull LinearLayout llNoTuanduiOem, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.llNoTuandui = llNoTuandui;
    this.llNoTuanduiOem = llNoTuanduiOem;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCooperationTuanduiBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCooperationTuanduiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root so bind can search under it. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_cooperation_tuandui, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCooperationTuanduiBinding bind(@NonNull View rootView) {
    int id;
    // The order btn_back, btn_edit, llNoTuandui, llNoTuanduiOem, recyclerView, tvNotice, tvTitle
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.llNoTuandui;
      // Both LinearLayouts are required like every other view, so a layout without either one
      // makes bind throw.
      LinearLayout llNoTuandui = ViewBindings.findChildViewById(rootView, id);
      if (llNoTuandui == null) {
        break missingId;
      }

      id = R.id.llNoTuanduiOem;
      LinearLayout llNoTuanduiOem = ViewBindings.findChildViewById(rootView, id);
      if (llNoTuanduiOem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCooperationTuanduiBinding((LinearLayout) rootView, btnBack, btnEdit,
          llNoTuandui, llNoTuanduiOem, recyclerView, tvNotice, tvTitle);
    }
    // Example: if llNoTuandui and tvTitle are both missing, the block is left at llNoTuandui, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
