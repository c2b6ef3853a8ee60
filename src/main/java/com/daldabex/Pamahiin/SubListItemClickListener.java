/*
 * Opens ActivityDetail for a tapped row, sending the whole items list of maps as a Serializable
 * extra together with the row text and position. ActivityDetail reads its entry back by that
 * position, which matches because items and titles were filled in the same order.
 */
package com.daldabex.Pamahiin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SubListItemClickListener implements AdapterView.OnItemClickListener {
	final ActivitySubList list;

	SubListItemClickListener(ActivitySubList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> list_view, View view,
			int position, long id) {
    	final TextView textView = (TextView) view;
    	
    	String jokeTitle = (String) textView.getText();
    	Intent intent = new Intent(this.list.getApplicationContext(), ActivityDetail.class);
    	intent.putExtra("sublist", this.list.items);
    	intent.putExtra("joke_title", jokeTitle);
    	intent.putExtra("position", position);
    	
    	this.list.startActivity(intent);
		
	}
}
