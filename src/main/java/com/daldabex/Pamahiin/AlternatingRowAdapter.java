/*
 * Array adapter that colours each row background by whether its position is odd or even, on top of
 * the view the base adapter builds.
 */
package com.daldabex.Pamahiin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class AlternatingRowAdapter extends ArrayAdapter {	
	final CategoryList list;

	AlternatingRowAdapter(CategoryList list, Context context, int id, List categories) {
		super(context, id, categories);
		this.list = list;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {   
		View view = super.getView( position, convertView, parent );

		// Odd positions (1, 3, ...) get the grey tone and even ones, including 0, the green one.
		// The colour is set on every call because a recycled convertView keeps the previous row's
		// background.
		if( (position % 2) == 1 ) {
			view.setBackgroundColor( Color.parseColor("#E0DFE3"));
		} else {
			view.setBackgroundColor( Color.parseColor("#DFE8D4"));
		}
		return view;
	}
}
