/*
 * Wraps a view_main_top tree, rooted in a LinearLayout, exposing ten children: three ImageViews,
 * two layouts, three TextViews and two plain Views. The inflate methods create the tree and pass
 * its root to bind. bind resolves all ten IDs in a fixed order and builds the instance only if
 * every one is found, so any missing view stops construction with an exception naming it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the view_main_top layout.
 */
public final class ViewMainTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llWorkStatus;

  /**
   * Typed as plain View, so any widget class under this ID passes bind without a cast failure; the
   * same holds for vInsuranceStatus.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View vInsuranceStatus;

  /**
   * Private, so the only way to get an instance is through bind. It stores the references without
   * checking them, because bind has already found each one non-null.
   */
  private ViewMainTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMine,
      @NonNull ImageView ivNotify, @NonNull ImageView ivSearch, @NonNull LinearLayout llWorkStatus,
      @NonNull View redPoint, @NonNull RelativeLayout rlWarning, @NonNull TextView tvCount,
      @NonNull TextView tvInsuranceStatus, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus) {
    this.rootView = rootView;
    this.ivMine = ivMine;
    this.ivNotify = ivNotify;
    this.ivSearch = ivSearch;
    this.llWorkStatus = llWorkStatus;
    this.redPoint = redPoint;
    this.rlWarning = rlWarning;
    this.tvCount = tvCount;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but attach false, and the explicit
    // addView handles attaching. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_main_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in order ivMine, ivNotify, ivSearch, llWorkStatus, redPoint, rlWarning,
    // tvCount, tvInsuranceStatus, tvWorkStatus, vInsuranceStatus. id is set before each lookup, so
    // a break leaves it on the first one that failed.
    missingId: {
      id = R.id.ivMine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivNotify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llWorkStatus;
      LinearLayout llWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatus == null) {
        break missingId;
      }

      id = R.id.redPoint;
      // Because the local is declared as View, this lookup only checks presence, unlike the typed
      // lookups around it, which also throw ClassCastException on a class mismatch.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvInsuranceStatus;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tvWorkStatus;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.vInsuranceStatus;
      View vInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new ViewMainTopBinding((LinearLayout) rootView, ivMine, ivNotify, ivSearch,
          llWorkStatus, redPoint, rlWarning, tvCount, tvInsuranceStatus, tvWorkStatus,
          vInsuranceStatus);
    }
    // For example, if the first six lookups succeed and tvCount is absent, id is R.id.tvCount and
    // the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
