/*
 * An ArrayAdapter of strings that hides the first item from the drop-down list by returning a
 * zero-height, GONE TextView for position 0, while the closed view draws any item in black text.
 */
package com.zenlano.android.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ArrayAdapter that allows the first element in the list to be hidden from the user
 */
public class HiddenElementAdapter extends ArrayAdapter<String> {
	final Context _context;
	
	public HiddenElementAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		_context = context;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// With a null context nothing is hidden. The other rows pass null instead of convertView,
		// so the bare placeholder made for position 0 is never reused as a visible row.
		if (position == 0 && _context != null) {
			final TextView result = new TextView(_context);
			result.setHeight(0);
			result.setVisibility(View.GONE);
			return result;
		}
		else
			return super.getDropDownView(position, null, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (view instanceof TextView) {
			((TextView)view).setTextColor(Color.BLACK);
		}
		return view;
	}
}
