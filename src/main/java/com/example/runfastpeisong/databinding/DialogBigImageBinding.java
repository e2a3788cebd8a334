/*
 * Binds the dialog_big_image layout, a ScrollView root holding one PhotoView from
 * com.lxj.xpopup.photoview, to typed fields. inflate creates the tree, and bind looks up
 * ivBigImage. bind then either wraps both views in a new instance or throws a NullPointerException
 * naming the missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.lxj.xpopup.photoview.PhotoView;

public final class DialogBigImageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PhotoView ivBigImage;

  private DialogBigImageBinding(@NonNull ScrollView rootView, @NonNull PhotoView ivBigImage) {
    this.rootView = rootView;
    this.ivBigImage = ivBigImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the ScrollView unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself comes back from the inflater. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBigImage;
      PhotoView ivBigImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      // The root cast requires dialog_big_image to have a ScrollView at its top; another root type
      // throws ClassCastException here.
      return new DialogBigImageBinding((ScrollView) rootView, ivBigImage);
    }
    // With a single lookup, the only id this message can name is ivBigImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
