/*
 * Gives typed access to the views of R.layout.fragment_courier_money_detail: a list, its
 * pull-to-refresh container, and the root LinearLayout. inflate builds the tree detached, adds it
 * to the parent only on request, and passes the root to bind. bind checks the two child IDs in
 * order and throws, naming the first one it cannot find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentCourierMoneyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * Not a separate child: bind sets it to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentCourierMoneyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView detailRecyclerView, @NonNull LinearLayout main,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.detailRecyclerView = detailRecyclerView;
    this.main = main;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ width and height attributes have no container
    // to produce layout params from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_courier_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierMoneyDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new FragmentCourierMoneyDetailBinding((LinearLayout) rootView, detailRecyclerView,
          main, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
