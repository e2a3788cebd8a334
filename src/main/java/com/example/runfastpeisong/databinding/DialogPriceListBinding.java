/*
 * Binds the dialog_price_list layout, whose root is a FrameLayout. It exposes a ConstraintLayout,
 * a RecyclerView and a TextView as final fields. inflate builds the tree and forwards its root to
 * bind, which resolves the three ids in order and returns a binding only if all exist, otherwise
 * throwing with the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_price_list layout.
 */
public final class DialogPriceListBinding implements ViewBinding {
  /**
   * Unlike bindings rooted in a LinearLayout, this root is typed as a FrameLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMoneyList;

  @NonNull
  public final RecyclerView rvMoney;

  @NonNull
  public final TextView tvCalcRule;

  /**
   * Only bind creates instances, after each view lookup has succeeded.
   */
  private DialogPriceListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMoneyList, @NonNull RecyclerView rvMoney,
      @NonNull TextView tvCalcRule) {
    this.rootView = rootView;
    this.clMoneyList = clMoneyList;
    this.rvMoney = rvMoney;
    this.tvCalcRule = tvCalcRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; attaching is done manually and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if clMoneyList is found but rvMoney is not, id still holds rvMoney at the break
    // and the error names it.
    missingId: {
      id = R.id.clMoneyList;
      ConstraintLayout clMoneyList = ViewBindings.findChildViewById(rootView, id);
      if (clMoneyList == null) {
        break missingId;
      }

      id = R.id.rvMoney;
      RecyclerView rvMoney = ViewBindings.findChildViewById(rootView, id);
      if (rvMoney == null) {
        break missingId;
      }

      id = R.id.tvCalcRule;
      TextView tvCalcRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcRule == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; any other type throws ClassCastException.
      return new DialogPriceListBinding((FrameLayout) rootView, clMoneyList, rvMoney, tvCalcRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
