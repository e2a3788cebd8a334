/*
 * Gives typed access to the views of the activity_open_chat_setting layout: a back button, a save
 * button, an image, two radio buttons, a radio group and a title. inflate creates the view tree
 * and hands it to bind. bind finds every child by id in a set order, stops at the first absent one
 * and throws with its resource name, so only a complete set reaches the private constructor.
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

/**
 * Holds the views of the activity_open_chat_setting layout.
 */
public final class ActivityOpenChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageView;

  /**
   * The field names differ from the ids: rbOpenChat0 and rbOpenChat1 are found under
   * rb_open_chat_0 and rb_open_chat_1, so a search of the layout must use the underscored form.
   */
  @NonNull
  public final RadioButton rbOpenChat0;

  @NonNull
  public final RadioButton rbOpenChat1;

  /**
   * The group is bound separately from the two options; nothing here links the buttons to the
   * group or sets which one is checked.
   */
  @NonNull
  public final RadioGroup rgSetting;

  @NonNull
  public final TextView tvTitle;

  private ActivityOpenChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnSave, @NonNull ImageView imageView,
      @NonNull RadioButton rbOpenChat0, @NonNull RadioButton rbOpenChat1,
      @NonNull RadioGroup rgSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.imageView = imageView;
    this.rbOpenChat0 = rbOpenChat0;
    this.rbOpenChat1 = rbOpenChat1;
    this.rgSetting = rgSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, for callers that set the root as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters; the add below happens only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any add has already happened by this point, so a missing view throws with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenChatSettingBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the throw after this block, with id still holding the
    // value that failed.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The resource id uses underscores while the local variable and the field use camel case;
      // renaming the id in the layout means changing this line.
      id = R.id.rb_open_chat_0;
      RadioButton rbOpenChat0 = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenChat0 == null) {
        break missingId;
      }

      id = R.id.rb_open_chat_1;
      RadioButton rbOpenChat1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenChat1 == null) {
        break missingId;
      }

      id = R.id.rgSetting;
      RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rgSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all seven children are present; the cast requires a LinearLayout at the
      // root of the layout.
      return new ActivityOpenChatSettingBinding((LinearLayout) rootView, btnBack, btnSave,
          imageView, rbOpenChat0, rbOpenChat1, rgSetting, tvTitle);
    }
    // For instance, a layout without btnSave yields a message ending in id/btnSave: btnSave is
    // checked second, the first check passed, and no later id is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
