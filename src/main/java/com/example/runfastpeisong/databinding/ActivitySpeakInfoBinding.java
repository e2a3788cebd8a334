/*
 * Binds the activity_speak_info layout, whose root is a LinearLayoutCompat, and exposes only the
 * included head bar as a LayoutHeadBarBinding. inflate builds the tree and passes its root to
 * bind. bind finds R.id.head and wraps it, or throws a NullPointerException naming that ID when it
 * is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySpeakInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  private ActivitySpeakInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutHeadBarBinding head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout's LinearLayoutCompat, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_speak_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head view is found in this tree and then bound on its own, so the head bar's inner
      // views are reached through head.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivitySpeakInfoBinding((LinearLayoutCompat) rootView, binding_head);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
