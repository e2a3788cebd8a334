/*
 * Builds and holds the views of the activity_verified_new layout: two text inputs with clear icons
 * and error texts, card images in plain, Face and Hard variants, status and hint texts, three
 * guidelines, divider views and an included header. inflate creates the tree and bind finds 42
 * children under the root in a fixed order, stopping at the first one that is absent. That ID's
 * name is reported in a NullPointerException, so a returned binding has every field non-null. The
 * included header is kept as a nested LayoutHeadBarBinding, and getRoot returns the root
 * LinearLayout.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityVerifiedNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  /**
   * All three Guideline fields are required like any other view, so a layout that drops any one of
   * them makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineFace;

  @NonNull
  public final Guideline guidelineHard;

  /**
   * Holds the LayoutHeadBarBinding built from the view with ID include2, not that view itself.
   */
  @NonNull
  public final LayoutHeadBarBinding include2;

  @NonNull
  public final ImageView ivClearId;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearTime;

  @NonNull
  public final ImageView ivIdCardBack;

  /**
   * Typed as LinearLayout, unlike ivIdCardBack and ivIdCardBackHard, which are ImageViews. The
   * view under this ID must be a LinearLayout or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout ivIdCardBackFace;

  @NonNull
  public final ImageView ivIdCardBackHard;

  @NonNull
  public final ImageView ivIdCardPositive;

  /**
   * Also a LinearLayout, while its plain and Hard counterparts are ImageViews.
   */
  @NonNull
  public final LinearLayout ivIdCardPositiveFace;

  @NonNull
  public final ImageView ivIdCardPositiveHard;

  /**
   * llCard and llCardFace are ConstraintLayouts, so child views placed against the guidelines can
   * sit inside them.
   */
  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final ConstraintLayout llCardFace;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView3Face;

  @NonNull
  public final TextView textView3Hard;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView4Face;

  @NonNull
  public final TextView textView4Hard;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvBackFaceStatus;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvFaceStatus;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIdErrorText;

  @NonNull
  public final TextView tvNameErrorText;

  @NonNull
  public final TextView tvRecognitionSuccess;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeErrorText;

  /**
   * vLine1, vLine2 and view5 are typed only as View. bind checks that they exist, not what kind of
   * widget they are, and callers need a cast for anything view-specific.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View view5;

  /**
   * The 43 parameters are positional, and many share the type TextView. Swapping two of them in
   * the call inside bind would still compile but would wire the wrong views to those fields.
   */
  private ActivityVerifiedNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etId, @NonNull EditText etName, @NonNull Guideline guideline,
      @NonNull Guideline guidelineFace, @NonNull Guideline guidelineHard,
      @NonNull LayoutHeadBarBinding include2, @NonNull ImageView ivClearId,
      @NonNull ImageView ivClearName, @NonNull ImageView ivClearTime,
      @NonNull ImageView ivIdCardBack, @NonNull LinearLayout ivIdCardBackFace,
      @NonNull ImageView ivIdCardBackHard, @NonNull ImageView ivIdCardPositive,
      @NonNull LinearLayout ivIdCardPositiveFace, @NonNull ImageView ivIdCardPositiveHard,
      @NonNull ConstraintLayout llCard, @NonNull ConstraintLayout llCardFace,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView3Face, @NonNull TextView textView3Hard, @NonNull TextView textView4,
      @NonNull TextView textView4Face, @NonNull TextView textView4Hard, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvBackFaceStatus,
      @NonNull TextView tvBottomHint, @NonNull TextView tvExpireTime,
      @NonNull TextView tvFaceStatus, @NonNull TextView tvHint, @NonNull TextView tvIdErrorText,
      @NonNull TextView tvNameErrorText, @NonNull TextView tvRecognitionSuccess,
      @NonNull TextView tvStartTime, @NonNull TextView tvTimeErrorText, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View view5) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etId = etId;
    this.etName = etName;
    this.guideline = guideline;
    this.guidelineFace = guidelineFace;
    this.guidelineHard = guidelineHard;
    this.include2 = include2;
    this.ivClearId = ivClearId;
    this.ivClearName = ivClearName;
    this.ivClearTime = ivClearTime;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardBackFace = ivIdCardBackFace;
    this.ivIdCardBackHard = ivIdCardBackHard;
    this.ivIdCardPositive = ivIdCardPositive;
    this.ivIdCardPositiveFace = ivIdCardPositiveFace;
    this.ivIdCardPositiveHard = ivIdCardPositiveHard;
    this.llCard = llCard;
    this.llCardFace = llCardFace;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView3Face = textView3Face;
    this.textView3Hard = textView3Hard;
    this.textView4 = textView4;
    this.textView4Face = textView4Face;
    this.textView4Hard = textView4Hard;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvBackFaceStatus = tvBackFaceStatus;
    this.tvBottomHint = tvBottomHint;
    this.tvExpireTime = tvExpireTime;
    this.tvFaceStatus = tvFaceStatus;
    this.tvHint = tvHint;
    this.tvIdErrorText = tvIdErrorText;
    this.tvNameErrorText = tvNameErrorText;
    this.tvRecognitionSuccess = tvRecognitionSuccess;
    this.tvStartTime = tvStartTime;
    this.tvTimeErrorText = tvTimeErrorText;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verified_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedNewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so when the block breaks it holds the ID that failed.
    // For example, if both ivClearTime and tvHint are absent, ivClearTime comes earlier and is the
    // one reported.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches beneath the root, not the root itself. Its generic result is
      // cast on assignment, so a view of the wrong type under btn_submit causes a
      // ClassCastException, not the missing-ID message.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The two EditText IDs are checked before anything else except btn_submit.
      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Guidelines are found by ID like ordinary views, even though they draw nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineFace;
      Guideline guidelineFace = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFace == null) {
        break missingId;
      }

      id = R.id.guidelineHard;
      Guideline guidelineHard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHard == null) {
        break missingId;
      }

      id = R.id.include2;
      // Found as a plain View because it is wrapped in a binding below rather than stored
      // directly.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The header is wrapped here, before the remaining lookups run, so those lookups happen only
      // after the header binding is built.
      LayoutHeadBarBinding binding_include2 = LayoutHeadBarBinding.bind(include2);

      id = R.id.ivClearId;
      ImageView ivClearId = ViewBindings.findChildViewById(rootView, id);
      if (ivClearId == null) {
        break missingId;
      }

      id = R.id.ivClearName;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.ivClearTime;
      ImageView ivClearTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTime == null) {
        break missingId;
      }

      id = R.id.ivIdCardBack;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardBackFace;
      // The lookup assigns to LinearLayout, which is where the type check on this ID takes place.
      LinearLayout ivIdCardBackFace = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBackFace == null) {
        break missingId;
      }

      id = R.id.ivIdCardBackHard;
      ImageView ivIdCardBackHard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBackHard == null) {
        break missingId;
      }

      id = R.id.ivIdCardPositive;
      ImageView ivIdCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositive == null) {
        break missingId;
      }

      id = R.id.ivIdCardPositiveFace;
      LinearLayout ivIdCardPositiveFace = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositiveFace == null) {
        break missingId;
      }

      id = R.id.ivIdCardPositiveHard;
      ImageView ivIdCardPositiveHard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositiveHard == null) {
        break missingId;
      }

      id = R.id.llCard;
      // llCard and llCardFace must both be ConstraintLayouts.
      ConstraintLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llCardFace;
      ConstraintLayout llCardFace = ViewBindings.findChildViewById(rootView, id);
      if (llCardFace == null) {
        break missingId;
      }

      // The textView IDs are looked up in this order: textView, textView2, textView3 and its
      // variants, textView4 and its variants, then textView6, textView7 and textView8.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView3Face;
      TextView textView3Face = ViewBindings.findChildViewById(rootView, id);
      if (textView3Face == null) {
        break missingId;
      }

      id = R.id.textView3Hard;
      TextView textView3Hard = ViewBindings.findChildViewById(rootView, id);
      if (textView3Hard == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView4Face;
      TextView textView4Face = ViewBindings.findChildViewById(rootView, id);
      if (textView4Face == null) {
        break missingId;
      }

      id = R.id.textView4Hard;
      TextView textView4Hard = ViewBindings.findChildViewById(rootView, id);
      if (textView4Hard == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvBackFaceStatus;
      TextView tvBackFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBackFaceStatus == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      // The layout ID is tv_expire_time, while the field is tvExpireTime; an error message names
      // the layout ID, for example ending in id/tv_expire_time.
      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvFaceStatus;
      TextView tvFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceStatus == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvIdErrorText;
      TextView tvIdErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdErrorText == null) {
        break missingId;
      }

      id = R.id.tvNameErrorText;
      TextView tvNameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameErrorText == null) {
        break missingId;
      }

      id = R.id.tvRecognitionSuccess;
      TextView tvRecognitionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionSuccess == null) {
        break missingId;
      }

      // The same naming split applies here: the ID tv_start_time feeds the field tvStartTime.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTimeErrorText;
      TextView tvTimeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeErrorText == null) {
        break missingId;
      }

      id = R.id.vLine1;
      // Any view type is accepted under the three View IDs; only presence is checked.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, with binding_include2
      // standing in for the include2 view.
      return new ActivityVerifiedNewBinding((LinearLayout) rootView, btnSubmit, etId, etName,
          guideline, guidelineFace, guidelineHard, binding_include2, ivClearId, ivClearName,
          ivClearTime, ivIdCardBack, ivIdCardBackFace, ivIdCardBackHard, ivIdCardPositive,
          ivIdCardPositiveFace, ivIdCardPositiveHard, llCard, llCardFace, textView, textView2,
          textView3, textView3Face, textView3Hard, textView4, textView4Face, textView4Hard,
          textView6, textView7, textView8, tvBackFaceStatus, tvBottomHint, tvExpireTime,
          tvFaceStatus, tvHint, tvIdErrorText, tvNameErrorText, tvRecognitionSuccess, tvStartTime,
          tvTimeErrorText, vLine1, vLine2, view5);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, for example ending in
    // id/view5 if that is the only absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
