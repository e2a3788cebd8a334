/*
 * Gives typed access to the activity_store_complaint layout: a submit Button, an EditText
 * etReason, a MyGridView, a RecyclerView, two TextViews, and the head bar included as rl_header.
 * bind finds each view by ID in that order. It wraps the head bar view in a LayoutHeadBarBinding
 * exposed as rlHeader and passes everything to the private constructor. The first missing view
 * ends the search with a NullPointerException naming its ID. inflate builds the tree and then
 * calls bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

public final class ActivityStoreComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final MyGridView gvPic;

  /**
   * The include is found by R.id.rl_header but exposed as a LayoutHeadBarBinding, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvMyAppeal;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Only stores references; bind has already ensured that none of them is null.
   */
  private ActivityStoreComplaintBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull RecyclerView rvTags, @NonNull TextView tvMyAppeal, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.rlHeader = rlHeader;
    this.rvTags = rvTags;
    this.tvMyAppeal = tvMyAppeal;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back. Attaching to parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_store_complaint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreComplaintBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.rl_header;
      // Looked up as a plain View because it is used only to create the nested binding.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutHeadBarBinding.bind is never given null, and a
      // missing header is reported here as rl_header.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_my_appeal;
      TextView tvMyAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppeal == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires a LinearLayout root.
      return new ActivityStoreComplaintBinding((LinearLayout) rootView, btnSubmit, etReason, gvPic,
          binding_rlHeader, rvTags, tvMyAppeal, tvWordCount);
    }
    // For example, if rv_tags is absent, the message ends with package:id/rv_tags, and
    // tv_my_appeal and tv_word_count are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
