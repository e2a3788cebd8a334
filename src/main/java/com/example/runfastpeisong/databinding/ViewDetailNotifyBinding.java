/*
 * Binds the view_detail_notify layout: a LinearLayout root holding four OrderDetailCommonView
 * rows. inflate builds the tree and bind looks up vNoteArtificial, vNoteIm, vNoteMessage and
 * vNoteVoice in that order, building the binding only when all four exist. A missing row raises
 * NullPointerException naming its id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

/**
 * Holds the views of the view_detail_notify layout.
 */
public final class ViewDetailNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four row fields must be an OrderDetailCommonView in the layout, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final OrderDetailCommonView vNoteArtificial;

  @NonNull
  public final OrderDetailCommonView vNoteIm;

  @NonNull
  public final OrderDetailCommonView vNoteMessage;

  @NonNull
  public final OrderDetailCommonView vNoteVoice;

  /**
   * Private; reached only from bind once all four rows are confirmed non-null.
   */
  private ViewDetailNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailCommonView vNoteArtificial, @NonNull OrderDetailCommonView vNoteIm,
      @NonNull OrderDetailCommonView vNoteMessage, @NonNull OrderDetailCommonView vNoteVoice) {
    this.rootView = rootView;
    this.vNoteArtificial = vNoteArtificial;
    this.vNoteIm = vNoteIm;
    this.vNoteMessage = vNoteMessage;
    this.vNoteVoice = vNoteVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a parent supply layout params without attaching; attachToParent
    // controls the add below.
    View root = inflater.inflate(R.layout.view_detail_notify, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the search. For example, if vNoteIm is missing, only vNoteArtificial has
    // been found, vNoteMessage and vNoteVoice are skipped, and the exception reports vNoteIm.
    missingId: {
      id = R.id.vNoteArtificial;
      OrderDetailCommonView vNoteArtificial = ViewBindings.findChildViewById(rootView, id);
      if (vNoteArtificial == null) {
        break missingId;
      }

      id = R.id.vNoteIm;
      OrderDetailCommonView vNoteIm = ViewBindings.findChildViewById(rootView, id);
      if (vNoteIm == null) {
        break missingId;
      }

      id = R.id.vNoteMessage;
      OrderDetailCommonView vNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (vNoteMessage == null) {
        break missingId;
      }

      id = R.id.vNoteVoice;
      OrderDetailCommonView vNoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (vNoteVoice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewDetailNotifyBinding((LinearLayout) rootView, vNoteArtificial, vNoteIm,
          vNoteMessage, vNoteVoice);
    }
    // Converts the failing id to its resource name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
