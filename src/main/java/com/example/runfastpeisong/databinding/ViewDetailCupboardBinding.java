/*
 * Binds the view_detail_cupboard layout: a LinearLayout root holding five OrderDetailCommonView
 * rows. inflate builds the tree and bind looks up llBoxAddress, llBoxName, llBoxNumber, llTakeTime
 * and llUserBoxCode in that order. If any one is missing, bind throws NullPointerException naming
 * it, so a binding is never returned with a null row.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

/**
 * Holds the views of the view_detail_cupboard layout.
 */
public final class ViewDetailCupboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five rows share the OrderDetailCommonView type, so each id must resolve to that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final OrderDetailCommonView llBoxAddress;

  @NonNull
  public final OrderDetailCommonView llBoxName;

  @NonNull
  public final OrderDetailCommonView llBoxNumber;

  @NonNull
  public final OrderDetailCommonView llTakeTime;

  @NonNull
  public final OrderDetailCommonView llUserBoxCode;

  /**
   * Private; instances exist only through bind after all five rows are checked.
   */
  private ViewDetailCupboardBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailCommonView llBoxAddress, @NonNull OrderDetailCommonView llBoxName,
      @NonNull OrderDetailCommonView llBoxNumber, @NonNull OrderDetailCommonView llTakeTime,
      @NonNull OrderDetailCommonView llUserBoxCode) {
    this.rootView = rootView;
    this.llBoxAddress = llBoxAddress;
    this.llBoxName = llBoxName;
    this.llBoxNumber = llBoxNumber;
    this.llTakeTime = llTakeTime;
    this.llUserBoxCode = llUserBoxCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailCupboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCupboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends layout params; attaching is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.view_detail_cupboard, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCupboardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the alphabetical order of the id names. If llBoxNumber and llUserBoxCode
    // are both absent, the block exits at llBoxNumber, llTakeTime and llUserBoxCode are never
    // searched, and only llBoxNumber is reported.
    missingId: {
      id = R.id.llBoxAddress;
      OrderDetailCommonView llBoxAddress = ViewBindings.findChildViewById(rootView, id);
      if (llBoxAddress == null) {
        break missingId;
      }

      id = R.id.llBoxName;
      OrderDetailCommonView llBoxName = ViewBindings.findChildViewById(rootView, id);
      if (llBoxName == null) {
        break missingId;
      }

      id = R.id.llBoxNumber;
      OrderDetailCommonView llBoxNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBoxNumber == null) {
        break missingId;
      }

      id = R.id.llTakeTime;
      OrderDetailCommonView llTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (llTakeTime == null) {
        break missingId;
      }

      id = R.id.llUserBoxCode;
      OrderDetailCommonView llUserBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (llUserBoxCode == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new ViewDetailCupboardBinding((LinearLayout) rootView, llBoxAddress, llBoxName,
          llBoxNumber, llTakeTime, llUserBoxCode);
    }
    // Maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
