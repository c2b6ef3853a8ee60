/*
 * Starts the app as its launcher would, through Screens, and checks the first screen three ways:
 * it is MainActivity, its categories button is visible, and the last analytics log line is the
 * home screen's view hit.
 */
package com.daldabex.Pamahiin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1, and what the README's start command runs: the app from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startShowsTheHomeScreenAndTracksIt() throws Exception {
		Activity home = Screens.launch();

		assertTrue(home instanceof MainActivity);
		assertTrue(home.findViewById(R.id.btnCategories).isShown());
		// The keys come out sorted because az merges each hit into a TreeMap before logging it, so
		// &cd precedes &t and &tid.
		assertEquals("{&cd=/, &t=appview, &tid=UA-00000000-1}", Screens.lastHit());
		System.out.println("Home screen is up: " + home.getComponentName().getClassName());
	}
}
