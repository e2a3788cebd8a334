/*
 * Builds a typed holder for the pop_scene_guide layout, whose root is a LinearLayout. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind finds ten child views by
 * id, including a Banner and a MaxHeightNestedScrollView. It keeps them in final fields, which
 * callers read to fill in the title, the banner, and the remark texts. The ids are checked in a
 * fixed order, and the first absent one stops binding with an error naming that id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MaxHeightNestedScrollView;
import com.youth.banner.Banner;

public final class PopSceneGuideBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is a LinearLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final TextView tvImageIndicator;

  @NonNull
  public final TextView tvRemarkContent;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callable only from bind after all ten lookups succeed, which guarantees every NonNull field
   * holds a view.
   */
  private PopSceneGuideBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerView,
      @NonNull ConstraintLayout clBanner, @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmpty, @NonNull MaxHeightNestedScrollView scrollView,
      @NonNull TextView tvImageIndicator, @NonNull TextView tvRemarkContent,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBanner = clBanner;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.scrollView = scrollView;
    this.tvImageIndicator = tvImageIndicator;
    this.tvRemarkContent = tvRemarkContent;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSceneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSceneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.pop_scene_guide, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSceneGuideBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, so the code after the block knows which view was
    // absent.
    int id;
    // A break from any check skips the return and reaches the exception at the end.
    missingId: {
      // Resolution order is bannerView first, then clBanner, and so on. With bannerView present
      // but clBanner absent, id is R.id.clBanner when the block exits.
      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvImageIndicator;
      TextView tvImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvImageIndicator == null) {
        break missingId;
      }

      id = R.id.tvRemarkContent;
      TextView tvRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkContent == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The casts run after all lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopSceneGuideBinding((LinearLayout) rootView, bannerView, clBanner, ivClose,
          llContent, llEmpty, scrollView, tvImageIndicator, tvRemarkContent, tvRemarkTitle,
          tvTitle);
    }
    // The numeric id is resolved to its package:id/entry name, which appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
