// Stand-in for the analytics library's entry class (its obfuscated name kept), which no registry
// here serves: one instance per process, handing out trackers. Nothing leaves the machine.
package com.google.a.a.a;

import android.content.Context;

public class aj {
	private static aj instance;

	public static synchronized aj a(Context context) {
		if (instance == null) {
			instance = new aj();
		}
		return instance;
	}

	/** A switch that the app turns off; the stand-in sends nothing either way. */
	public void a(boolean on) {
	}

	public az a(String trackingId) {
		return new az(trackingId);
	}
}
