/*
 * Binds the activity_group_data layout, which combines a header, a search field, a tag selector, a
 * list with pull-to-refresh, an empty-state text and a set of TextViews for summary figures and
 * trends. bind looks up every required child in alphabetical order of id name and only constructs
 * the object once all of them are found. The inflate overloads load the layout and funnel into
 * bind. After construction the object is a read-only holder of view references with no behaviour
 * of its own.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.selectView.TagSingleSelectView;

public final class ActivityGroupDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateView;

  @NonNull
  public final EditText etSearch;

  /**
   * The header is a nested binding, unlike the neighbouring fields, which are plain views.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found independently of recyclerView. bind checks only that both ids exist beneath the root,
   * not how the two are nested.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as TagSingleSelectView, so bind fails with a ClassCastException if the view under this
   * id is of another class.
   */
  @NonNull
  public final TagSingleSelectView tagSingleSelectView;

  @NonNull
  public final TextView tvCompareYesterdayTag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOntimeNum;

  @NonNull
  public final TextView tvOntimeScale;

  @NonNull
  public final TextView tvOntimeTrend;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTrend;

  @NonNull
  public final TextView tvOverOrderNum;

  @NonNull
  public final TextView tvOverTrend;

  @NonNull
  public final TextView tvScaleTrend;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTotalPeople;

  /**
   * The parameter order matches the order of lookups in bind, and every argument is expected to be
   * non-null. bind is the only caller.
   */
  private ActivityGroupDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateView, @NonNull EditText etSearch,
      @NonNull LayoutHeadBarBinding head, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TagSingleSelectView tagSingleSelectView,
      @NonNull TextView tvCompareYesterdayTag, @NonNull TextView tvDate,
      @NonNull TextView tvOntimeNum, @NonNull TextView tvOntimeScale,
      @NonNull TextView tvOntimeTrend, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderTrend, @NonNull TextView tvOverOrderNum,
      @NonNull TextView tvOverTrend, @NonNull TextView tvScaleTrend,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvTotalPeople) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.etSearch = etSearch;
    this.head = head;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagSingleSelectView = tagSingleSelectView;
    this.tvCompareYesterdayTag = tvCompareYesterdayTag;
    this.tvDate = tvDate;
    this.tvOntimeNum = tvOntimeNum;
    this.tvOntimeScale = tvOntimeScale;
    this.tvOntimeTrend = tvOntimeTrend;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTrend = tvOrderTrend;
    this.tvOverOrderNum = tvOverOrderNum;
    this.tvOverTrend = tvOverTrend;
    this.tvScaleTrend = tvScaleTrend;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTotalPeople = tvTotalPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater. Attachment, when requested, is the explicit
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failure at any lookup skips the rest. For example, if tv_date is missing, the block is
    // left with id equal to R.id.tv_date, and none of the later TextViews is looked up.
    missingId: {
      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.et_search;
      // EditText is a TextView subclass, so the lookup result must really be an EditText. A plain
      // TextView under et_search would fail this assignment with a ClassCastException.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Wrapping happens immediately, so the nested header binding exists before the list views
      // are looked up.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_single_select_view;
      TagSingleSelectView tagSingleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tagSingleSelectView == null) {
        break missingId;
      }

      id = R.id.tv_compare_yesterday_tag;
      TextView tvCompareYesterdayTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareYesterdayTag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ontime_num;
      TextView tvOntimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeNum == null) {
        break missingId;
      }

      id = R.id.tv_ontime_scale;
      TextView tvOntimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeScale == null) {
        break missingId;
      }

      id = R.id.tv_ontime_trend;
      TextView tvOntimeTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeTrend == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_trend;
      TextView tvOrderTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTrend == null) {
        break missingId;
      }

      id = R.id.tv_over_order_num;
      TextView tvOverOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOverOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_over_trend;
      TextView tvOverTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOverTrend == null) {
        break missingId;
      }

      id = R.id.tv_scale_trend;
      TextView tvScaleTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTrend == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_people;
      TextView tvTotalPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPeople == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. The remaining
      // arguments follow the constructor's order exactly. Since most of them are TextViews, a
      // swapped pair would still compile, so any reordering must be matched on both sides.
      return new ActivityGroupDataBinding((LinearLayout) rootView, emptyStateView, etSearch,
          binding_head, recyclerView, refreshLayout, tagSingleSelectView, tvCompareYesterdayTag,
          tvDate, tvOntimeNum, tvOntimeScale, tvOntimeTrend, tvOrderNum, tvOrderTrend,
          tvOverOrderNum, tvOverTrend, tvScaleTrend, tvSummaryTitle, tvTotalPeople);
    }
    // Reached only via break, so id holds the id of the first missing view in lookup order and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
