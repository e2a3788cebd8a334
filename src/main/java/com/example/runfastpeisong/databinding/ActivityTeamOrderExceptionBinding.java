/*
 * Wraps the activity_team_order_exception layout: a LinearLayout root holding a MyGridView, a
 * RadioGroup and an included head bar exposed as its own LayoutHeadBarBinding. The one-argument
 * inflate delegates to the three-argument one, which inflates and then calls bind. bind looks up
 * each required child in turn and fails with the resource name of the first one it cannot find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

/**
 * Holds the views of the activity_team_order_exception layout.
 */
public final class ActivityTeamOrderExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LayoutHeadBarBinding viewTop;

  private ActivityTeamOrderExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gvPic, @NonNull RadioGroup radioGroup,
      @NonNull LayoutHeadBarBinding viewTop) {
    this.rootView = rootView;
    this.gvPic = gvPic;
    this.radioGroup = radioGroup;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_order_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first missing view. For example, if gvPic is found but radioGroup is not, the message names
    // radioGroup and viewTop is never searched.
    missingId: {
      id = R.id.gvPic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      // The included head bar is found as a plain View and handed to LayoutHeadBarBinding.bind;
      // anything that call throws passes straight out of this method.
      LayoutHeadBarBinding binding_viewTop = LayoutHeadBarBinding.bind(viewTop);

      return new ActivityTeamOrderExceptionBinding((LinearLayout) rootView, gvPic, radioGroup,
          binding_viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
