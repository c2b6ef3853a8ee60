/*
 * Drives the app the way a user does, from the launcher activity onward through taps, and gives
 * tests a controlled clock and the logged analytics hits. launch and tap both hand their intent to
 * start, which builds the named activity through Robolectric. idle moves the paused main looper
 * forward so delayed tasks run, and hits and lastHit read what az logged.
 */
package com.daldabex.Pamahiin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as its user does: from the manifest's launcher, by taps, to the next screen. */
final class Screens {

	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Returns the intent for the manifest's launcher activity; with none declared it is null
		// and start throws NullPointerException.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return start(launcher);
	}

	/** Starts the screen that the given intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws ClassNotFoundException {
		// Only explicit intents work here: an intent with no component, such as a VIEW intent,
		// throws NullPointerException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its views exist and its listeners are set.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the view and starts the screen that the tap opened. */
	static Activity tap(Activity from, int id) throws ClassNotFoundException {
		from.findViewById(id).performClick();
		// Pops the queue; if the tap started nothing the intent is null and start throws.
		return start(shadowOf(from).getNextStartedActivity());
	}

	static void idle(long millis) {
		// Advances the main looper's clock, running every task that falls due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** The hits that the analytics stand-in logged, oldest first. */
	static List<String> hits() {
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			hits.add(item.msg);
		}
		return hits;
	}

	static String lastHit() {
		List<String> hits = hits();
		// Throws IndexOutOfBoundsException when nothing has been logged yet.
		return hits.get(hits.size() - 1);
	}

	private Screens() {
	}
}
