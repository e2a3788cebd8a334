package com.evsatro.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The Java layer under BaseCommonAdapter. Its convert takes the item as a Java type, so a Kotlin
 * subclass may declare the item nullable or not; the row is bound in bindItem.
 */
public abstract class BaseCommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseCommonViewHolder> {

    public BaseCommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCommonQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseCommonViewHolder holder, T item) {
        bindItem(holder, item);
    }

    protected abstract void bindItem(@NonNull BaseCommonViewHolder holder, T item);
}
