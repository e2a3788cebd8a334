/*
 * Wraps a LinearLayout-rooted layout in an object with ten required children as typed final
 * fields. One of those fields is a nested binding built from an included view. inflate creates the
 * tree and passes it to bind. bind checks each id in order and throws a NullPointerException
 * naming the first one it cannot find. The nested binding is created partway through that
 * sequence, before the remaining lookups run.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityAlipaySettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnGetCode;

  public final Button btnSubmit;

  public final EditText etAccount;

  public final EditText etCode;

  public final EditText etMesCode;

  public final EditText etName;

  /**
   * Holds the LayoutHeadBarBinding built from the view with id hand, not that view itself.
   */
  public final LayoutHeadBarBinding hand;

  public final ImageView ivQrcode;

  public final TextView tvFast;

  public final TextView tvType;

  /**
   * Called only by bind after every lookup has passed; it receives the nested binding, not the raw
   * hand view.
   */
  private ActivityAlipaySettingBinding(LinearLayout rootView,
      Button btnGetCode, Button btnSubmit, EditText etAccount,
      EditText etCode, EditText etMesCode, EditText etName,
      LayoutHeadBarBinding hand, ImageView ivQrcode, TextView tvFast,
      TextView tvType) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etMesCode = etMesCode;
    this.etName = etName;
    this.hand = hand;
    this.ivQrcode = ivQrcode;
    this.tvFast = tvFast;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAlipaySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlipaySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_alipay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlipaySettingBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves this block early, and its id is carried to the
    // throw.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mes_code;
      EditText etMesCode = ViewBindings.findChildViewById(rootView, id);
      if (etMesCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.hand;
      // Looked up as a plain View because only its presence is checked here; it is handed whole to
      // the nested bind on the next step.
      View hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }
      // The nested binding is made before iv_qrcode and the later ids are checked, and it goes
      // into the hand field in place of the raw view.
      LayoutHeadBarBinding binding_hand = LayoutHeadBarBinding.bind(hand);

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // R.id.tvFast must match the id exactly as declared in the layout, camelCase included.
      id = R.id.tvFast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and binding_hand fills the hand slot.
      return new ActivityAlipaySettingBinding((LinearLayout) rootView, btnGetCode, btnSubmit,
          etAccount, etCode, etMesCode, etName, binding_hand, ivQrcode, tvFast, tvType);
    }
    // Example: if only et_code is missing, btn_get_code, btn_submit and et_account pass, id stops
    // at R.id.et_code, and the message gives a name of the form package:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
