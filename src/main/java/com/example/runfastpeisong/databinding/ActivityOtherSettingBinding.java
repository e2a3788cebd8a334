/*
 * Binds the views of the other-settings layout, including three IOSSwitchView toggles and three
 * plain View fields, to typed final fields. inflate loads R.layout.activity_other_setting and bind
 * checks every required id in order, wrapping the head view in a LayoutHeadBarBinding. A missing
 * id ends in a NullPointerException that names it.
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
import com.evsatro.views.IOSSwitchView;

/**
 * The root here is a plain LinearLayout, and bind casts to that type, so the layout's top-level
 * element must be a LinearLayout or a subclass.
 */
public final class ActivityOtherSettingBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View because bind checks only that this id exists; no particular widget type
   * is required.
   */
  @NonNull
  public final View guideLine;

  /**
   * Nested binding for the header, built in bind from the view with id head.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llNavigationPreference;

  @NonNull
  public final LinearLayout llOrderLimit;

  @NonNull
  public final LinearLayout llPathPlanning;

  @NonNull
  public final LinearLayout llRealGuide;

  @NonNull
  public final LinearLayout llSavePic;

  @NonNull
  public final View savePicLine;

  /**
   * Switch widget from the com.evsatro.views package. The ids switchBtn, switchGuideBtn and
   * switchSavePic must each resolve to this class, or the assignment in bind fails its cast.
   */
  @NonNull
  public final IOSSwitchView switchBtn;

  @NonNull
  public final IOSSwitchView switchGuideBtn;

  @NonNull
  public final IOSSwitchView switchSavePic;

  @NonNull
  public final TextView tvDispatchTips;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final TextView tvNavigationPreference;

  @NonNull
  public final TextView tvOrderLimit;

  @NonNull
  public final TextView tvPathPlanning;

  @NonNull
  public final View vLimitLine;

  /**
   * Parameters match the field order. It is called only from bind, after every view has been
   * found.
   */
  private ActivityOtherSettingBinding(@NonNull LinearLayout rootView, @NonNull View guideLine,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llNavigationPreference,
      @NonNull LinearLayout llOrderLimit, @NonNull LinearLayout llPathPlanning,
      @NonNull LinearLayout llRealGuide, @NonNull LinearLayout llSavePic,
      @NonNull View savePicLine, @NonNull IOSSwitchView switchBtn,
      @NonNull IOSSwitchView switchGuideBtn, @NonNull IOSSwitchView switchSavePic,
      @NonNull TextView tvDispatchTips, @NonNull TextView tvLimitHint,
      @NonNull TextView tvNavigationPreference, @NonNull TextView tvOrderLimit,
      @NonNull TextView tvPathPlanning, @NonNull View vLimitLine) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.head = head;
    this.llNavigationPreference = llNavigationPreference;
    this.llOrderLimit = llOrderLimit;
    this.llPathPlanning = llPathPlanning;
    this.llRealGuide = llRealGuide;
    this.llSavePic = llSavePic;
    this.savePicLine = savePicLine;
    this.switchBtn = switchBtn;
    this.switchGuideBtn = switchGuideBtn;
    this.switchSavePic = switchSavePic;
    this.tvDispatchTips = tvDispatchTips;
    this.tvLimitHint = tvLimitHint;
    this.tvNavigationPreference = tvNavigationPreference;
    this.tvOrderLimit = tvOrderLimit;
    this.tvPathPlanning = tvPathPlanning;
    this.vLimitLine = vLimitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing
    int id;
    // Labeled block giving every failed lookup a common exit. After a break, execution skips the
    // return and continues with id still holding the missing id.
    missingId: {
      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header binding is created as soon as the head view is found, before the later lookups
      // run.
      LayoutHeadBarBinding viewBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.llNavigationPreference;
      LinearLayout llNavigationPreference = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationPreference == null) {
        break missingId;
      }

      id = R.id.llOrderLimit;
      LinearLayout llOrderLimit = ViewBindings.findChildViewById(rootView, id);
      if (llOrderLimit == null) {
        break missingId;
      }

      id = R.id.llPathPlanning;
      LinearLayout llPathPlanning = ViewBindings.findChildViewById(rootView, id);
      if (llPathPlanning == null) {
        break missingId;
      }

      id = R.id.llRealGuide;
      LinearLayout llRealGuide = ViewBindings.findChildViewById(rootView, id);
      if (llRealGuide == null) {
        break missingId;
      }

      id = R.id.llSavePic;
      LinearLayout llSavePic = ViewBindings.findChildViewById(rootView, id);
      if (llSavePic == null) {
        break missingId;
      }

      id = R.id.savePicLine;
      View savePicLine = ViewBindings.findChildViewById(rootView, id);
      if (savePicLine == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      IOSSwitchView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchGuideBtn;
      IOSSwitchView switchGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchGuideBtn == null) {
        break missingId;
      }

      id = R.id.switchSavePic;
      IOSSwitchView switchSavePic = ViewBindings.findChildViewById(rootView, id);
      if (switchSavePic == null) {
        break missingId;
      }

      id = R.id.tvDispatchTips;
      TextView tvDispatchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchTips == null) {
        break missingId;
      }

      id = R.id.tvLimitHint;
      TextView tvLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.tvNavigationPreference;
      TextView tvNavigationPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationPreference == null) {
        break missingId;
      }

      // This lookup uses the id tv_order_limit while the field is tvOrderLimit, so renaming that
      // id in the layout means changing this line.
      id = R.id.tv_order_limit;
      TextView tvOrderLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLimit == null) {
        break missingId;
      }

      id = R.id.tvPathPlanning;
      TextView tvPathPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tvPathPlanning == null) {
        break missingId;
      }

      id = R.id.vLimitLine;
      View vLimitLine = ViewBindings.findChildViewById(rootView, id);
      if (vLimitLine == null) {
        break missingId;
      }

      // All 17 required lookups have succeeded. rootView is cast to LinearLayout, and the header
      // is passed as its binding rather than as the raw view.
      return new ActivityOtherSettingBinding((LinearLayout) rootView, guideLine, viewBinding,
          llNavigationPreference, llOrderLimit, llPathPlanning, llRealGuide, llSavePic, savePicLine,
          switchBtn, switchGuideBtn, switchSavePic, tvDispatchTips, tvLimitHint,
          tvNavigationPreference, tvOrderLimit, tvPathPlanning, vLimitLine);
    }
    // The local missingId does not clash with the label of the same name, because Java keeps
    // labels and variables in separate namespaces. It holds the full resource name, for example
    // com.example.runfastpeisong:id/switchBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
