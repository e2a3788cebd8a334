/*
 * Binds the row layout for one level record: an icon, level name, time, order count, online time,
 * on-time ratio and comment score, plus a separator view. Callers inflate or bind, then write into
 * the public fields. bind checks all eight children in a fixed order and stops at the first one
 * the layout lacks.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemLevelRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevelNum;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvOntimeScale;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every child lookup has succeeded, so each public field is non-null
   * for the object's lifetime.
   */
  private ItemLevelRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevelNum,
      @NonNull TextView tvCommentScore, @NonNull TextView tvLevelName,
      @NonNull TextView tvOnlineTime, @NonNull TextView tvOntimeScale,
      @NonNull TextView tvOrderCount, @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivLevelNum = ivLevelNum;
    this.tvCommentScore = tvCommentScore;
    this.tvLevelName = tvLevelName;
    this.tvOnlineTime = tvOnlineTime;
    this.tvOntimeScale = tvOntimeScale;
    this.tvOrderCount = tvOrderCount;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Since attach is false it returns the
    // row root, which bind needs, and the optional addView happens afterwards.
    View root = inflater.inflate(R.layout.item_level_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookups run in field order and each failure breaks out at once, so with both tv_time and
    // view_line absent the exception names only tv_time.
    missingId: {
      id = R.id.iv_level_num;
      ImageView ivLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView tvCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvOnlineTime;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_ontime_scale;
      TextView tvOntimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeScale == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as plain View, so any widget with the id view_line satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though all
      // children were found.
      return new ItemLevelRecordBinding((LinearLayout) rootView, ivLevelNum, tvCommentScore,
          tvLevelName, tvOnlineTime, tvOntimeScale, tvOrderCount, tvTime, viewLine);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
