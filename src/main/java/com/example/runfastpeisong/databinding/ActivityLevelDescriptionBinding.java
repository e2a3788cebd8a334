/*
 * Connects the activity_level_description layout to typed view references. inflate turns the
 * layout resource into a view tree and passes it to bind. bind looks up each required child by id
 * in a fixed order, stops at the first one it cannot find and reports that id by resource name in
 * a NullPointerException, so the private constructor runs only when every field can be filled. The
 * head child is wrapped in a LayoutHeadBarBinding instead of being kept as a raw view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the activity_level_description layout.
 */
public final class ActivityLevelDescriptionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached only through getRoot; bind casts it to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding built from the head view rather than the view itself, so callers reach the
   * header's children through this object.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final LinearLayout llStandard;

  @NonNull
  public final ListView lvCurrentLevelReward;

  @NonNull
  public final ListView lvCurrentLevelStandard;

  @NonNull
  public final ListView lvLevelReward;

  @NonNull
  public final ListView lvLevelStandard;

  @NonNull
  public final TextView tvCurrentLookDesc;

  @NonNull
  public final TextView tvLookDesc;

  private ActivityLevelDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llAward,
      @NonNull LinearLayout llStandard, @NonNull ListView lvCurrentLevelReward,
      @NonNull ListView lvCurrentLevelStandard, @NonNull ListView lvLevelReward,
      @NonNull ListView lvLevelStandard, @NonNull TextView tvCurrentLookDesc,
      @NonNull TextView tvLookDesc) {
    this.rootView = rootView;
    this.head = head;
    this.llAward = llAward;
    this.llStandard = llStandard;
    this.lvCurrentLevelReward = lvCurrentLevelReward;
    this.lvCurrentLevelStandard = lvCurrentLevelStandard;
    this.lvLevelReward = lvLevelReward;
    this.lvLevelStandard = lvLevelStandard;
    this.tvCurrentLookDesc = tvCurrentLookDesc;
    this.tvLookDesc = tvLookDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned tree has no parent and gets no layout
    // parameters from one; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the add happens explicitly below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_level_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if a view is missing the exception is thrown after the root has
    // already been placed in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLevelDescriptionBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error path below.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head view is wrapped here, before llAward or any later id is searched.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.llAward;
      LinearLayout llAward = ViewBindings.findChildViewById(rootView, id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.llStandard;
      LinearLayout llStandard = ViewBindings.findChildViewById(rootView, id);
      if (llStandard == null) {
        break missingId;
      }

      id = R.id.lvCurrentLevelReward;
      ListView lvCurrentLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrentLevelReward == null) {
        break missingId;
      }

      id = R.id.lvCurrentLevelStandard;
      ListView lvCurrentLevelStandard = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrentLevelStandard == null) {
        break missingId;
      }

      id = R.id.lvLevelReward;
      ListView lvLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (lvLevelReward == null) {
        break missingId;
      }

      id = R.id.lvLevelStandard;
      ListView lvLevelStandard = ViewBindings.findChildViewById(rootView, id);
      if (lvLevelStandard == null) {
        break missingId;
      }

      id = R.id.tvCurrentLookDesc;
      TextView tvCurrentLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLookDesc == null) {
        break missingId;
      }

      id = R.id.tvLookDesc;
      TextView tvLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException after all lookups have passed.
      return new ActivityLevelDescriptionBinding((LinearLayout) rootView, binding_head, llAward,
          llStandard, lvCurrentLevelReward, lvCurrentLevelStandard, lvLevelReward, lvLevelStandard,
          tvCurrentLookDesc, tvLookDesc);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/llStandard
    // when llStandard is absent, so the message names the view; if several are missing, only the
    // first in search order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
