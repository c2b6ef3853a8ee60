/*
 * Vote button handler for ActivityDetail: logs a Vote event labelled with the entry's jokeId
 * through the application tracker and shows a short thank-you toast.
 */
package com.daldabex.Pamahiin;

import android.view.View;
import android.widget.Toast;

class VoteClickListener implements View.OnClickListener {
	final ActivityDetail detail;

	VoteClickListener(ActivityDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
	    this.detail.app.trackEvent( "App", "Vote", this.detail.jokeId, null );
		
      Toast.makeText(this.detail.getApplicationContext(),
      		"Thanks for the vote :)",
      		Toast.LENGTH_SHORT).show();
		
	}
}
