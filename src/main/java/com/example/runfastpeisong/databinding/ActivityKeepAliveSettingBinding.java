/*
 * Holds typed references to the activity_keep_alive_setting layout: four LinearLayout rows and a
 * nested header binding. inflate produces the view tree, optionally attaches it to a parent and
 * passes the root to bind, which is the only caller of the private constructor. bind checks each
 * required child in order and throws with the name of the first one missing, so every field of an
 * instance is non-null.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityKeepAliveSettingBinding implements ViewBinding {
  /**
   * The root here is a plain LinearLayout; bind casts to that type, so a layout with another root
   * type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout llHuawei;

  public final LinearLayout llOppo;

  public final LinearLayout llVivo;

  public final LinearLayout llXiaomi;

  /**
   * Holds a nested binding built from the view found under R.id.rl_header.
   */
  public final LayoutHeadBarBinding rlHeader;

  private ActivityKeepAliveSettingBinding(LinearLayout rootView,
      LinearLayout llHuawei, LinearLayout llOppo, LinearLayout llVivo,
      LinearLayout llXiaomi, LayoutHeadBarBinding rlHeader) {
    this.rootView = rootView;
    this.llHuawei = llHuawei;
    this.llOppo = llOppo;
    this.llVivo = llVivo;
    this.llXiaomi = llXiaomi;
    this.rlHeader = rlHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no layout params from a parent.
   */
  public static ActivityKeepAliveSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKeepAliveSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards if asked; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_keep_alive_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so leaving the block on a null result keeps the first
   * missing ID; for example, a layout lacking only ll_vivo ends with id equal to R.id.ll_vivo.
   */
  public static ActivityKeepAliveSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_huawei;
      LinearLayout llHuawei = ViewBindings.findChildViewById(rootView, R.id.ll_huawei);
      if (llHuawei == null) {
        break missingId;
      }

      id = R.id.ll_oppo;
      LinearLayout llOppo = ViewBindings.findChildViewById(rootView, R.id.ll_oppo);
      if (llOppo == null) {
        break missingId;
      }

      id = R.id.ll_vivo;
      LinearLayout llVivo = ViewBindings.findChildViewById(rootView, R.id.ll_vivo);
      if (llVivo == null) {
        break missingId;
      }

      id = R.id.ll_xiaomi;
      LinearLayout llXiaomi = ViewBindings.findChildViewById(rootView, R.id.ll_xiaomi);
      if (llXiaomi == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      // The header binding is built last, so it runs only after all four rows were found.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      return new ActivityKeepAliveSettingBinding((LinearLayout) rootView, llHuawei, llOppo, llVivo,
          llXiaomi, binding_rlHeader);
    }
    // getResourceName converts the recorded id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
