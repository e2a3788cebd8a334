/*
 * Binds the dialog_pic_certificate layout, whose root is a ConstraintLayout holding a Button, a
 * RecyclerView, an ImageView and a TextView. inflate first builds the view tree and then passes it
 * to bind, which finds each child under the root before constructing the binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class DialogPicCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOverOrder;

  @NonNull
  public final RecyclerView gvPic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTips;

  private DialogPicCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOverOrder, @NonNull RecyclerView gvPic, @NonNull ImageView ivClose,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnOverOrder = btnOverOrder;
    this.gvPic = gvPic;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
  }

  /**
   * Returns ConstraintLayout, matching the root type that bind casts to, so a caller can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException from addView, after
   * the layout has already been inflated.
   */
  @NonNull
  public static DialogPicCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pic_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicCertificateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the lookup that failed; for example, a layout lacking gv_pic
    // leaves R.id.gv_pic there, and the next two checks never run.
    missingId: {
      id = R.id.btn_over_order;
      Button btnOverOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOverOrder == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      RecyclerView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a view with any other root type throws
      // ClassCastException here once all four children are found.
      return new DialogPicCertificateBinding((ConstraintLayout) rootView, btnOverOrder, gvPic,
          ivClose, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
