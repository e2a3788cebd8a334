/*
 * Gives typed access to the views of the activity_personal_info layout: the save button, nickname
 * field, avatar and sex images, several text rows, a card and the header. bind checks thirteen ids
 * in a fixed order, wraps the head view in a LayoutHeadBarBinding, and passes everything to the
 * private constructor; the first id not found ends the call with an exception. Both inflate
 * methods reach bind, so an instance always holds non-null references in all its fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, matching the cast that bind applies before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardFileInfo;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Typed as CircleImageView, so if the view under iv_avatar is of another class, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvCommonAddress;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIsBinding;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTel;

  /**
   * Looked up under R.id.tvTest, which is written in camel case, unlike the other ids of this
   * layout.
   */
  @NonNull
  public final TextView tvTest;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so the null checks
   * there are what back the NonNull marks on these parameters.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CardView cardFileInfo, @NonNull EditText etNickName,
      @NonNull LayoutHeadBarBinding head, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivSex, @NonNull TextView tvCommonAddress, @NonNull TextView tvFileInfo,
      @NonNull TextView tvId, @NonNull TextView tvIsBinding, @NonNull TextView tvSex,
      @NonNull TextView tvTel, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardFileInfo = cardFileInfo;
    this.etNickName = etNickName;
    this.head = head;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.tvCommonAddress = tvCommonAddress;
    this.tvFileInfo = tvFileInfo;
    this.tvId = tvId;
    this.tvIsBinding = tvIsBinding;
    this.tvSex = tvSex;
    this.tvTel = tvTel;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent here only supplies layout params for the
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_file_info;
      CardView cardFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardFileInfo == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // The head view is not stored as it is; the next step wraps it, and that wrapper is what the
      // head field holds.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_common_address;
      TextView tvCommonAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonAddress == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_is_binding;
      TextView tvIsBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvIsBinding == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // This is the last check; if only tvTest is absent, every earlier view has already been
      // found and the message names tvTest.
      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all thirteen lookups.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, btnSave, cardFileInfo,
          etNickName, headBinding, ivAvatar, ivSex, tvCommonAddress, tvFileInfo, tvId, tvIsBinding,
          tvSex, tvTel, tvTest);
    }
    // Reached only through a break, with id set to the first failed lookup; getResourceName turns
    // it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
