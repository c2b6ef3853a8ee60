/*
 * Holds the app-wide analytics tracker that every activity reaches by casting getApplication().
 * onCreate reads the tracking id from the gaid string resource before initAnalytics builds tracker
 * from it. trackScreen and trackEvent both send through tracker, so they depend on onCreate having
 * run, which Android does before any activity is created.
 */
package com.daldabex.Pamahiin;

import android.app.Application;

import com.google.a.a.a.aj;
import com.google.a.a.a.ap;
import com.google.a.a.a.az;
import com.google.a.a.a.r;

public class FedApplication extends Application {

	private static aj analyticsInstance;
	az tracker  = null;
	aj analytics;
	private String trackingId = "";
	
	private void initAnalytics(){
		analyticsInstance = aj.a(this);
		r.a().a(5);
		
		analytics = aj.a(getApplicationContext());
		analytics.a(false);
		
		tracker = analytics.a(this.trackingId);
		
	}
	public void trackScreen( String screenName ) {
        tracker.a("&t", "appview");
        tracker.a("&cd", screenName);
        tracker.a(ap.b()
                .a());		
	}
	/**
	 * value may be null; every caller here passes null.
	 */
	public void trackEvent( String category, String action, String label, Long value ) {		
        tracker.a(ap.a(category, action, label, value)
                .a());		
	}

	@Override
	public void onCreate() {
		this.trackingId = this.getResources().getString(R.string.gaid);
		super.onCreate();
		this.initAnalytics();
	}

}
