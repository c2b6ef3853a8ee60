/*
 * Checks what each tappable view on the home screen does. A fresh MainActivity is launched before
 * every test, and view() reads its shadow's started-activity queue one intent at a time. Store and
 * link actions are then repeated with Robolectric's activity checking on, so that starting an
 * unresolvable intent fails and the app's failure toast shows.
 */
package com.daldabex.Pamahiin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.animation.RotateAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J2 to J8: the home screen's taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private Activity home;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		home = Screens.launch();
		shadow = shadowOf(home);
	}

	/**
	 * Pops the next started intent off the shadow's queue, so each call consumes one; if nothing
	 * was started the null intent makes the test error.
	 */
	private Intent view(String data) {
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(data, intent.getDataString());
		return intent;
	}

	@Test
	public void relatedAppWigglesThenOpensItsStorePageOrSaysNoStoreIsThere() {
		View image = home.findViewById(R.id.imgRel3);
		image.performClick();

		// The related app's screen hit and its wiggle come at once, but the store intent is only
		// started once 150 ms have passed on the main looper.
		assertTrue(Screens.lastHit().contains("&cd=/RelatedApp/com.example.related.three,"));
		assertTrue(image.getAnimation() instanceof RotateAnimation);
		assertNull(shadow.getNextStartedActivity());
		Screens.idle(150);
		view("market://details?id=com.example.related.three");

		// With activity checking on, starting an intent that no installed activity resolves throws
		// ActivityNotFoundException, and the app must answer with this toast, leading space
		// included.
		shadowOf(home.getApplication()).checkActivities(true);
		image.performClick();
		Screens.idle(150);
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownRelatedTagFallsBackToTheFirstApp() {
		View image = home.findViewById(R.id.imgRel5);
		// Tag 9 names no related app, so the tap must fall back to the first app's package.
		image.setTag("9");
		image.performClick();
		Screens.idle(150);

		assertTrue(Screens.lastHit().contains("&cd=/RelatedApp/com.example.related.one,"));
		view("market://details?id=com.example.related.one");
	}

	@Test
	public void moreAppsOpensTheStoreSearchAfter700msOrSaysNoStoreIsThere() {
		home.findViewById(R.id.btnMoreApps).performClick();
		assertTrue(Screens.lastHit().contains("&cd=/MoreApps,"));
		// At 699 ms nothing has started and at 700 ms the search has, pinning the delay at exactly
		// 700 ms.
		Screens.idle(699);
		assertNull(shadow.getNextStartedActivity());
		Screens.idle(1);
		view("market://search?q=pub:Example Developer");

		// The more-apps image first logs its own RelatedApp hit, and within 750 ms a MoreApps hit
		// and the same store search follow.
		home.findViewById(R.id.imgMoreApps).performClick();
		assertTrue(Screens.lastHit().contains("&cd=/RelatedApp/more_apps,"));
		Screens.idle(750);
		assertTrue(Screens.lastHit().contains("&cd=/MoreApps,"));
		view("market://search?q=pub:Example Developer");

		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.btnMoreApps).performClick();
		Screens.idle(700);
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void socialPageOpensInTheBrowserOrInTheInstalledApp() {
		home.findViewById(R.id.btnFB).performClick();
		assertEquals(home.getString(R.string.message_open_fb), ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.lastHit().contains("&ea=open FB page, &ec=App, &el=home, &t=event"));
		view("https://www.social-page.example/app-page/");

		// Installing an enabled package named com.facebook.katana makes the same tap open the fb
		// link form, which wraps the web address in href.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		facebook.applicationInfo.enabled = true;
		shadowOf(home.getPackageManager()).installPackage(facebook);
		home.findViewById(R.id.btnFB).performClick();
		view("fb://facewebmodal/f?href=https://www.social-page.example/app-page/");
	}

	@Test
	public void categoriesButtonOpensTheCategoryList() throws Exception {
		assertTrue(Screens.tap(home, R.id.btnCategories) instanceof CategoryList);
	}

	@Test
	public void rateOpensTheStoreOrSaysNoStoreIsThere() {
		home.findViewById(R.id.btnRate).performClick();
		// Rating opens the app's own store page and then shows the rate message toast.
		view("market://details?id=com.daldabex.Pamahiin");
		assertEquals(home.getString(R.string.rate_message), ShadowToast.getTextOfLatestToast());

		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.btnRate).performClick();
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void siteTextOpensThatAddress() {
		home.findViewById(R.id.txtSite).performClick();
		view("http://www.example.com");
	}

	@Test
	public void shareOffersAChooserOfTheAppsText() {
		home.findViewById(R.id.btnShareHome).performClick();
		// Sharing wraps its SEND intent in a chooser titled Share using; the plain-text subject
		// and body come from string resources.
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(home.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.share_home), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
