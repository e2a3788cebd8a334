/*
 * Wraps the view tree of the view_detail_goods layout: a LinearLayout root holding two
 * RecyclerViews, one TextView and six OrderDetailCommonView rows, each exposed as a final field.
 * Both inflate overloads inflate the layout and pass the result to bind. bind looks up all nine
 * views by id and builds the instance only when every one is found; otherwise it throws. Callers
 * keep the returned object, reach views through its fields, and use getRoot as the view to place
 * on screen.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

public final class ViewDetailGoodsBinding implements ViewBinding {
  /**
   * Root of the tree that bind received; kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final OrderDetailCommonView vActuallyPaidPrice;

  @NonNull
  public final OrderDetailCommonView vCheckMachineCode;

  @NonNull
  public final OrderDetailCommonView vDetailImage;

  @NonNull
  public final OrderDetailCommonView vOffLinePrice;

  @NonNull
  public final OrderDetailCommonView vRemark;

  @NonNull
  public final OrderDetailCommonView vWeight;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them.
   */
  private ViewDetailGoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvCustom, @NonNull TextView tvContent,
      @NonNull OrderDetailCommonView vActuallyPaidPrice,
      @NonNull OrderDetailCommonView vCheckMachineCode,
      @NonNull OrderDetailCommonView vDetailImage,
      @NonNull OrderDetailCommonView vOffLinePrice, @NonNull OrderDetailCommonView vRemark,
      @NonNull OrderDetailCommonView vWeight) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.rvCustom = rvCustom;
    this.tvContent = tvContent;
    this.vActuallyPaidPrice = vActuallyPaidPrice;
    this.vCheckMachineCode = vCheckMachineCode;
    this.vDetailImage = vDetailImage;
    this.vOffLinePrice = vOffLinePrice;
    this.vRemark = vRemark;
    this.vWeight = vWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML have no container to build
   * params from and are dropped, and nothing is attached.
   */
  @NonNull
  public static ViewDetailGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent is used only to build layout params and
    // the addView below does the attaching; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_detail_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailGoodsBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up into id before searching. When a lookup
    // returns null and breaks out of the labeled block, id therefore names exactly the missing
    // view. Lookups run in a fixed order, and the first absent one is the one reported.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_actually_paid_price;
      OrderDetailCommonView vActuallyPaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (vActuallyPaidPrice == null) {
        break missingId;
      }

      id = R.id.v_check_machine_code;
      OrderDetailCommonView vCheckMachineCode = ViewBindings.findChildViewById(rootView, id);
      if (vCheckMachineCode == null) {
        break missingId;
      }

      id = R.id.v_detail_image;
      OrderDetailCommonView vDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (vDetailImage == null) {
        break missingId;
      }

      id = R.id.v_off_line_price;
      OrderDetailCommonView vOffLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (vOffLinePrice == null) {
        break missingId;
      }

      id = R.id.v_remark;
      OrderDetailCommonView vRemark = ViewBindings.findChildViewById(rootView, id);
      if (vRemark == null) {
        break missingId;
      }

      id = R.id.v_weight;
      OrderDetailCommonView vWeight = ViewBindings.findChildViewById(rootView, id);
      if (vWeight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the given root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewDetailGoodsBinding((LinearLayout) rootView, rvContent, rvCustom, tvContent,
          vActuallyPaidPrice, vCheckMachineCode, vDetailImage, vOffLinePrice, vRemark, vWeight);
    }
    // Turns the saved numeric id into its resource name for the message, e.g. a layout lacking
    // rv_custom gives "Missing required view with ID: <package>:id/rv_custom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
