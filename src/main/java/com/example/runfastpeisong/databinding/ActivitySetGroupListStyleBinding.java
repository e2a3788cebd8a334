/*
 * Binds the views of the activity_set_group_list_style layout: back and save buttons, an image, a
 * title and a radio group with three choices. Both inflate overloads send the inflated root to
 * bind. bind finds eight required ids under the root in field-name order and then builds the
 * instance through the private constructor. The first absent id stops binding with a
 * NullPointerException that names it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class ActivitySetGroupListStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageView;

  /**
   * The three radio buttons and their group are stored as separate fields. Which choice is checked
   * is read from these views and is not held by the binding.
   */
  @NonNull
  public final RadioButton rbAccordingToGroup;

  @NonNull
  public final RadioButton rbAccordingToMerchant;

  @NonNull
  public final RadioButton rbAccordingToOrder;

  @NonNull
  public final RadioGroup rgSetting;

  @NonNull
  public final TextView tvTitle;

  private ActivitySetGroupListStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnSave, @NonNull ImageView imageView,
      @NonNull RadioButton rbAccordingToGroup, @NonNull RadioButton rbAccordingToMerchant,
      @NonNull RadioButton rbAccordingToOrder, @NonNull RadioGroup rgSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.imageView = imageView;
    this.rbAccordingToGroup = rbAccordingToGroup;
    this.rbAccordingToMerchant = rbAccordingToMerchant;
    this.rbAccordingToOrder = rbAccordingToOrder;
    this.rgSetting = rgSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGroupListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGroupListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true the root is added below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_set_group_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGroupListStyleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // image_view is required like the others; removing it from the layout makes bind throw even
      // though nothing else here uses it.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Each radio button is found from the root by its own id, not through rg_setting. Its
      // position inside the group does not affect the lookup.
      id = R.id.rb_according_to_group;
      RadioButton rbAccordingToGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbAccordingToGroup == null) {
        break missingId;
      }

      id = R.id.rb_according_to_merchant;
      RadioButton rbAccordingToMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rbAccordingToMerchant == null) {
        break missingId;
      }

      id = R.id.rb_according_to_order;
      RadioButton rbAccordingToOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbAccordingToOrder == null) {
        break missingId;
      }

      // Because the group is checked after its buttons, a layout missing both a button and the
      // group reports the button first.
      id = R.id.rg_setting;
      RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rgSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional, and the three RadioButtons share a type. Swapping two of them
      // still compiles but binds each field to the wrong choice.
      return new ActivitySetGroupListStyleBinding((LinearLayout) rootView, btnBack, btnSave,
          imageView, rbAccordingToGroup, rbAccordingToMerchant, rbAccordingToOrder, rgSetting,
          tvTitle);
    }
    // Example: with only rg_setting absent, the six earlier lookups pass, id holds
    // R.id.rg_setting, and the message ends with ":id/rg_setting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
