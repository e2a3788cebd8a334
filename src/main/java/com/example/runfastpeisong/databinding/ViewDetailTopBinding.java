/*
 * Wraps the view_detail_top layout: a LinearLayout root with 32 descendant views held in final
 * fields. These are ConstraintLayout Groups, ImageViews, LinearLayouts, TextViews, a
 * BottomButtonView and one plain View. inflate creates the tree and passes it to bind. bind
 * resolves the views by id one at a time in a fixed order and constructs the binding only if none
 * is missing. A missing id ends the chain early and is reported by name in a NullPointerException.
 * A layout edit that drops or renames any of these ids therefore fails at bind time, not later
 * when the field is used.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.BottomButtonView;

public final class ViewDetailTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gNoEnd and gNoStart are ConstraintLayout Groups. Setting a Group's visibility changes the
   * visibility of every view it references, so each one toggles several views at once rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group gNoEnd;

  @NonNull
  public final Group gNoStart;

  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final ImageView ivDeliveryNav;

  @NonNull
  public final ImageView ivDeliveryPhone;

  @NonNull
  public final ImageView ivFetch;

  @NonNull
  public final ImageView ivFetchNav;

  @NonNull
  public final ImageView ivFetchPhone;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final ImageView ivTypeImg;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llFetch;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llPayAndNeedPay;

  @NonNull
  public final TextView tvAbnormalLabel;

  @NonNull
  public final TextView tvDegreeOfPassing;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryName;

  @NonNull
  public final TextView tvDispatchType;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFetchAddress;

  @NonNull
  public final TextView tvFetchName;

  @NonNull
  public final TextView tvMealOut;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvPayFee2;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as BottomButtonView, so the element with id v_bottom must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final BottomButtonView vBottom;

  /**
   * Typed as plain View, so the layout may use any view class for v_placeholder and the lookup
   * still succeeds. For the other fields, an incompatible class in the layout makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final View vPlaceholder;

  /**
   * Private and unchecked: it only stores the 33 references and relies on bind to have confirmed
   * each one is non-null.
   */
  private ViewDetailTopBinding(@NonNull LinearLayout rootView, @NonNull Group gNoEnd,
      @NonNull Group gNoStart, @NonNull ImageView ivDelivery,
      @NonNull ImageView ivDeliveryNav, @NonNull ImageView ivDeliveryPhone,
      @NonNull ImageView ivFetch, @NonNull ImageView ivFetchNav,
      @NonNull ImageView ivFetchPhone, @NonNull ImageView ivSendTimeType,
      @NonNull ImageView ivTypeImg, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llFetch, @NonNull LinearLayout llNeedPay,
      @NonNull LinearLayout llPayAndNeedPay, @NonNull TextView tvAbnormalLabel,
      @NonNull TextView tvDegreeOfPassing, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryName, @NonNull TextView tvDispatchType,
      @NonNull TextView tvDistance, @NonNull TextView tvFetchAddress,
      @NonNull TextView tvFetchName, @NonNull TextView tvMealOut,
      @NonNull TextView tvNeedPay, @NonNull TextView tvOrderNote,
      @NonNull TextView tvOutTime, @NonNull TextView tvPayFee,
      @NonNull TextView tvPayFee2, @NonNull TextView tvSendTime, @NonNull TextView tvTag,
      @NonNull BottomButtonView vBottom, @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.gNoEnd = gNoEnd;
    this.gNoStart = gNoStart;
    this.ivDelivery = ivDelivery;
    this.ivDeliveryNav = ivDeliveryNav;
    this.ivDeliveryPhone = ivDeliveryPhone;
    this.ivFetch = ivFetch;
    this.ivFetchNav = ivFetchNav;
    this.ivFetchPhone = ivFetchPhone;
    this.ivSendTimeType = ivSendTimeType;
    this.ivTypeImg = ivTypeImg;
    this.llDelivery = llDelivery;
    this.llFetch = llFetch;
    this.llNeedPay = llNeedPay;
    this.llPayAndNeedPay = llPayAndNeedPay;
    this.tvAbnormalLabel = tvAbnormalLabel;
    this.tvDegreeOfPassing = tvDegreeOfPassing;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryName = tvDeliveryName;
    this.tvDispatchType = tvDispatchType;
    this.tvDistance = tvDistance;
    this.tvFetchAddress = tvFetchAddress;
    this.tvFetchName = tvFetchName;
    this.tvMealOut = tvMealOut;
    this.tvNeedPay = tvNeedPay;
    this.tvOrderNote = tvOrderNote;
    this.tvOutTime = tvOutTime;
    this.tvPayFee = tvPayFee;
    this.tvPayFee2 = tvPayFee2;
    this.tvSendTime = tvSendTime;
    this.tvTag = tvTag;
    this.vBottom = vBottom;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * Returns the same LinearLayout that bind received; add it to a container yourself when
   * inflating without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false, so the root's own layout_ attributes are dropped for
    // lack of a parent to build params, and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the return value is the layout root itself rather
    // than parent. Attaching is done by the addView below, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTopBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after any break out of the labeled block it still holds
    // the id that could not be found. One variable therefore serves all 32 checks.
    int id;
    missingId: {
      // Lookups run in this fixed order, and when several ids are missing only the earliest is
      // reported. For example, with both iv_fetch and tv_tag absent, the message names iv_fetch,
      // and tv_tag shows up only after iv_fetch is restored.
      id = R.id.g_no_end;
      Group gNoEnd = ViewBindings.findChildViewById(rootView, id);
      if (gNoEnd == null) {
        break missingId;
      }

      id = R.id.g_no_start;
      Group gNoStart = ViewBindings.findChildViewById(rootView, id);
      if (gNoStart == null) {
        break missingId;
      }

      id = R.id.iv_delivery;
      ImageView ivDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.id.iv_delivery_nav;
      ImageView ivDeliveryNav = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryNav == null) {
        break missingId;
      }

      id = R.id.iv_delivery_phone;
      ImageView ivDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.iv_fetch;
      ImageView ivFetch = ViewBindings.findChildViewById(rootView, id);
      if (ivFetch == null) {
        break missingId;
      }

      id = R.id.iv_fetch_nav;
      ImageView ivFetchNav = ViewBindings.findChildViewById(rootView, id);
      if (ivFetchNav == null) {
        break missingId;
      }

      id = R.id.iv_fetch_phone;
      ImageView ivFetchPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivFetchPhone == null) {
        break missingId;
      }

      id = R.id.iv_send_time_type;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.iv_type_img;
      ImageView ivTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeImg == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_fetch;
      LinearLayout llFetch = ViewBindings.findChildViewById(rootView, id);
      if (llFetch == null) {
        break missingId;
      }

      id = R.id.ll_need_pay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_and_need_pay;
      LinearLayout llPayAndNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAndNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_label;
      TextView tvAbnormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalLabel == null) {
        break missingId;
      }

      id = R.id.tv_degree_of_passing;
      TextView tvDegreeOfPassing = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeOfPassing == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_name;
      TextView tvDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryName == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_type;
      TextView tvDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchType == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fetch_address;
      TextView tvFetchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchAddress == null) {
        break missingId;
      }

      id = R.id.tv_fetch_name;
      TextView tvFetchName = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchName == null) {
        break missingId;
      }

      id = R.id.tv_meal_out;
      TextView tvMealOut = ViewBindings.findChildViewById(rootView, id);
      if (tvMealOut == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      // This id is camelCase (tvPayFee) while its neighbour uses tv_pay_fee2; the layout must
      // declare each exactly as spelled here.
      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee2;
      TextView tvPayFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee2 == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      BottomButtonView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null; the cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise. The argument order must match the
      // constructor's parameter order exactly. Many neighbouring parameters share a type, so a
      // swap would still compile but bind the wrong views.
      return new ViewDetailTopBinding((LinearLayout) rootView, gNoEnd, gNoStart, ivDelivery,
          ivDeliveryNav, ivDeliveryPhone, ivFetch, ivFetchNav, ivFetchPhone, ivSendTimeType,
          ivTypeImg, llDelivery, llFetch, llNeedPay, llPayAndNeedPay, tvAbnormalLabel,
          tvDegreeOfPassing, tvDeliveryAddress, tvDeliveryName, tvDispatchType, tvDistance,
          tvFetchAddress, tvFetchName, tvMealOut, tvNeedPay, tvOrderNote, tvOutTime, tvPayFee,
          tvPayFee2, tvSendTime, tvTag, vBottom, vPlaceholder);
    }
    // getResourceName turns the saved id into a name such as <package>:id/tv_tag for the message.
    // It throws Resources.NotFoundException if the id has no entry in the given resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
