/*
 * Wraps the activity_funds_details layout and exposes two image buttons, a
 * StickyListHeadersListView, a SwipeRefreshLayout, an empty-state LinearLayout and two text views
 * as typed final fields. The inflate overloads inflate the layout and delegate to bind. bind looks
 * up the seven views by ID in field order and calls the private constructor only when all are
 * present. On the first missing view it throws a NullPointerException that names that ID.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Holds the views of the activity_funds_details layout.
 */
public final class ActivityFundsDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to fill it, so the layout's outermost element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_back; btnSearch and tvTitle likewise come from the snake_case IDs
   * btn_search and tv_title.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * The list view type comes from the stickylistheaders library, so the layout element with ID
   * listView must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListView listView;

  @NonNull
  public final LinearLayout llNoBalance;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoBalance;

  @NonNull
  public final TextView tvTitle;

  private ActivityFundsDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnSearch, @NonNull StickyListHeadersListView listView, @NonNull LinearLayout llNoBalance,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvNoBalance,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.listView = listView;
    this.llNoBalance = llNoBalance;
    this.refreshLayout = refreshLayout;
    this.tvNoBalance = tvNoBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds getRoot() to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned for bind; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_funds_details, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when the block breaks, id names the view that was
    // missing.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches only beneath the root and returns null on no match; a view of
      // another type throws ClassCastException on assignment.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.listView;
      StickyListHeadersListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llNoBalance;
      LinearLayout llNoBalance = ViewBindings.findChildViewById(rootView, id);
      if (llNoBalance == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoBalance;
      TextView tvNoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityFundsDetailsBinding((LinearLayout) rootView, btnBack, btnSearch, listView,
          llNoBalance, refreshLayout, tvNoBalance, tvTitle);
    }
    // Example: if refreshLayout is missing, the four earlier lookups pass, id holds
    // R.id.refreshLayout, and tvNoBalance and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
