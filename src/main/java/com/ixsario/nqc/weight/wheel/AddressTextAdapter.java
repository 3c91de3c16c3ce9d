/*
 * Wheel adapter that shows each string of the list it is given in the tempValue text view of
 * item_birth_year. It reads the count and the text from that list instance on every call, not from
 * a copy.
 */
package com.ixsario.nqc.weight.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixsario.nqc.R;

import java.util.ArrayList;

public class AddressTextAdapter extends AbstractWheelTextSSAdapter {
	ArrayList<String> list;

	public AddressTextAdapter(Context context, ArrayList<String> list, int currentItem,
							  int maxsize, int minsize) {
		super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
		this.list = list;

		setItemTextResource(R.id.tempValue);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		// Concatenating with "" turns a null element into the text "null".
		return list.get(index)+"";
	}
}
