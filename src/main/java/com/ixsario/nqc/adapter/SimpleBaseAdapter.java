/*
 * Generic BaseAdapter that holds a context and a backing list, which subclasses read directly in
 * getView. Count and item come from the list, and the id of an item is simply its position. Each
 * mutator changes the list and then calls notifyDataSetChanged so that the attached view
 * refreshes.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleBaseAdapter<T> extends BaseAdapter {
    public Context context;
    /**
     * The empty default list is replaced by the constructor argument, so allList is whatever
     * reference the caller passed.
     */
    public List<T> allList = new ArrayList<>();

    public SimpleBaseAdapter(Context context, List<T> allList) {
        this.context = context;
        this.allList = allList;
    }

    public List<T> getAllList() {
        return allList;
    }

    /**
     * Replaces the stored reference with data rather than appending to it. addList is the method
     * that appends into the current list.
     */
    public void addAll(List<T> data) {
        allList = data;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        allList.addAll(list);
        notifyDataSetChanged();
    }

    public void deletItem(int position) {
        // remove(int) throws IndexOutOfBoundsException for a position outside the list.
        allList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public T getItem(int position) {
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null here. Each subclass in these files overrides getView to build its rows.
        return null;
    }
}
