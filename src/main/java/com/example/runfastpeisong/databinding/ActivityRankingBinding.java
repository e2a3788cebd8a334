/*
 * Gives typed access to the views of the ranking screen layout. Both inflate overloads turn
 * R.layout.activity_ranking into a view tree and hand its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up each of the eighteen child views by id and
 * calls the private constructor only when every lookup succeeds, so each public field holds a real
 * view. The fields are assigned once and never change, and getRoot returns the CoordinatorLayout
 * at the top of the tree.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsatro.views.TagSingleSelectView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public final class ActivityRankingBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable only through getRoot. bind casts the incoming view to
   * CoordinatorLayout, so a tree whose root is some other type fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivDownIcon;

  @NonNull
  public final CircleImageView ivOwnPhoto;

  @NonNull
  public final LinearLayout llRankFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View because bind looks it up without a narrower widget type.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvOwnName;

  @NonNull
  public final TextView tvOwnRank;

  @NonNull
  public final TextView tvOwnValue;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvRankFilter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TagSingleSelectView viewTagSingleSelect;

  @NonNull
  public final WaterMarkView waterMarkView;

  /**
   * Private, so instances come only from bind, which reaches this call after every lookup has
   * returned a non-null view.
   */
  private ActivityRankingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnBack, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivDownIcon, @NonNull CircleImageView ivOwnPhoto,
      @NonNull LinearLayout llRankFilter, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull View topView, @NonNull TextView tvNow,
      @NonNull TextView tvOwnName, @NonNull TextView tvOwnRank, @NonNull TextView tvOwnValue,
      @NonNull TextView tvPre, @NonNull TextView tvRankFilter, @NonNull TextView tvTitle,
      @NonNull TagSingleSelectView viewTagSingleSelect, @NonNull WaterMarkView waterMarkView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.collapsingToolbar = collapsingToolbar;
    this.ivDownIcon = ivDownIcon;
    this.ivOwnPhoto = ivOwnPhoto;
    this.llRankFilter = llRankFilter;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topView = topView;
    this.tvNow = tvNow;
    this.tvOwnName = tvOwnName;
    this.tvOwnRank = tvOwnRank;
    this.tvOwnValue = tvOwnValue;
    this.tvPre = tvPre;
    this.tvRankFilter = tvRankFilter;
    this.tvTitle = tvTitle;
    this.viewTagSingleSelect = viewTagSingleSelect;
    this.waterMarkView = waterMarkView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. With true, inflate would
    // return the parent instead of the layout root, and bind would then be handed the wrong view.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // The labeled block is left by a break only when a lookup fails, since a successful pass
    // returns from inside it. That leaves id holding the failing resource id for the code after
    // the block.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views beneath rootView, not rootView itself, so a matching
      // id on the root does not count.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase as they appear in the layout. Each constant must
      // match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.ivDownIcon;
      ImageView ivDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_own_photo;
      CircleImageView ivOwnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnPhoto == null) {
        break missingId;
      }

      id = R.id.llRankFilter;
      LinearLayout llRankFilter = ViewBindings.findChildViewById(rootView, id);
      if (llRankFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_own_name;
      TextView tvOwnName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnName == null) {
        break missingId;
      }

      id = R.id.tv_own_rank;
      TextView tvOwnRank = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnRank == null) {
        break missingId;
      }

      id = R.id.tv_own_value;
      TextView tvOwnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnValue == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvRankFilter;
      TextView tvRankFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvRankFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_tag_single_select;
      TagSingleSelectView viewTagSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTagSingleSelect == null) {
        break missingId;
      }

      id = R.id.waterMarkView;
      WaterMarkView waterMarkView = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkView == null) {
        break missingId;
      }

      // Lookups run in field-name order, and that order decides which id is reported. For example,
      // if both tv_now and tv_title are missing, tv_now is checked first, so the error names
      // tv_now.
      return new ActivityRankingBinding((CoordinatorLayout) rootView, appBar, btnBack,
          collapsingToolbar, ivDownIcon, ivOwnPhoto, llRankFilter, recyclerView, toolbar, topView,
          tvNow, tvOwnName, tvOwnRank, tvOwnValue, tvPre, tvRankFilter, tvTitle, viewTagSingleSelect,
          waterMarkView);
    }
    // getResourceName returns the full package:type/entry name, for example an id entry under the
    // app package. The message therefore names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
