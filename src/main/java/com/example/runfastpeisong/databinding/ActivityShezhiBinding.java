/*
 * Gives typed access to the views of the activity_shezhi layout. inflate builds the view tree and
 * passes its root to bind. bind finds eleven views by ID: the TextView baocun, eight
 * CheckedTextViews, and the header's back Button and title TextView. It then passes them to the
 * private constructor. The header views are looked up one by one as plain fields, not wrapped in a
 * LayoutHeadBarBinding. A missing view stops bind with a NullPointerException naming its ID.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityShezhiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baocun;

  /**
   * One of eight CheckedTextView fields. The binding only holds the reference; reading or setting
   * the checked state is left to the caller.
   */
  @NonNull
  public final CheckedTextView beizhu;

  @NonNull
  public final CheckedTextView biaoshi;

  @NonNull
  public final CheckedTextView danhao;

  /**
   * Found directly in this layout by R.id.head_back_button, not through a nested head-bar binding.
   */
  @NonNull
  public final Button headBackButton;

  @NonNull
  public final TextView headTextView;

  @NonNull
  public final CheckedTextView laiyuan;

  @NonNull
  public final CheckedTextView neirong;

  @NonNull
  public final CheckedTextView tianjia;

  @NonNull
  public final CheckedTextView xingbie;

  @NonNull
  public final CheckedTextView xingming;

  /**
   * Only stores references and does no checks of its own, because bind has already rejected any
   * missing view.
   */
  private ActivityShezhiBinding(@NonNull LinearLayout rootView, @NonNull TextView baocun,
      @NonNull CheckedTextView beizhu, @NonNull CheckedTextView biaoshi,
      @NonNull CheckedTextView danhao, @NonNull Button headBackButton,
      @NonNull TextView headTextView, @NonNull CheckedTextView laiyuan,
      @NonNull CheckedTextView neirong, @NonNull CheckedTextView tianjia,
      @NonNull CheckedTextView xingbie, @NonNull CheckedTextView xingming) {
    this.rootView = rootView;
    this.baocun = baocun;
    this.beizhu = beizhu;
    this.biaoshi = biaoshi;
    this.danhao = danhao;
    this.headBackButton = headBackButton;
    this.headTextView = headTextView;
    this.laiyuan = laiyuan;
    this.neirong = neirong;
    this.tianjia = tianjia;
    this.xingbie = xingbie;
    this.xingming = xingming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShezhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root. Attaching to
    // parent happens below instead.
    View root = inflater.inflate(R.layout.activity_shezhi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShezhiBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below reports the view whose lookup returned
    // null.
    int id;
    // Lookups run in field order. The first null breaks out of this block, and no later view is
    // searched.
    missingId: {
      id = R.id.baocun;
      TextView baocun = ViewBindings.findChildViewById(rootView, id);
      if (baocun == null) {
        break missingId;
      }

      id = R.id.beizhu;
      CheckedTextView beizhu = ViewBindings.findChildViewById(rootView, id);
      if (beizhu == null) {
        break missingId;
      }

      id = R.id.biaoshi;
      CheckedTextView biaoshi = ViewBindings.findChildViewById(rootView, id);
      if (biaoshi == null) {
        break missingId;
      }

      id = R.id.danhao;
      CheckedTextView danhao = ViewBindings.findChildViewById(rootView, id);
      if (danhao == null) {
        break missingId;
      }

      id = R.id.head_back_button;
      Button headBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.head_textView;
      TextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.laiyuan;
      CheckedTextView laiyuan = ViewBindings.findChildViewById(rootView, id);
      if (laiyuan == null) {
        break missingId;
      }

      id = R.id.neirong;
      CheckedTextView neirong = ViewBindings.findChildViewById(rootView, id);
      if (neirong == null) {
        break missingId;
      }

      id = R.id.tianjia;
      CheckedTextView tianjia = ViewBindings.findChildViewById(rootView, id);
      if (tianjia == null) {
        break missingId;
      }

      id = R.id.xingbie;
      CheckedTextView xingbie = ViewBindings.findChildViewById(rootView, id);
      if (xingbie == null) {
        break missingId;
      }

      id = R.id.xingming;
      CheckedTextView xingming = ViewBindings.findChildViewById(rootView, id);
      if (xingming == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityShezhiBinding((LinearLayout) rootView, baocun, beizhu, biaoshi, danhao,
          headBackButton, headTextView, laiyuan, neirong, tianjia, xingbie, xingming);
    }
    // For example, if R.id.xingming is absent, the message ends with a name of the form
    // package:id/xingming.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
