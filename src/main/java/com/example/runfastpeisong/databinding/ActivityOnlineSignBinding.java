/*
 * Binds the online sign screen layout, a LinearLayout root holding a head bar view and a
 * RecyclerView, to typed fields. inflate creates the view tree and passes the root to bind. bind
 * finds each required child by id and wraps the head bar view in its own LayoutHeadBarBinding. It
 * builds the instance only after both children are found, and otherwise throws with the name of
 * the missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityOnlineSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOnlineSignBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, so a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_online_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineSignBinding bind(@NonNull View rootView) {
    int id;
    // If the head view is absent, the RecyclerView lookup never runs and head's id is the one
    // reported.
    missingId: {
      id = R.id.head;
      // Looked up as a plain View because it goes straight to LayoutHeadBarBinding.bind. The head
      // field keeps the nested binding that call returns, not this view.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children have been found.
      return new ActivityOnlineSignBinding((LinearLayout) rootView, binding_head, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
