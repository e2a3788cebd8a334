/*
 * Wraps wz_main_bottom_view: a LinearLayout root with the ivRefresh ImageView and three
 * LinearLayouts, llOrderSetting, llResting and llWorking. inflate builds the tree and passes its
 * root to bind. bind resolves the four views in that order and throws on the first one that is
 * absent. The binding only holds the references; it sets no listeners or state on them.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the wz_main_bottom_view layout.
 */
public final class WzMainBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llResting;

  @NonNull
  public final LinearLayout llWorking;

  private WzMainBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llOrderSetting, @NonNull LinearLayout llResting,
      @NonNull LinearLayout llWorking) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llOrderSetting = llOrderSetting;
    this.llResting = llResting;
    this.llWorking = llWorking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzMainBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzMainBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that bind receives the layout's root and not parent; when
    // attachToParent is true the root is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wz_main_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzMainBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up, so after a break it names the view that was
    // missing; e.g. if llResting is absent, ivRefresh and llOrderSetting resolve and the message
    // names llResting.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llOrderSetting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.llResting;
      LinearLayout llResting = ViewBindings.findChildViewById(rootView, id);
      if (llResting == null) {
        break missingId;
      }

      id = R.id.llWorking;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new WzMainBottomViewBinding((LinearLayout) rootView, ivRefresh, llOrderSetting,
          llResting, llWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
