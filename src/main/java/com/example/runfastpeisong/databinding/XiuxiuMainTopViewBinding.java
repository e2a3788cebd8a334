/*
 * Binds R.layout.xiuxiu_main_top_view to nine typed fields under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind, which checks the IDs in field order and throws on the
 * first one missing. Callers therefore receive either a complete binding or an exception.
 * WzMainTopViewBinding also looks up iv_Menu, iv_mine, iv_search, rlMenu, tvNoticeRedPoint and
 * tv_work_status. Among the top bindings, lineMenu, rlWarning and tvCount appear only here.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class XiuxiuMainTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Plain View, so any widget with R.id.lineMenu passes bind.
   */
  @NonNull
  public final View lineMenu;

  @NonNull
  public final RelativeLayout rlMenu;

  /**
   * WzMainContentViewBinding also binds this ID as a RelativeLayout, so rlWarning sits in a
   * content layout there and in a top layout here.
   */
  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNoticeRedPoint;

  @NonNull
  public final TextView tvWorkStatus;

  private XiuxiuMainTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMine, @NonNull ImageView ivSearch, @NonNull View lineMenu,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlWarning, @NonNull TextView tvCount,
      @NonNull TextView tvNoticeRedPoint, @NonNull TextView tvWorkStatus) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.lineMenu = lineMenu;
    this.rlMenu = rlMenu;
    this.rlWarning = rlWarning;
    this.tvCount = tvCount;
    this.tvNoticeRedPoint = tvNoticeRedPoint;
    this.tvWorkStatus = tvWorkStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiuxiuMainTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiuxiuMainTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply while addView below
    // stays the only attach step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xiuxiu_main_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiuxiuMainTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw, leaving id on the failed ID.
    missingId: {
      id = R.id.iv_Menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lineMenu;
      View lineMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu == null) {
        break missingId;
      }

      id = R.id.rlMenu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.tvCount;
      // If the view under tvCount is not a TextView, the assignment throws ClassCastException
      // before the null check.
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNoticeRedPoint;
      TextView tvNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new XiuxiuMainTopViewBinding((ConstraintLayout) rootView, ivMenu, ivMine, ivSearch,
          lineMenu, rlMenu, rlWarning, tvCount, tvNoticeRedPoint, tvWorkStatus);
    }
    // With tvNoticeRedPoint absent, for example, the message ends in id/tvNoticeRedPoint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
