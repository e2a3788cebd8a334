/*
 * Gives typed access to the views of R.layout.wz_main_top_view, eleven children of a
 * ConstraintLayout root. The inflate overloads create the tree and defer to bind. bind resolves
 * each ID in field order and throws on the first that resolves to nothing, naming it by resource
 * name. Several IDs, such as iv_Menu, rlMenu and tv_work_status, are also looked up by
 * XiuxiuMainTopViewBinding, so both top layouts must keep them. Instances cannot change once
 * built.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class WzMainTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final LinearLayout llWorkStatus;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvChatRedPoint;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvNoticeRedPoint;

  @NonNull
  public final TextView tvWorkStatus;

  /**
   * Plain View type, so the only requirement on v_insurance_status is that it exists.
   */
  @NonNull
  public final View vInsuranceStatus;

  private WzMainTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMine, @NonNull ImageView ivSearch, @NonNull LinearLayout llInsurance,
      @NonNull LinearLayout llWorkStatus, @NonNull RelativeLayout rlMenu,
      @NonNull TextView tvChatRedPoint, @NonNull TextView tvInsuranceStatus,
      @NonNull TextView tvNoticeRedPoint, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.llInsurance = llInsurance;
    this.llWorkStatus = llWorkStatus;
    this.rlMenu = rlMenu;
    this.tvChatRedPoint = tvChatRedPoint;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvNoticeRedPoint = tvNoticeRedPoint;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzMainTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzMainTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the root is added to parent at
    // most once, and bind runs the same way in either case.
    View root = inflater.inflate(R.layout.wz_main_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzMainTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in this block jumps past the constructor to the throw below as soon as it comes
    // back null, so later views are not searched.
    missingId: {
      id = R.id.iv_Menu;
      // Searches the children of rootView and their descendants for iv_Menu; the ImageView type is
      // enforced by the cast on assignment.
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_insurance;
      LinearLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
        break missingId;
      }

      id = R.id.ll_work_status;
      LinearLayout llWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatus == null) {
        break missingId;
      }

      // Typed RelativeLayout here and in XiuxiuMainTopViewBinding, so rlMenu needs that type in
      // both layouts.
      id = R.id.rlMenu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.tvChatRedPoint;
      TextView tvChatRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_insurance_status;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tvNoticeRedPoint;
      TextView tvNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_insurance_status;
      View vInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceStatus == null) {
        break missingId;
      }

      // Only reached after all eleven views were found; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new WzMainTopViewBinding((ConstraintLayout) rootView, ivMenu, ivMine, ivSearch,
          llInsurance, llWorkStatus, rlMenu, tvChatRedPoint, tvInsuranceStatus, tvNoticeRedPoint,
          tvWorkStatus, vInsuranceStatus);
    }
    // For example, with tv_insurance_status absent, id still holds that ID and the message ends in
    // id/tv_insurance_status.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException rather than a silent null field, so any layout change that drops one of
    // these views fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
