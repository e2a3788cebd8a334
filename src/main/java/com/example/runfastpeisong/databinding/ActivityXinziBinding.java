/*
 * Wraps the activity_xinzi layout: a LinearLayout root with an ImageButton and a DragListView. The
 * inflate overloads create the view tree and pass its root to bind, which finds both children by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.DragListView;

/**
 * Holds the views of the activity_xinzi layout.
 */
public final class ActivityXinziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton xinziBackButton;

  @NonNull
  public final DragListView xinziListview;

  private ActivityXinziBinding(@NonNull LinearLayout rootView, @NonNull ImageButton xinziBackButton,
      @NonNull DragListView xinziListview) {
    this.rootView = rootView;
    this.xinziBackButton = xinziBackButton;
    this.xinziListview = xinziListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXinziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_xinzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXinziBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is searched first, so when both views are missing the message names
      // xinzi_back_button.
      id = R.id.xinzi_back_button;
      ImageButton xinziBackButton = ViewBindings.findChildViewById(rootView, id);
      if (xinziBackButton == null) {
        break missingId;
      }

      id = R.id.xinziListview;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing has this id.
      DragListView xinziListview = ViewBindings.findChildViewById(rootView, id);
      if (xinziListview == null) {
        break missingId;
      }

      return new ActivityXinziBinding((LinearLayout) rootView, xinziBackButton, xinziListview);
    }
    // getResourceName gives the package-qualified name of the id, which is what appears in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
