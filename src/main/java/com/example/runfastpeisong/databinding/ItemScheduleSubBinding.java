/*
 * Binds the item_schedule_sub layout. inflate builds the tree and passes its root to bind, which
 * resolves by id a delete ImageView, a DashView and two text views for schedule name and time. It
 * keeps them with the LinearLayout root in final fields. The binding is created only when every
 * lookup succeeds; otherwise bind throws.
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
import com.evsatro.views.DashView;

public final class ItemScheduleSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final DashView lastDv;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  private ItemScheduleSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull DashView lastDv, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.lastDv = lastDv;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. addView attaches it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_schedule_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSubBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so id names the first missing view in the order iv_delete,
    // last_dv, tv_schedule_name, tv_schedule_time.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.last_dv;
      // findChildViewById is generic, so the declared DashView type decides the cast, and a view
      // of another type with this id would fail with ClassCastException.
      DashView lastDv = ViewBindings.findChildViewById(rootView, id);
      if (lastDv == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      return new ItemScheduleSubBinding((LinearLayout) rootView, ivDelete, lastDv, tvScheduleName,
          tvScheduleTime);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
