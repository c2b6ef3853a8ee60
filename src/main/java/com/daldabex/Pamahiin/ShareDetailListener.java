/*
 * Share button handler for ActivityDetail. It builds a plain-text ACTION_SEND whose text is the
 * url_share_detail resource followed by the entry's jokeId and a slash, shows a chooser, then logs
 * a Share Detail event. jokeId and app are both set in onCreate before this listener is attached.
 */
package com.daldabex.Pamahiin;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

class ShareDetailListener implements View.OnClickListener {
	final ActivityDetail detail;

	ShareDetailListener(ActivityDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Go Share
		Resources resources = this.detail.getResources();
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);		
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_title_detail));
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
				resources.getString(R.string.url_share_detail) + this.detail.jokeId + "/");
		
		this.detail.startActivity(Intent.createChooser(shareIntent, "Share using"));
	    this.detail.app.trackEvent( "App", "Share Detail", this.detail.jokeId, null );
		
	}
}
