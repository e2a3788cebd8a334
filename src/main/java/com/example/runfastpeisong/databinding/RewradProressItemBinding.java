/*
 * Holds the views of the rewrad_proress_item layout. Its ConstraintLayout root contains a nested
 * ConstraintLayout named clProgress, two ImageViews, the TextViews tvCount and tvZero, and two
 * plain Views named vProgressBar and vProgressBarActive. inflate builds the view tree from the
 * layout resource and passes its root to bind. Callers with an already inflated view may call bind
 * themselves. bind finds all seven children by id in a fixed order and returns a binding only when
 * every one is present. The first absent child makes it throw a NullPointerException naming that
 * id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class RewradProressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView ivAnchors;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final View vProgressBar;

  @NonNull
  public final View vProgressBarActive;

  private RewradProressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull ImageView ivAnchors, @NonNull ImageView ivIcon,
      @NonNull TextView tvCount, @NonNull TextView tvZero, @NonNull View vProgressBar,
      @NonNull View vProgressBarActive) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.ivAnchors = ivAnchors;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvZero = tvZero;
    this.vProgressBar = vProgressBar;
    this.vProgressBarActive = vProgressBarActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewradProressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewradProressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rewrad_proress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewradProressItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Each assignment to id comes before its search, so a break always leaves id on the child that
    // was not found. For example, a missing tvZero stops the search before vProgressBar and
    // vProgressBarActive.
    missingId: {
      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.ivAnchors;
      ImageView ivAnchors = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchors == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvZero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      // Typed as plain View, so any view type with this id passes; only its absence ends the
      // search.
      View vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.id.vProgressBarActive;
      View vProgressBarActive = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBarActive == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, separate from the nested clProgress found
      // above.
      return new RewradProressItemBinding((ConstraintLayout) rootView, clProgress, ivAnchors,
          ivIcon, tvCount, tvZero, vProgressBar, vProgressBarActive);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
