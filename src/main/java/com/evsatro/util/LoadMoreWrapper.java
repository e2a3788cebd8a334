/*
 * Wraps any RecyclerView adapter. Positions below the inner adapter's count are delegated to it
 * unchanged, and the one extra last position is the footer, marked by a reserved view type. The
 * constructor's observer forwards the inner adapter's notifications, setLoadState rebinds only the
 * footer, and a GridLayoutManager gets a span lookup so the footer fills a row. Callers set the
 * wrapper on the RecyclerView and keep feeding data to the inner adapter.
 */
package com.evsatro.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingyun.distributor.R;

import java.util.List;

/**
 * Wraps a list adapter and adds a footer row (layout_refresh_footer) that shows the paging state:
 * LOADING shows the spinner, LOADING_COMPLETE hides it and keeps the row's height, LOADING_END
 * shows the "no more" line.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // These states are instance fields, read as wrapper.LOADING and so on. Any other value binds
    // like LOADING_COMPLETE.
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    // The inner adapter must not use this value as a view type of its own, because
    // onCreateViewHolder would then build footer holders for those rows.
    private static final int TYPE_FOOTER = 0x7f0f0f0f;

    private final RecyclerView.Adapter adapter;
    // Because the wrapper starts at LOADING_COMPLETE, a new list shows an empty footer that still
    // keeps its height.
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Changes announced by the inner adapter reach the RecyclerView too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // The footer comes after the inner rows, so their positions are the same in the wrapper.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public int getLoadState() {
        return loadState;
    }

    // The footer is always at getItemCount() - 1. With no inner rows, that is position 0.
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 inner rows getItemCount is 11, so position 10 is the footer and
        // positions 0 to 9 go to the inner adapter.
        if (position + 1 == getItemCount()) return TYPE_FOOTER;
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides footer binding, so a recycled footer
        // holder is always bound by bindFooter.
        if (holder instanceof FootViewHolder) {
            bindFooter((FootViewHolder) holder);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The footer ignores payloads and rebinds fully, while inner rows receive their payloads.
        if (holder instanceof FootViewHolder) {
            bindFooter((FootViewHolder) holder);
        } else {
            adapter.onBindViewHolder(holder, position, payloads);
        }
    }

    private void bindFooter(FootViewHolder footer) {
        if (loadState == LOADING) {
            footer.pbLoading.setVisibility(View.VISIBLE);
            footer.tvLoading.setVisibility(View.VISIBLE);
            footer.llEnd.setVisibility(View.GONE);
        } else if (loadState == LOADING_END) {
            footer.pbLoading.setVisibility(View.GONE);
            footer.tvLoading.setVisibility(View.GONE);
            footer.llEnd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the spinner and text measured, so the row stays as
            // tall as while loading and the list does not jump.
            footer.pbLoading.setVisibility(View.INVISIBLE);
            footer.tvLoading.setVisibility(View.INVISIBLE);
            footer.llEnd.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set at attach time gets this lookup. It replaces any
        // lookup the manager had, so each inner row takes one span.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The footer spans the whole row of a grid.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with 3 spans the footer returns 3 and fills its row alone.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoading;
        final TextView tvLoading;
        final LinearLayout llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }
    }
}
