/*
 * Builds one child view per adapter item and keeps tap selection in the adapter's own selected
 * set, which both the layout and the adapter read and change. setAdapter registers this layout as
 * the adapter's change listener and builds at once. From then on, each notifyDataChanged or
 * setSelectedList call rebuilds every child through onChanged. Taps go to onTagTapped, which
 * changes the shared set, flips the view's selected state and reports to the adapter and then to
 * the optional click listener.
 */
package com.evsatro.views.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap selects or clears a tag (the view's selected state
 * shows it) and reports it to the adapter's onSelected / unSelected. With setMaxSelectCount(1) a
 * tap on another tag moves the selection; with a larger count, taps beyond it are ignored.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    /**
     * Any value of 0 or less lifts the limit, because onTagTapped checks maxSelectCount <= 0; -1
     * is the default.
     */
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** At most count tags can be selected at once; 0 or less means no limit. */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registering before the first build means later notifyDataChanged calls rebuild this
        // layout; the adapter must not be null here.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        Set<Integer> selected = adapter.getSelectedList();
        int count = adapter.getCount();
        // Prunes the adapter's own set so no selection points past the new list: with count 3, a
        // stored position 5 is removed, and it stays gone if the list grows again.
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) it.remove();
        }
        List<Integer> toSelect = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            // The final local position gives each listener its own index rather than the loop
            // variable.
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
            if (selected.contains(i)) {
                tagView.setSelected(true);
                toSelect.add(i);
            }
        }
        // onSelected waits until every child is added. Children are added in item order after
        // removeAllViews, so getChildAt(position) is that item's view.
        for (int position : toSelect) {
            adapter.onSelected(position, getChildAt(position));
        }
    }

    @SuppressWarnings("unchecked")
    private void onTagTapped(View tagView, int position) {
        Set<Integer> selected = adapter.getSelectedList();
        if (selected.contains(position)) {
            selected.remove(position);
            tagView.setSelected(false);
            adapter.unSelected(position, tagView);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            // With a limit of 1 and one tag selected, the old tag is cleared and reported through
            // unSelected before the new one is selected. For example, with 2 selected, a tap on 4
            // gives unSelected(2) and then onSelected(4).
            int previous = selected.iterator().next();
            selected.clear();
            View previousView = getChildAt(previous);
            previousView.setSelected(false);
            adapter.unSelected(previous, previousView);
            selected.add(position);
            tagView.setSelected(true);
            adapter.onSelected(position, tagView);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            // Reached only under the limit. With a limit of 3 and 3 selected, a tap on a fourth
            // tag changes nothing here.
            selected.add(position);
            tagView.setSelected(true);
            adapter.onSelected(position, tagView);
        }
        // The click listener hears every tap, including one the limit ignored; its boolean result
        // is not used.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
