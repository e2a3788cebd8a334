/*
 * Binds one row of the level standards list: a level icon and name, plus targets for online
 * duration, on-time ratio, order count and user grade. inflate creates the row and hands its root
 * to bind, which resolves all six children once so a list adapter can set text without further
 * searches.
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

public final class ItemLevelStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvTargetOnlineDuration;

  @NonNull
  public final TextView tvTargetOntimeScale;

  @NonNull
  public final TextView tvTargetOrderCount;

  @NonNull
  public final TextView tvTargetUserGrade;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private ItemLevelStandardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull TextView tvLevelName, @NonNull TextView tvTargetOnlineDuration,
      @NonNull TextView tvTargetOntimeScale, @NonNull TextView tvTargetOrderCount,
      @NonNull TextView tvTargetUserGrade) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvLevelName = tvLevelName;
    this.tvTargetOnlineDuration = tvTargetOnlineDuration;
    this.tvTargetOntimeScale = tvTargetOntimeScale;
    this.tvTargetOrderCount = tvTargetOrderCount;
    this.tvTargetUserGrade = tvTargetUserGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the row itself. If attachToParent is true the
    // row is added to parent after inflation, and parent then must not be null.
    View root = inflater.inflate(R.layout.item_level_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below while
    // id records which child was missing.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_target_online_duration;
      TextView tvTargetOnlineDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetOnlineDuration == null) {
        break missingId;
      }

      id = R.id.tv_target_ontime_scale;
      TextView tvTargetOntimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetOntimeScale == null) {
        break missingId;
      }

      id = R.id.tv_target_order_count;
      TextView tvTargetOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetOrderCount == null) {
        break missingId;
      }

      // Last check: if only tv_target_user_grade is absent, the five views found before it are
      // discarded and the exception names this id.
      id = R.id.tv_target_user_grade;
      TextView tvTargetUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUserGrade == null) {
        break missingId;
      }

      // All six children exist here; the root must also be a LinearLayout or this cast throws.
      return new ItemLevelStandardBinding((LinearLayout) rootView, ivLevel, tvLevelName,
          tvTargetOnlineDuration, tvTargetOntimeScale, tvTargetOrderCount, tvTargetUserGrade);
    }
    // Resolves the id kept from the failing step into its resource name, e.g. a missing
    // tv_level_name is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
