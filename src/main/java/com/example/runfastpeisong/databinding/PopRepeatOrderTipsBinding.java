/*
 * Binds the pop_repeat_order_tips layout, a LinearLayout root with two TextViews and one EditText.
 * inflate builds the tree and calls bind. bind resolves tvCancel, tvContent and tvOk in that
 * order, and throws a NullPointerException naming the first one it cannot find. Callers work
 * through the public final fields of the returned binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the pop_repeat_order_tips layout.
 */
public final class PopRepeatOrderTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as EditText, so the text it holds can be edited by the user and read back through this
   * field.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvOk;

  private PopRepeatOrderTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull EditText tvContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRepeatOrderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRepeatOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_repeat_order_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRepeatOrderTipsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error lines with id still holding that lookup's id.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // The view with this id must be an EditText; any other widget type makes this assignment
      // throw ClassCastException.
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only with all three views found. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new PopRepeatOrderTipsBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk);
    }
    // Gives a name like com.example.runfastpeisong:id/tvOk for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
