/*
 * A base adapter that turns wheel items into text views. getItem fetches or reuses an item view,
 * finds its TextView, and fills in the subclass's text, sizing it by whether the index is
 * currentItem. getView builds a new item view when none is passed for reuse, and getTextView
 * locates the text inside it. An item layout is usable when it holds a TextView at
 * itemTextResource. Observers handed to the register methods are kept in datasetObservers.
 */
package com.ixsario.nqc.weight.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text item base for the wheel. Each item is inflated from itemResource (a plain TextView when it
 * is 0); its text goes into the TextView itemTextResource, or into the root when that id is 0 and
 * the root is a TextView. The item at currentItem gets text size maxsize, the others minsize.
 * getItemsCount and getItemText are left to the subclass.
 */
public abstract class AbstractWheelTextSSAdapter implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int itemTextResource;
    protected int currentItem;
    protected int maxsize;
    protected int minsize;
    private List<DataSetObserver> datasetObservers = new ArrayList<>();

    protected AbstractWheelTextSSAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                         int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
        // Created once here so that every inflation reuses it.
        inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // A passed view is reused as it is; a new one is built only when none is passed.
            convertView = getView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            // The size is set on every call because a reused view may carry the other size. For
            // example, with currentItem 2, maxsize 18 and minsize 14, index 2 gets 18 and index 3
            // gets 14, both in sp.
            textView.setTextSize(index == currentItem ? maxsize : minsize);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            // Only the text is cleared; the size and other settings stay from the view's last use.
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }

    private View getView(ViewGroup parent) {
        if (itemResource == 0) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }
        // Inflating against parent gives the root its layout params from parent, while false keeps
        // it detached.
        return inflater.inflate(itemResource, parent, false);
    }

    private TextView getTextView(View view) {
        if (itemTextResource == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        View textView = view.findViewById(itemTextResource);
        return textView instanceof TextView ? (TextView) textView : null;
    }
}
