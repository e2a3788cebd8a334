/*
 * Wraps the activity_appeal_detail layout: inflate loads it, optionally under a parent, and bind
 * resolves each id into a public final field, with rlHeader wrapped as a nested
 * LayoutHeadBarBinding. bind stops at the first id it cannot find and throws with that id's
 * resource name, so a binding it returns holds every view. The only constructor is private, so
 * instances come from bind alone.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

/**
 * Holds the views of the activity_appeal_detail layout.
 */
public final class ActivityAppealDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  /**
   * gvPic and gvRefuseImg share the MyGridView type but are bound from separate ids.
   */
  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final MyGridView gvRefuseImg;

  /**
   * Containers like this are bound as LinearLayout; a view under this id of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llAuditTime;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTradeNo;

  /**
   * A binding rather than a view: the header's own views are reached through it.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvAppealTime;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerTel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvGetTel;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Private, with bind as the only caller, so every argument has already passed its null check.
   */
  private ActivityAppealDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOrderInfo, @NonNull MyGridView gvPic,
      @NonNull MyGridView gvRefuseImg, @NonNull LinearLayout llAuditTime,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTradeNo, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvAppealTime, @NonNull TextView tvAuditTime, @NonNull TextView tvBackup,
      @NonNull TextView tvComment, @NonNull TextView tvCourierName, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerTel, @NonNull TextView tvDesc, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetName, @NonNull TextView tvGetTel, @NonNull TextView tvInformation,
      @NonNull TextView tvMoney, @NonNull TextView tvStatus, @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.clOrderInfo = clOrderInfo;
    this.gvPic = gvPic;
    this.gvRefuseImg = gvRefuseImg;
    this.llAuditTime = llAuditTime;
    this.llComment = llComment;
    this.llContent = llContent;
    this.llTradeNo = llTradeNo;
    this.rlHeader = rlHeader;
    this.tvAppealTime = tvAppealTime;
    this.tvAuditTime = tvAuditTime;
    this.tvBackup = tvBackup;
    this.tvComment = tvComment;
    this.tvCourierName = tvCourierName;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerTel = tvCustomerTel;
    this.tvDesc = tvDesc;
    this.tvGetAddress = tvGetAddress;
    this.tvGetName = tvGetName;
    this.tvGetTel = tvGetTel;
    this.tvInformation = tvInformation;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTradeNo = tvTradeNo;
  }

  /**
   * Returns the same root that bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from its XML and is left unattached.
   */
  @NonNull
  public static ActivityAppealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.activity_appeal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so a view missing from the inflated layout throws from here.
    return bind(root);
  }

  @NonNull
  public static ActivityAppealDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception after the block can name it.
    int id;
    // Any lookup that finds nothing breaks out here; reaching the return means all were found.
    missingId: {
      // Ids are checked in alphabetical order of name, the same order in which the fields are
      // declared.
      id = R.id.clOrderInfo;
      // The result is assigned straight to the field's type, so a view of another class under this
      // id fails with ClassCastException rather than null.
      ConstraintLayout clOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOrderInfo == null) {
        break missingId;
      }

      id = R.id.gvPic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.gvRefuseImg;
      // A layout that has gvPic but not gvRefuseImg stops here and reports gvRefuseImg.
      MyGridView gvRefuseImg = ViewBindings.findChildViewById(rootView, id);
      if (gvRefuseImg == null) {
        break missingId;
      }

      id = R.id.llAuditTime;
      LinearLayout llAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (llAuditTime == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTradeNo;
      LinearLayout llTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (llTradeNo == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Looked up as a plain View because the header is an included layout, bound separately
      // below.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // LayoutHeadBarBinding.bind resolves the header's own views from that view.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tvAppealTime;
      TextView tvAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTime == null) {
        break missingId;
      }

      id = R.id.tvAuditTime;
      TextView tvAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCourierName;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      // Order matters only for the message: if tvCustomerName and tvMoney are both absent,
      // tvCustomerName is reported because it is checked first.
      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerTel;
      TextView tvCustomerTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGetAddress;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tvGetName;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tvGetTel;
      TextView tvGetTel = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTel == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field is non-null.
      id = R.id.tvTradeNo;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // The root handed to bind must be a LinearLayout, or this cast throws.
      return new ActivityAppealDetailBinding((LinearLayout) rootView, clOrderInfo, gvPic,
          gvRefuseImg, llAuditTime, llComment, llContent, llTradeNo, binding_rlHeader, tvAppealTime,
          tvAuditTime, tvBackup, tvComment, tvCourierName, tvCreateTime, tvCustomerAddress,
          tvCustomerName, tvCustomerTel, tvDesc, tvGetAddress, tvGetName, tvGetTel, tvInformation,
          tvMoney, tvStatus, tvTradeNo);
    }
    // Turns the id left by the failed lookup into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
