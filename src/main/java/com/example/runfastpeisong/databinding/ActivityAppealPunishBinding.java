/*
 * Wraps the activity_appeal_punish layout: inflate loads it, optionally under a parent, and bind
 * resolves btnSubmit, etReason, gvPic, the rlHeader include and three text views by id. bind fails
 * on the first id it cannot find and names it in a NullPointerException, so a binding it returns
 * has every field set.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

/**
 * Holds the views of the activity_appeal_punish layout.
 */
public final class ActivityAppealPunishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so each instance comes from bind after all its lookups have succeeded.
   */
  private ActivityAppealPunishBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvComment, @NonNull TextView tvDesc, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.rlHeader = rlHeader;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppealPunishBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealPunishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches inside inflate; addView
    // does that when asked.
    View root = inflater.inflate(R.layout.activity_appeal_punish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealPunishBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; the first absent view ends the block with id pointing at it.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etReason;
      // Assigned as EditText, so a view of another class under etReason throws ClassCastException
      // here.
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.gvPic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // The header include is found as a plain View and then wrapped into its own binding on the
      // lines below.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAppealPunishBinding((LinearLayout) rootView, btnSubmit, etReason, gvPic,
          binding_rlHeader, tvComment, tvDesc, tvWordCount);
    }
    // Names the missing id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
