/*
 * Wraps the item_merchant_group layout, whose root is a CardView, so callers can reach its top
 * info row, name, order count, time and divider views through typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, and bind is also the entry point for a root that
 * was already inflated. bind locates every child first and only then calls the private
 * constructor, so an instance never holds a partial set of views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemMerchantGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  private ItemMerchantGroupBinding(@NonNull CardView rootView, @NonNull LinearLayout llTopInfo,
      @NonNull TextView tvName, @NonNull TextView tvOrderCount, @NonNull TextView tvTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llTopInfo = llTopInfo;
    this.tvName = tvName;
    this.tvOrderCount = tvOrderCount;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout params here; attaching happens
    // by hand below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_merchant_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the child that was
    // not found, so one error path reports any of the five.
    missingId: {
      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderCount;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the given root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemMerchantGroupBinding((CardView) rootView, llTopInfo, tvName, tvOrderCount,
          tvTime, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
