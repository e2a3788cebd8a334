/*
 * Gives typed access to the views of the activity_receipt_payment_new layout: a back button, a
 * RecyclerView, a TagSingleSelectView and two TextViews. inflate builds the tree from the layout
 * resource and passes it to bind. bind searches each child id in order and throws a
 * NullPointerException naming the first absent one, so the private constructor runs only when all
 * five are found.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.selectView.TagSingleSelectView;

/**
 * Holds the views of the activity_receipt_payment_new layout.
 */
public final class ActivityReceiptPaymentNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Only the reference is held; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found with the same generic lookup as the platform widgets, so the element under this id must
   * be this class or a subclass for the assignment to hold.
   */
  @NonNull
  public final TagSingleSelectView tagSingleSelectView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ActivityReceiptPaymentNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RecyclerView recyclerView,
      @NonNull TagSingleSelectView tagSingleSelectView, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.tagSingleSelectView = tagSingleSelectView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptPaymentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptPaymentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout parameters only; the explicit add below happens only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_receipt_payment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the add, so a failed lookup surfaces after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptPaymentNewBinding bind(@NonNull View rootView) {
    // Updated before every search, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagSingleSelectView;
      // If the element under this id is another view type, the assignment fails with a
      // ClassCastException instead of the missing-view message.
      TagSingleSelectView tagSingleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tagSingleSelectView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a layout whose root element is of another type
      // fails here.
      return new ActivityReceiptPaymentNewBinding((LinearLayout) rootView, btnBack, recyclerView,
          tagSingleSelectView, tvDate, tvTitle);
    }
    // Example: a layout lacking tvDate passes btnBack, recyclerView and tagSingleSelectView,
    // breaks at tvDate and reports its resource name, never checking tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
