/*
 * Wraps the activity_xiugaishouji layout: a LinearLayout root with five EditText fields, a Button,
 * an ImageButton, an ImageView, a TextView and a TimeView. The inflate overloads build the tree
 * and hand its root to bind, which looks the ten children up in a fixed order and stores them in
 * final fields. Holders of a returned instance can rely on every field being non-null, since any
 * absent view makes bind throw instead.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.TimeView;

/**
 * Holds the views of the activity_xiugaishouji layout.
 */
public final class ActivityXiugaishoujiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotCode;

  @NonNull
  public final Button xiugaishouji;

  @NonNull
  public final ImageButton xiugaishoujiBack;

  @NonNull
  public final EditText xiugaishoujiChongfu;

  @NonNull
  public final ImageView xiugaishoujiCode;

  @NonNull
  public final EditText xiugaishoujiDuanxin;

  @NonNull
  public final EditText xiugaishoujiJiaoyan;

  @NonNull
  public final EditText xiugaishoujiMima;

  @NonNull
  public final TimeView xiugaishoujiSendmessage;

  @NonNull
  public final EditText xiugaishoujiYuan;

  /**
   * Private, so instances come only from bind, after every view has been found; the argument order
   * matches the field order and the positional call at the end of bind.
   */
  private ActivityXiugaishoujiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotCode,
      @NonNull Button xiugaishouji, @NonNull ImageButton xiugaishoujiBack,
      @NonNull EditText xiugaishoujiChongfu, @NonNull ImageView xiugaishoujiCode,
      @NonNull EditText xiugaishoujiDuanxin, @NonNull EditText xiugaishoujiJiaoyan,
      @NonNull EditText xiugaishoujiMima, @NonNull TimeView xiugaishoujiSendmessage,
      @NonNull EditText xiugaishoujiYuan) {
    this.rootView = rootView;
    this.tvNotCode = tvNotCode;
    this.xiugaishouji = xiugaishouji;
    this.xiugaishoujiBack = xiugaishoujiBack;
    this.xiugaishoujiChongfu = xiugaishoujiChongfu;
    this.xiugaishoujiCode = xiugaishoujiCode;
    this.xiugaishoujiDuanxin = xiugaishoujiDuanxin;
    this.xiugaishoujiJiaoyan = xiugaishoujiJiaoyan;
    this.xiugaishoujiMima = xiugaishoujiMima;
    this.xiugaishoujiSendmessage = xiugaishoujiSendmessage;
    this.xiugaishoujiYuan = xiugaishoujiYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiugaishoujiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiugaishoujiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that inflate returns the layout root rather than
    // parent; attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xiugaishouji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiugaishoujiBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order below, and the block is left at the first null with id holding
    // that view's id. For example, if tvNotCode, xiugaishouji and xiugaishouji_back are found but
    // xiugaishoujiChongfu is not, the exception names xiugaishoujiChongfu and the six later views
    // are not searched.
    missingId: {
      id = R.id.tvNotCode;
      TextView tvNotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCode == null) {
        break missingId;
      }

      id = R.id.xiugaishouji;
      Button xiugaishouji = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishouji == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase while the fields are all camelCase, so search by the id
      // shown here when tracing a view back to the layout.
      id = R.id.xiugaishouji_back;
      ImageButton xiugaishoujiBack = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiBack == null) {
        break missingId;
      }

      id = R.id.xiugaishoujiChongfu;
      EditText xiugaishoujiChongfu = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiChongfu == null) {
        break missingId;
      }

      id = R.id.xiugaishouji_code;
      ImageView xiugaishoujiCode = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiCode == null) {
        break missingId;
      }

      id = R.id.xiugaishoujiDuanxin;
      EditText xiugaishoujiDuanxin = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiDuanxin == null) {
        break missingId;
      }

      id = R.id.xiugaishoujiJiaoyan;
      EditText xiugaishoujiJiaoyan = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiJiaoyan == null) {
        break missingId;
      }

      id = R.id.xiugaishoujiMima;
      EditText xiugaishoujiMima = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiMima == null) {
        break missingId;
      }

      id = R.id.xiugaishouji_sendmessage;
      // findChildViewById is generic in its return type, so a view of another class under this id
      // compiles but throws ClassCastException on assignment.
      TimeView xiugaishoujiSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiSendmessage == null) {
        break missingId;
      }

      id = R.id.xiugaishoujiYuan;
      EditText xiugaishoujiYuan = ViewBindings.findChildViewById(rootView, id);
      if (xiugaishoujiYuan == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters are
      // EditText, so a swap would compile but fill the wrong fields.
      return new ActivityXiugaishoujiBinding((LinearLayout) rootView, tvNotCode, xiugaishouji,
          xiugaishoujiBack, xiugaishoujiChongfu, xiugaishoujiCode, xiugaishoujiDuanxin,
          xiugaishoujiJiaoyan, xiugaishoujiMima, xiugaishoujiSendmessage, xiugaishoujiYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
