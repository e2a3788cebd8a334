/*
 * Binds the activity_normal_mode layout, whose ConstraintLayout root also serves as the
 * drawerLayout field. The other fields are a container FrameLayout, three TextViews and a
 * LinearLayout, all found by id. inflate creates the tree and optionally attaches it, then bind
 * resolves each view or throws an exception naming the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityNormalModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the root returned by getRoot(). bind takes it from the passed view itself
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final TextView tvBatchToSite;

  @NonNull
  public final TextView tvCancelPath;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final LinearLayout tvPathLayout;

  private ActivityNormalModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout drawerLayout,
      @NonNull TextView tvBatchToSite, @NonNull TextView tvCancelPath, @NonNull TextView tvPath,
      @NonNull LinearLayout tvPathLayout) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.tvBatchToSite = tvBatchToSite;
    this.tvCancelPath = tvCancelPath;
    this.tvPath = tvPath;
    this.tvPathLayout = tvPathLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_normal_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // drawerLayout gets no lookup and no id update: the root is cast directly. For a root that
      // is not a ConstraintLayout, this cast throws ClassCastException before tvBatchToSite and
      // the later ids are checked, though a missing container has already been reported above.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.tvBatchToSite;
      TextView tvBatchToSite = ViewBindings.findChildViewById(rootView, R.id.tvBatchToSite);
      if (tvBatchToSite == null) {
        break missingId;
      }

      id = R.id.tvCancelPath;
      TextView tvCancelPath = ViewBindings.findChildViewById(rootView, R.id.tvCancelPath);
      if (tvCancelPath == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, R.id.tvPath);
      if (tvPath == null) {
        break missingId;
      }

      // tvPathLayout is typed LinearLayout, so the view under this id must be a LinearLayout or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.tvPathLayout;
      LinearLayout tvPathLayout = ViewBindings.findChildViewById(rootView, R.id.tvPathLayout);
      if (tvPathLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as drawerLayout, so both
      // fields refer to one view.
      return new ActivityNormalModeBinding((ConstraintLayout) rootView, container, drawerLayout,
          tvBatchToSite, tvCancelPath, tvPath, tvPathLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
