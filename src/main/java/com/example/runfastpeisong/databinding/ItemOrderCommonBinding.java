/*
 * Looks up and holds the required views of the item_order_common layout. The layout has a
 * LinearLayout root with buttons, images, nested LinearLayouts, a ClickSwipeButton, plain Views
 * and many TextViews. The two inflate overloads inflate the layout detached, attach it by hand
 * when asked, and pass the root to bind. bind looks up each child by id in a fixed sequence, stops
 * at the first one missing and throws a NullPointerException carrying that id's resource name.
 * Only when all are found does it call the private constructor, which copies each reference into a
 * final field, so an instance holds nothing else and never changes.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ClickSwipeButton;

/**
 * Holds the views of the item_order_common layout.
 */
public final class ItemOrderCommonBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot. Its LinearLayout type is enforced by the
   * cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btnCancelPutMeal;

  @NonNull
  public final Button btnNavigateEnd;

  @NonNull
  public final Button btnNavigateStart;

  @NonNull
  public final Button btnPutMeal;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llCupboardInfo;

  @NonNull
  public final LinearLayout llCustomerAddress;

  @NonNull
  public final LinearLayout llCustomerDistance;

  @NonNull
  public final LinearLayout llGetDistance;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOutTime;

  @NonNull
  public final LinearLayout llOutTimeBox;

  @NonNull
  public final LinearLayout llPayAndNeedPay;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final LinearLayout llPutMeal;

  @NonNull
  public final LinearLayout llTopInfo;

  /**
   * Typed as ClickSwipeButton from com.evsatro.views, so the view with this id in the layout must
   * be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  /**
   * Declared as plain View, like noCustomerDistanceView and noGetDistanceView, so any view class
   * under these ids is accepted. Only View methods are available on them without a further cast.
   */
  @NonNull
  public final View noCustomerAddressView;

  @NonNull
  public final View noCustomerDistanceView;

  @NonNull
  public final View noGetDistanceView;

  @NonNull
  public final TextView tvAbnormalLabel;

  @NonNull
  public final TextView tvActivityTag;

  @NonNull
  public final TextView tvAdditionTime;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxStatus;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerDistance;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDegreeOfPassing;

  @NonNull
  public final TextView tvDeliveryModel;

  @NonNull
  public final TextView tvDispatchType;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetDistance;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvGetOrderTime;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMealOut;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTipAddition;

  @NonNull
  public final View viewNameBottom;

  @NonNull
  public final View viewNameTop;

  /**
   * Parameter order matches the argument order in bind. Many neighbouring parameters share a type,
   * so reordering one side alone would still compile but put views into the wrong fields.
   */
  private ItemOrderCommonBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull Button btnCancelPutMeal, @NonNull Button btnNavigateEnd,
      @NonNull Button btnNavigateStart, @NonNull Button btnPutMeal, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSendTimeType, @NonNull LinearLayout llBtn1, @NonNull LinearLayout llBtn2,
      @NonNull LinearLayout llCupboardInfo, @NonNull LinearLayout llCustomerAddress,
      @NonNull LinearLayout llCustomerDistance, @NonNull LinearLayout llGetDistance,
      @NonNull LinearLayout llNeedPay, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOutTime, @NonNull LinearLayout llOutTimeBox,
      @NonNull LinearLayout llPayAndNeedPay, @NonNull LinearLayout llPhotos,
      @NonNull LinearLayout llPutMeal, @NonNull LinearLayout llTopInfo,
      @NonNull ClickSwipeButton mainSwipeBtn, @NonNull View noCustomerAddressView,
      @NonNull View noCustomerDistanceView, @NonNull View noGetDistanceView,
      @NonNull TextView tvAbnormalLabel, @NonNull TextView tvActivityTag,
      @NonNull TextView tvAdditionTime, @NonNull TextView tvBoxName, @NonNull TextView tvBoxStatus,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerDistance,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDegreeOfPassing,
      @NonNull TextView tvDeliveryModel, @NonNull TextView tvDispatchType, @NonNull TextView tvFrom,
      @NonNull TextView tvGetAddress, @NonNull TextView tvGetDistance, @NonNull TextView tvGetName,
      @NonNull TextView tvGetOrderTime, @NonNull TextView tvMark, @NonNull TextView tvMealOut,
      @NonNull TextView tvNeedPay, @NonNull TextView tvNote, @NonNull TextView tvNum,
      @NonNull TextView tvOutTime, @NonNull TextView tvPayFee, @NonNull TextView tvRefundStatus,
      @NonNull TextView tvRefuse, @NonNull TextView tvSendTime, @NonNull TextView tvTipAddition,
      @NonNull View viewNameBottom, @NonNull View viewNameTop) {
    // Plain reference copies: the constructor neither checks nor changes the views. It depends on
    // bind having found each one first.
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btnCancelPutMeal = btnCancelPutMeal;
    this.btnNavigateEnd = btnNavigateEnd;
    this.btnNavigateStart = btnNavigateStart;
    this.btnPutMeal = btnPutMeal;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivSelect = ivSelect;
    this.ivSendTimeType = ivSendTimeType;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llCupboardInfo = llCupboardInfo;
    this.llCustomerAddress = llCustomerAddress;
    this.llCustomerDistance = llCustomerDistance;
    this.llGetDistance = llGetDistance;
    this.llNeedPay = llNeedPay;
    this.llNote = llNote;
    this.llOutTime = llOutTime;
    this.llOutTimeBox = llOutTimeBox;
    this.llPayAndNeedPay = llPayAndNeedPay;
    this.llPhotos = llPhotos;
    this.llPutMeal = llPutMeal;
    this.llTopInfo = llTopInfo;
    this.mainSwipeBtn = mainSwipeBtn;
    this.noCustomerAddressView = noCustomerAddressView;
    this.noCustomerDistanceView = noCustomerDistanceView;
    this.noGetDistanceView = noGetDistanceView;
    this.tvAbnormalLabel = tvAbnormalLabel;
    this.tvActivityTag = tvActivityTag;
    this.tvAdditionTime = tvAdditionTime;
    this.tvBoxName = tvBoxName;
    this.tvBoxStatus = tvBoxStatus;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerDistance = tvCustomerDistance;
    this.tvCustomerName = tvCustomerName;
    this.tvDegreeOfPassing = tvDegreeOfPassing;
    this.tvDeliveryModel = tvDeliveryModel;
    this.tvDispatchType = tvDispatchType;
    this.tvFrom = tvFrom;
    this.tvGetAddress = tvGetAddress;
    this.tvGetDistance = tvGetDistance;
    this.tvGetName = tvGetName;
    this.tvGetOrderTime = tvGetOrderTime;
    this.tvMark = tvMark;
    this.tvMealOut = tvMealOut;
    this.tvNeedPay = tvNeedPay;
    this.tvNote = tvNote;
    this.tvNum = tvNum;
    this.tvOutTime = tvOutTime;
    this.tvPayFee = tvPayFee;
    this.tvRefundStatus = tvRefundStatus;
    this.tvRefuse = tvRefuse;
    this.tvSendTime = tvSendTime;
    this.tvTipAddition = tvTipAddition;
    this.viewNameBottom = viewNameBottom;
    this.viewNameTop = viewNameTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind passed into the constructor.
    return rootView;
  }

  @NonNull
  public static ItemOrderCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root instead of
    // parent. parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_order_common, parent, false);
    if (attachToParent) {
      // The manual attach happens before bind. A null parent with attachToParent true throws here
      // before any lookup. If bind later throws for a missing view, the root stays added to
      // parent.
      parent.addView(root);
    }
    // Binding follows the same path whether the view came from here or from a caller's own
    // inflation through bind(View).
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before every search, so after a
    // break it names the view that was not found.
    int id;
    // A break skips the return and falls through to the exception below. Finishing every lookup
    // returns from inside the block instead.
    missingId: {
      // Lookups follow the alphabetical order of the id names, from btn1 to viewNameTop. That
      // order decides which id is reported when several are missing, because only the first
      // failure is reported.
      id = R.id.btn1;
      // findChildViewById searches rootView's children and their descendants but not rootView
      // itself. The result is cast to the variable's type, so a view of another class under an
      // expected id throws ClassCastException instead of the missing-id error.
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btnCancelPutMeal;
      Button btnCancelPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPutMeal == null) {
        break missingId;
      }

      id = R.id.btnNavigateEnd;
      Button btnNavigateEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateEnd == null) {
        break missingId;
      }

      id = R.id.btnNavigateStart;
      Button btnNavigateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateStart == null) {
        break missingId;
      }

      id = R.id.btnPutMeal;
      Button btnPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPutMeal == null) {
        break missingId;
      }

      // Every lookup in this method is required. Removing any of these ids from the layout makes
      // bind throw, even if code never reads the matching field.
      id = R.id.ivPhoto1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSendTimeType;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      // Each LinearLayout lookup demands that class or a subclass under the id. Changing a
      // container's type in the layout requires changing the field and parameter types too.
      id = R.id.llBtn1;
      LinearLayout llBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.llBtn2;
      LinearLayout llBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.llCupboardInfo;
      LinearLayout llCupboardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCupboardInfo == null) {
        break missingId;
      }

      id = R.id.llCustomerAddress;
      LinearLayout llCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddress == null) {
        break missingId;
      }

      id = R.id.llCustomerDistance;
      LinearLayout llCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerDistance == null) {
        break missingId;
      }

      id = R.id.llGetDistance;
      LinearLayout llGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistance == null) {
        break missingId;
      }

      id = R.id.llNeedPay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llOutTime;
      LinearLayout llOutTime = ViewBindings.findChildViewById(rootView, id);
      if (llOutTime == null) {
        break missingId;
      }

      id = R.id.llOutTimeBox;
      LinearLayout llOutTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (llOutTimeBox == null) {
        break missingId;
      }

      id = R.id.llPayAndNeedPay;
      LinearLayout llPayAndNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAndNeedPay == null) {
        break missingId;
      }

      id = R.id.llPhotos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.llPutMeal;
      LinearLayout llPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (llPutMeal == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.mainSwipeBtn;
      // A missing mainSwipeBtn fails like the others. A view that is present but is not a
      // ClickSwipeButton fails on the cast instead.
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.noCustomerAddressView;
      // The lookups for noCustomerAddressView, noCustomerDistanceView and noGetDistanceView use
      // the View type, so their layout elements may be any kind of view.
      View noCustomerAddressView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerAddressView == null) {
        break missingId;
      }

      id = R.id.noCustomerDistanceView;
      View noCustomerDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerDistanceView == null) {
        break missingId;
      }

      id = R.id.noGetDistanceView;
      View noGetDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noGetDistanceView == null) {
        break missingId;
      }

      id = R.id.tvAbnormalLabel;
      // From here to tvTipAddition every lookup expects a TextView. A subclass such as Button
      // under one of these ids also passes the cast.
      TextView tvAbnormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalLabel == null) {
        break missingId;
      }

      id = R.id.tvActivityTag;
      TextView tvActivityTag = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTag == null) {
        break missingId;
      }

      id = R.id.tvAdditionTime;
      TextView tvAdditionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionTime == null) {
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

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerDistance;
      TextView tvCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDistance == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDegreeOfPassing;
      TextView tvDegreeOfPassing = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeOfPassing == null) {
        break missingId;
      }

      id = R.id.tvDeliveryModel;
      TextView tvDeliveryModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryModel == null) {
        break missingId;
      }

      id = R.id.tvDispatchType;
      TextView tvDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchType == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvGetAddress;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tvGetDistance;
      TextView tvGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDistance == null) {
        break missingId;
      }

      id = R.id.tvGetName;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tvGetOrderTime;
      TextView tvGetOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOrderTime == null) {
        break missingId;
      }

      id = R.id.tvMark;
      // tvMark is checked before tvNote, so a layout lacking both reports only tvMark. After that
      // one is fixed, the next bind reports tvNote.
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvMealOut;
      TextView tvMealOut = ViewBindings.findChildViewById(rootView, id);
      if (tvMealOut == null) {
        break missingId;
      }

      id = R.id.tvNeedPay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOutTime;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tvRefundStatus;
      TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tvTipAddition;
      TextView tvTipAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAddition == null) {
        break missingId;
      }

      id = R.id.viewNameBottom;
      // viewNameBottom and viewNameTop are plain Views and are the last two checks before
      // construction.
      View viewNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNameBottom == null) {
        break missingId;
      }

      id = R.id.viewNameTop;
      // Once viewNameTop is found every id has been seen, so control continues to the constructor
      // call.
      View viewNameTop = ViewBindings.findChildViewById(rootView, id);
      if (viewNameTop == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null. The cast assumes the
      // layout root is a LinearLayout and throws ClassCastException otherwise.
      return new ItemOrderCommonBinding((LinearLayout) rootView, btn1, btnCancelPutMeal,
          btnNavigateEnd, btnNavigateStart, btnPutMeal, ivPhoto1, ivPhoto2, ivPhoto3, ivSelect,
          ivSendTimeType, llBtn1, llBtn2, llCupboardInfo, llCustomerAddress, llCustomerDistance,
          llGetDistance, llNeedPay, llNote, llOutTime, llOutTimeBox, llPayAndNeedPay, llPhotos,
          llPutMeal, llTopInfo, mainSwipeBtn, noCustomerAddressView, noCustomerDistanceView,
          noGetDistanceView, tvAbnormalLabel, tvActivityTag, tvAdditionTime, tvBoxName, tvBoxStatus,
          tvCustomerAddress, tvCustomerDistance, tvCustomerName, tvDegreeOfPassing, tvDeliveryModel,
          tvDispatchType, tvFrom, tvGetAddress, tvGetDistance, tvGetName, tvGetOrderTime, tvMark,
          tvMealOut, tvNeedPay, tvNote, tvNum, tvOutTime, tvPayFee, tvRefundStatus, tvRefuse,
          tvSendTime, tvTipAddition, viewNameBottom, viewNameTop);
    }
    // getResourceName turns the failed id into its package-qualified name for the message. It
    // would throw Resources.NotFoundException for an id that is not a resource, but every id here
    // comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the failing id is given. For example, when tvNote is absent it
    // ends in id/tvNote.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
