// Stand-in for the ad SDK's banner view, which no registry here serves: a plain empty view for the
// layouts. It loads and shows no ads; it only logs each request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "request loaded; no ad is shown");
	}

	/**
	 * Empty here, unlike the SDK's, which pauses ad work.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
