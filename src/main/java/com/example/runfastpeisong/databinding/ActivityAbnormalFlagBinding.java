/*
 * Holds direct references to the views of the activity_abnormal_flag screen, including a nested
 * binding for its header bar. The inflate overloads create the view tree and pass it to bind, and
 * bind can also be called on a tree that was inflated elsewhere. bind resolves the twelve children
 * by ID in a fixed order and builds the header binding from the view it finds for rl_header. It
 * constructs the object only when every lookup succeeds; otherwise it throws and names the first
 * missing ID.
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

public final class ActivityAbnormalFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReason;

  /**
   * The layout's view with ID gv_pic must be a MyGridView or a subclass, because bind assigns the
   * found view to this type and any other class fails there with a ClassCastException.
   */
  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final LinearLayout llEnableTime;

  @NonNull
  public final LinearLayout llQuickTag;

  /**
   * Holds a LayoutHeadBarBinding built from the rl_header view, so the header's own children are
   * reached through this object and not through fields of this class.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvCustomerPickUp;

  @NonNull
  public final TextView tvEnableTime;

  @NonNull
  public final TextView tvEnableTimeTips;

  @NonNull
  public final TextView tvMyAppeal;

  @NonNull
  public final TextView tvUnableToContactCustomer;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Takes the nested header binding rather than the raw header view. Only bind calls this, after
   * all lookups have succeeded.
   */
  private ActivityAbnormalFlagBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull LinearLayout llEnableTime,
      @NonNull LinearLayout llQuickTag, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvCustomerPickUp, @NonNull TextView tvEnableTime,
      @NonNull TextView tvEnableTimeTips, @NonNull TextView tvMyAppeal,
      @NonNull TextView tvUnableToContactCustomer, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.llEnableTime = llEnableTime;
    this.llQuickTag = llQuickTag;
    this.rlHeader = rlHeader;
    this.tvCustomerPickUp = tvCustomerPickUp;
    this.tvEnableTime = tvEnableTime;
    this.tvEnableTimeTips = tvEnableTimeTips;
    this.tvMyAppeal = tvMyAppeal;
    this.tvUnableToContactCustomer = tvUnableToContactCustomer;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbnormalFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbnormalFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout root;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_abnormal_flag, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalFlagBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then holds that view's ID.
    int id;
    // Lookups run in this fixed order, so if both et_reason and tv_word_count are absent, the
    // exception reports et_reason.
    missingId: {
      // The lookups use the layout's resource IDs, which do not always match the field names; for
      // example, btn_submit fills btnSubmit.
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

      id = R.id.llEnableTime;
      LinearLayout llEnableTime = ViewBindings.findChildViewById(rootView, id);
      if (llEnableTime == null) {
        break missingId;
      }

      id = R.id.llQuickTag;
      LinearLayout llQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (llQuickTag == null) {
        break missingId;
      }

      id = R.id.rl_header;
      // Looked up as a plain View because only its presence is checked here. The nested binding is
      // built on the next line, before the remaining lookups, so the header is bound even if a
      // later child then turns out to be missing.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tvCustomerPickUp;
      TextView tvCustomerPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPickUp == null) {
        break missingId;
      }

      id = R.id.tvEnableTime;
      TextView tvEnableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tvEnableTimeTips;
      TextView tvEnableTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_my_appeal;
      TextView tvMyAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAppeal == null) {
        break missingId;
      }

      id = R.id.tvUnableToContactCustomer;
      TextView tvUnableToContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableToContactCustomer == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all
      // lookups have succeeded.
      return new ActivityAbnormalFlagBinding((LinearLayout) rootView, btnSubmit, etReason, gvPic,
          llEnableTime, llQuickTag, binding_rlHeader, tvCustomerPickUp, tvEnableTime,
          tvEnableTimeTips, tvMyAppeal, tvUnableToContactCustomer, tvWordCount);
    }
    // For a missing word counter, the message ends with
    // com.example.runfastpeisong:id/tv_word_count, the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
