/*
 * Builds a typed holder for the pop_online_sign layout. The inflate methods create the view tree
 * and then pass it to bind. bind looks up fourteen child views by id and stores them, with the
 * root, in final fields, which callers read to fill in text and attach listeners. getRoot returns
 * the view to show. The lookups run in a fixed order and stop at the first id that is absent, so a
 * layout that lacks any of these views fails at bind time with that view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class PopOnlineSignBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot. It is typed ConstraintLayout because
   * bind casts the incoming root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForm;

  @NonNull
  public final LinearLayout layoutSignInfo;

  @NonNull
  public final LinearLayout llSignForm;

  @NonNull
  public final LinearLayout llSignInfo;

  /**
   * Typed ImageView, so the view with id tv_cancel in the layout must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProcessName;

  @NonNull
  public final TextView tvProcessNameTips;

  @NonNull
  public final TextView tvSignInfoTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. That is what lets
   * each field carry NonNull.
   */
  private PopOnlineSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnForm,
      @NonNull LinearLayout layoutSignInfo, @NonNull LinearLayout llSignForm,
      @NonNull LinearLayout llSignInfo, @NonNull ImageView tvCancel,
      @NonNull TextView tvChangePhone, @NonNull TextView tvIdCard, @NonNull TextView tvName,
      @NonNull TextView tvOk, @NonNull TextView tvPhone, @NonNull TextView tvProcessName,
      @NonNull TextView tvProcessNameTips, @NonNull TextView tvSignInfoTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnForm = btnForm;
    this.layoutSignInfo = layoutSignInfo;
    this.llSignForm = llSignForm;
    this.llSignInfo = llSignInfo;
    this.tvCancel = tvCancel;
    this.tvChangePhone = tvChangePhone;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvPhone = tvPhone;
    this.tvProcessName = tvProcessName;
    this.tvProcessNameTips = tvProcessNameTips;
    this.tvSignInfoTitle = tvSignInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOnlineSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOnlineSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false so the inflater can still build layout
    // params of the parent's type for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.pop_online_sign, parent, false);
    if (attachToParent) {
      // parent is Nullable, but with attachToParent true it must be non-null. For example,
      // inflate(inflater, null, true) throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOnlineSignBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Every failed lookup breaks out of this labeled block. Only the return at its end avoids the
    // exception thrown after it.
    missingId: {
      // Lookups follow this fixed order. If btnForm exists but layout_sign_info does not, the
      // second check breaks with id equal to R.id.layout_sign_info, and the error names that view.
      id = R.id.btnForm;
      TextView btnForm = ViewBindings.findChildViewById(rootView, id);
      if (btnForm == null) {
        break missingId;
      }

      id = R.id.layout_sign_info;
      LinearLayout layoutSignInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInfo == null) {
        break missingId;
      }

      id = R.id.llSignForm;
      LinearLayout llSignForm = ViewBindings.findChildViewById(rootView, id);
      if (llSignForm == null) {
        break missingId;
      }

      id = R.id.ll_sign_info;
      LinearLayout llSignInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSignInfo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_process_name;
      TextView tvProcessName = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessName == null) {
        break missingId;
      }

      id = R.id.tv_process_name_tips;
      TextView tvProcessNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessNameTips == null) {
        break missingId;
      }

      id = R.id.tv_sign_info_title;
      TextView tvSignInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new PopOnlineSignBinding((ConstraintLayout) rootView, btnForm, layoutSignInfo,
          llSignForm, llSignInfo, tvCancel, tvChangePhone, tvIdCard, tvName, tvOk, tvPhone,
          tvProcessName, tvProcessNameTips, tvSignInfoTitle, tvTitle);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
