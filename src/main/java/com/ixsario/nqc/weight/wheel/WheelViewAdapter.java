package com.ixsario.nqc.weight.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies wheel items indexed from 0 to getItemsCount() - 1. getItem may be passed an earlier
 * view to reuse, and getEmptyItem supplies views for positions that have no data. Observers are
 * notified when the data changes.
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
    int getItemsCount();
    
    /**
     * Get a View that displays an item at the specified position in data set
     * @param index the item index
     * @param view the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the item view
     */
    View getItem(int index, View view, ViewGroup parent);
    
    /**
     * Get a View that displays the data at the specified position in data set
     * @param view the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the item view
     */
    View getEmptyItem(View view, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this 
     * adapter via registerDataSetObserver(DataSetObserver).
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
