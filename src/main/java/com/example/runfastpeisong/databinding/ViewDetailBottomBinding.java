/*
 * Binds the view_detail_bottom layout: a LinearLayout root holding three buttons, three inner
 * LinearLayouts and three text views. inflate produces the tree and passes it to bind, which
 * resolves all nine children by id in a fixed order. Only when every lookup succeeds does it build
 * the binding; otherwise it throws NullPointerException naming the first missing id. Callers use
 * the public fields to toggle visibility, text and click handling, and getRoot to place the whole
 * panel.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the view_detail_bottom layout.
 */
public final class ViewDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPutMeal;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnPutMeal;

  /**
   * Typed as LinearLayout, like llIssue and llRelation below, so the views under these ids must be
   * LinearLayouts or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llCupboardInfo;

  @NonNull
  public final LinearLayout llIssue;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxStatus;

  @NonNull
  public final TextView tvRefuse;

  /**
   * Private; bind is the sole caller and passes only views that are non-null.
   */
  private ViewDetailBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelPutMeal,
      @NonNull Button btnMain, @NonNull Button btnPutMeal, @NonNull LinearLayout llCupboardInfo,
      @NonNull LinearLayout llIssue, @NonNull LinearLayout llRelation, @NonNull TextView tvBoxName,
      @NonNull TextView tvBoxStatus, @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.btnCancelPutMeal = btnCancelPutMeal;
    this.btnMain = btnMain;
    this.btnPutMeal = btnPutMeal;
    this.llCupboardInfo = llCupboardInfo;
    this.llIssue = llIssue;
    this.llRelation = llRelation;
    this.tvBoxName = tvBoxName;
    this.tvBoxStatus = tvBoxStatus;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so it gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent provide layout params while the add
    // stays under attachToParent.
    View root = inflater.inflate(R.layout.view_detail_bottom, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    // Up to nine lookups run, and the first null ends them. For example, with llIssue missing,
    // btnCancelPutMeal, btnMain, btnPutMeal and llCupboardInfo are found, llRelation and the three
    // text views are skipped, and the exception names llIssue.
    missingId: {
      id = R.id.btnCancelPutMeal;
      Button btnCancelPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPutMeal == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnPutMeal;
      Button btnPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPutMeal == null) {
        break missingId;
      }

      id = R.id.llCupboardInfo;
      LinearLayout llCupboardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCupboardInfo == null) {
        break missingId;
      }

      id = R.id.llIssue;
      LinearLayout llIssue = ViewBindings.findChildViewById(rootView, id);
      if (llIssue == null) {
        break missingId;
      }

      id = R.id.llRelation;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.tvBoxName;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tvBoxStatus;
      TextView tvBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxStatus == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root must also be a LinearLayout for this
      // cast.
      return new ViewDetailBottomBinding((LinearLayout) rootView, btnCancelPutMeal, btnMain,
          btnPutMeal, llCupboardInfo, llIssue, llRelation, tvBoxName, tvBoxStatus, tvRefuse);
    }
    // The id still held is the one whose lookup failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
