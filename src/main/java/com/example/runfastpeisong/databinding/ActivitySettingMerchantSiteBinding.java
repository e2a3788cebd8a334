package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_setting_merchant_site layout.
 */
public final class ActivitySettingMerchantSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgRoot;

  @NonNull
  public final LayoutHeadBarBinding rlHead;

  @NonNull
  public final TextView tvDesc;

  private ActivitySettingMerchantSiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioGroup rgRoot, @NonNull LayoutHeadBarBinding rlHead, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgRoot = rgRoot;
    this.rlHead = rlHead;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached root that it must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result the inflated root. Attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting_merchant_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The layout id rb_1 backs the field rb1. The id in the lookup keeps the underscore while
      // the field name drops it.
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      // The group is found by its own id, separately from the two buttons. The binding holds all
      // three and does not check how they are nested.
      id = R.id.rgRoot;
      RadioGroup rgRoot = ViewBindings.findChildViewById(rootView, id);
      if (rgRoot == null) {
        break missingId;
      }

      id = R.id.rlHead;
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }
      // The header view becomes its own binding, so the title bar's children are reached through
      // rlHead.
      LayoutHeadBarBinding binding_rlHead = LayoutHeadBarBinding.bind(rlHead);

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivitySettingMerchantSiteBinding((LinearLayout) rootView, imageView, rb1, rb2,
          rgRoot, binding_rlHead, tvDesc);
    }
    // id holds the first lookup that returned null, for example that of rb_2, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
