/*
 * Wraps the bottom_verified_dialog layout so callers reach its LinearLayout root and four child
 * views through typed fields. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each child by id and stops at the first one absent; otherwise it passes all four to
 * the private constructor, so every instance holds four non-null children.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class BottomVerifiedDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStorage;

  private BottomVerifiedDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFace,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.llFace = llFace;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVerifiedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVerifiedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and bind works on that root. parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_verified_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVerifiedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the first child not found.
      id = R.id.llFace;
      LinearLayout llFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      return new BottomVerifiedDialogBinding((LinearLayout) rootView, llFace, tvCamera, tvCancel,
          tvStorage);
    }
    // Turns the numeric id into its full resource name for the message. For example, a layout with
    // llFace but without tvCamera fails here with a message naming tvCamera, and tvCancel and
    // tvStorage are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
