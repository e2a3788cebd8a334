/*
 * Wraps the view_detail_order layout: a LinearLayout root with two nested LinearLayouts, three
 * TextViews and four OrderDetailCommonView rows, each exposed as a final field. The inflate
 * overloads inflate the layout and hand it to bind. bind resolves all nine views by id and either
 * returns a filled instance or throws, naming the first id it could not find. Fields are set once
 * in the constructor, so a binding stays tied to the single tree it was built from.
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
import com.evsatro.views.orderDetail.OrderDetailCommonView;

public final class ViewDetailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTakeCode;

  @NonNull
  public final OrderDetailCommonView orderUserTel;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvTakeTitle;

  @NonNull
  public final OrderDetailCommonView vOrderCreated;

  @NonNull
  public final OrderDetailCommonView vOrderSource;

  @NonNull
  public final OrderDetailCommonView vOrderThirdNo;

  @NonNull
  public final LinearLayout vTakeMeal;

  private ViewDetailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTakeCode, @NonNull OrderDetailCommonView orderUserTel,
      @NonNull TextView tvCode, @NonNull TextView tvQrCode, @NonNull TextView tvTakeTitle,
      @NonNull OrderDetailCommonView vOrderCreated,
      @NonNull OrderDetailCommonView vOrderSource,
      @NonNull OrderDetailCommonView vOrderThirdNo, @NonNull LinearLayout vTakeMeal) {
    this.rootView = rootView;
    this.llTakeCode = llTakeCode;
    this.orderUserTel = orderUserTel;
    this.tvCode = tvCode;
    this.tvQrCode = tvQrCode;
    this.tvTakeTitle = tvTakeTitle;
    this.vOrderCreated = vOrderCreated;
    this.vOrderSource = vOrderSource;
    this.vOrderThirdNo = vOrderThirdNo;
    this.vTakeMeal = vTakeMeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailOrderBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix camelCase names (llTakeCode, tvCode) with snake_case names (v_order_created).
    // Each lookup must match the id exactly as the layout spells it. The order of these blocks
    // decides which missing id is reported first.
    missingId: {
      id = R.id.llTakeCode;
      LinearLayout llTakeCode = ViewBindings.findChildViewById(rootView, id);
      if (llTakeCode == null) {
        break missingId;
      }

      id = R.id.orderUserTel;
      OrderDetailCommonView orderUserTel = ViewBindings.findChildViewById(rootView, id);
      if (orderUserTel == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvTakeTitle;
      TextView tvTakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTitle == null) {
        break missingId;
      }

      id = R.id.v_order_created;
      OrderDetailCommonView vOrderCreated = ViewBindings.findChildViewById(rootView, id);
      if (vOrderCreated == null) {
        break missingId;
      }

      id = R.id.v_order_source;
      OrderDetailCommonView vOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (vOrderSource == null) {
        break missingId;
      }

      id = R.id.v_order_third_no;
      OrderDetailCommonView vOrderThirdNo = ViewBindings.findChildViewById(rootView, id);
      if (vOrderThirdNo == null) {
        break missingId;
      }

      id = R.id.vTakeMeal;
      LinearLayout vTakeMeal = ViewBindings.findChildViewById(rootView, id);
      if (vTakeMeal == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; rootView must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new ViewDetailOrderBinding((LinearLayout) rootView, llTakeCode, orderUserTel, tvCode,
          tvQrCode, tvTakeTitle, vOrderCreated, vOrderSource, vOrderThirdNo, vTakeMeal);
    }
    // id still holds the value of the lookup that failed, e.g. R.id.tvQrCode if the first three
    // lookups succeeded and the fourth did not. getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
