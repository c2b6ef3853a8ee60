/*
 * Checks the single-entry screen reached by real taps: home, category list, category 0, then one
 * entry row. Each test builds that path afresh through entry(). It then reads views and advances
 * the main looper so the typed-out text can finish. It also clicks buttons and inspects the
 * analytics log lines, toasts and started intents that Screens and Robolectric's shadows expose.
 */
package com.daldabex.Pamahiin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J4 (from the entry), J14 to J18: one entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

	/** Opens entry N of category 0, by taps from the launcher. */
	private static Activity entry(int position) throws Exception {
		// Every call launches a new home screen, so nothing carries over between tests; position
		// indexes category 0's entries, which are Walis sa gabi, Salamin na nabasag and Payong sa
		// loob.
		Activity categories = Screens.tap(Screens.launch(), R.id.btnCategories);
		ActivitySubList entries = (ActivitySubList) ListScreensTest.tapRow(
				categories, (ListView) categories.findViewById(R.id.list_main), 0);
		return ListScreensTest.tapRow(entries, entries.getListView(), position);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the layout weight that sizes a chart bar; the cast throws ClassCastException if the
	 * bar's layout params are not LinearLayout ones.
	 */
	private static float weight(Activity screen, int id) {
		return ((LinearLayout.LayoutParams) screen.findViewById(id).getLayoutParams()).weight;
	}

	@Test
	public void plainEntryIsTypedOutWithItsVotesAndChart() throws Exception {
		Activity detail = entry(0);
		String content = "Huwag magwalis sa gabi, baka maitaboy ang suwerte palabas ng bahay.";

		assertEquals("Walis sa gabi", text(detail, R.id.txtTitle));
		// The voter count must be shown with a thousands separator.
		assertEquals("12,345", text(detail, R.id.txVotersCount));
		// After 150 ms the text must be a prefix shorter than 10 characters, so it appears
		// gradually rather than all at once.
		Screens.idle(30 * 5);
		assertTrue(content.startsWith(text(detail, R.id.txtDetail)));
		assertTrue(text(detail, R.id.txtDetail).length() < 10);
		// Waiting 30 ms for each of the text's 67 characters, 2010 ms in all, must leave the whole
		// text shown.
		Screens.idle(30 * content.length());
		assertEquals(content, text(detail, R.id.txtDetail));

		// Entry 0 splits its rates 67 to 33; the bars' weights share 9 between them, 6 and 3 here,
		// and 0 and 9 for entry 2.
		assertEquals("OO (67%)", text(detail, R.id.txRate_YES));
		assertEquals("Hindi (33%)", text(detail, R.id.txRate_NO));
		assertEquals(6f, weight(detail, R.id.imgBarYes), 0f);
		assertEquals(3f, weight(detail, R.id.imgBarNo), 0f);
		// This entry has no usage text, so both the usage value and its label must be gone from
		// the layout, not just blank.
		assertEquals(View.GONE, detail.findViewById(R.id.txtUsage).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.lblUsage).getVisibility());
		// The trailing comma anchors the id: az prints sorted key=value pairs separated by commas,
		// so /Detail/1010 would not match.
		assertTrue(Screens.lastHit().contains("&cd=/Detail/101,"));
		// AdView logs under that tag on each loadAd, so a non-empty log shows that the screen
		// requested an ad.
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
	}

	@Test
	public void taggedEntryIsShownAtOnceAsHtml() throws Exception {
		// Entry 1's content carries markup: it must be a Spanned at once, with no looper idling,
		// and its plain text must lack the tags.
		TextView content = (TextView) entry(1).findViewById(R.id.txtDetail);

		assertTrue(content.getText() instanceof Spanned);
		assertEquals("Ang nabasag na salamin ay pitong taon na malas.", content.getText().toString());
	}

	@Test
	public void voteCountThatIsNoNumberShowsThreeAndSmallShareRoundsDown() throws Exception {
		Activity detail = entry(2);

		// Entry 2's stored vote count is not a number, and the screen must still show 3 instead of
		// failing.
		assertEquals("3", text(detail, R.id.txVotersCount));
		assertEquals(0f, weight(detail, R.id.imgBarYes), 0f);
		assertEquals(9f, weight(detail, R.id.imgBarNo), 0f);
	}

	@Test
	public void shareOffersTheEntrysLink() throws Exception {
		Activity detail = entry(0);
		detail.findViewById(R.id.btnShare).performClick();

		// The click starts a chooser, so the SEND intent is read from the chooser's EXTRA_INTENT
		// extra.
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(detail.getString(R.string.share_title_detail), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The link is built from entry 0's id, 101, which the share event's label also carries.
		assertEquals("https://www.example.com/entry/101/", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(Screens.lastHit().contains("&ea=Share Detail, &ec=App, &el=101, &t=event"));
	}

	@Test
	public void voteIsTrackedAndThanked() throws Exception {
		Activity detail = entry(0);
		detail.findViewById(R.id.btnVote).performClick();

		assertTrue(Screens.lastHit().contains("&ea=Vote, &ec=App, &el=101, &t=event"));
		assertEquals("Thanks for the vote :)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateButtonsAreTrackedAndWiggle() throws Exception {
		Activity detail = entry(0);
		for (int id : new int[] {R.id.btnRateYes, R.id.btnRateNo}) {
			View button = detail.findViewById(id);
			button.performClick();
			// Each rate button gets a rotate animation for its wiggle, and both buttons show the
			// same thank-you toast.
			assertTrue(button.getAnimation() instanceof RotateAnimation);
			assertEquals("OK, salamat po sa vote :)", ShadowToast.getTextOfLatestToast());
		}
		// Each click logs one event, so Rate_Yes is second to last and Rate_No is last.
		assertTrue(Screens.hits().get(Screens.hits().size() - 2).contains("&ea=Rate_Yes, &ec=App, &el=101, &t=event"));
		assertTrue(Screens.lastHit().contains("&ea=Rate_No, &ec=App, &el=101, &t=event"));
	}

	@Test
	public void chartBarsWiggleWhenTapped() throws Exception {
		Activity detail = entry(0);
		for (int id : new int[] {R.id.imgBarYes, R.id.imgBarNo}) {
			View bar = detail.findViewById(id);
			bar.performClick();
			assertTrue(bar.getAnimation() instanceof RotateAnimation);
		}
	}

	@Test
	public void socialPageFromTheEntryIsTrackedAsDetail() throws Exception {
		Activity detail = entry(0);
		detail.findViewById(R.id.btnFB).performClick();

		assertEquals(detail.getString(R.string.message_open_fb), ShadowToast.getTextOfLatestToast());
		// This is the same social link as on the home screen, but the event's action and label
		// name detail.
		assertTrue(Screens.lastHit().contains("&ea=open FB page via detail, &ec=App, &el=detail, &t=event"));
		// No package com.facebook.katana is installed in this test, so the started intent carries
		// the plain web address.
		assertEquals("https://www.social-page.example/app-page/", shadowOf(detail).getNextStartedActivity().getDataString());
	}
}
