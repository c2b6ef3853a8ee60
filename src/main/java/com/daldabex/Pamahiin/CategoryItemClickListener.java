/*
 * Opens ActivitySubList for a tapped category, passing the row position as sublist_id and the row
 * text as sublist_title. The position must match the number in the raw resource name: the first
 * row opens sublist_0.
 */
package com.daldabex.Pamahiin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryList list;

	CategoryItemClickListener(CategoryList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	this.list.listView.getItemAtPosition(position);
    	Intent intent = new Intent(this.list.getApplicationContext(), ActivitySubList.class);
    	intent.putExtra("sublist_id", position);
    	intent.putExtra("sublist_title", ((TextView) view).getText());
    	
    	this.list.startActivity(intent);
    }
}
