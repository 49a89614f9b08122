package com.renlabex.commen.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; changing the list does not notify, callers do.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * getList returns this list itself, so changes made through it also go unnotified.
     */
    protected List<T> mList = new ArrayList<>();

    public List<T> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
    }

    public void append(T item) {
        mList.add(item);
    }

    public void appendToList(List<T> list) {
        mList.addAll(list);
    }

    public void appendToList(List<T> list, int position) {
        // position must lie in 0..size, else addAll throws.
        mList.addAll(position, list);
    }

    /**
     * Null for a position outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    public void replaceItem(int position, T item) {
        // Out-of-range positions are ignored rather than thrown.
        if (position >= 0 && position < mList.size()) {
            mList.set(position, item);
        }
    }
}
