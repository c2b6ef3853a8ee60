/*
 * Checks the category list and the entry list reached from one of its rows. Each test opens the
 * category list by tapping from a fresh home screen. rows() and tapRow() are also used by
 * DetailScreenTest, which reaches entries the same way; tapRow follows a row tap to the activity
 * it started.
 */
package com.daldabex.Pamahiin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J9 to J13: the category list and one category's entries. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	private Activity categories;

	@Before
	public void openCategories() throws Exception {
		categories = Screens.tap(Screens.launch(), R.id.btnCategories);
	}

	/**
	 * Takes each adapter item's toString; for the category list that is the name plus a trailing
	 * space and, once counts are on, the count in brackets.
	 */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i).toString());
		}
		return rows;
	}

	/** Taps row N and starts the screen that the tap opened. */
	static Activity tapRow(Activity from, ListView list, int position) throws Exception {
		// The shadow fires the list's item click listener for that row, and the intent it started
		// is then built into a live activity.
		shadowOf(list).performItemClick(position);
		return Screens.start(shadowOf(from).getNextStartedActivity());
	}

	private ListView list() {
		return (ListView) categories.findViewById(R.id.list_main);
	}

	@Test
	public void categoryListShowsNamesWithoutCountsInAlternatingRows() {
		assertEquals(List.of("Bahay ", "Hayop ", "Paglalakbay "), rows(list()));
		ListAdapter adapter = list().getAdapter();
		// Even and odd rows must get different solid background colours.
		assertEquals(Color.parseColor("#DFE8D4"), ((ColorDrawable) adapter.getView(0, null, list()).getBackground()).getColor());
		assertEquals(Color.parseColor("#E0DFE3"), ((ColorDrawable) adapter.getView(1, null, list()).getBackground()).getColor());
		assertTrue(Screens.lastHit().contains("&cd=/CategoryList,"));
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
	}

	@Test
	public void menuOrVolumeDownShowsCountsFromThenOn() {
		// An unrelated key is not handled: onKeyUp returns false and the rows still show no
		// counts.
		assertFalse(categories.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		assertEquals("Bahay ", rows(list()).get(0));

		// A full down-and-up pair of volume down turns counts on; 3, 2 and 2 match the entry
		// numbers, for example Bahay's three entries in the entry list test.
		categories.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		categories.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(List.of("Bahay (3)", "Hayop (2)", "Paglalakbay (2)"), rows(list()));

		categories.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		categories.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// Menu afterwards leaves the counts on, so these keys switch counts on but never off.
		assertEquals(List.of("Bahay (3)", "Hayop (2)", "Paglalakbay (2)"), rows(list()));
	}

	@Test
	public void categoryRowOpensItsEntries() throws Exception {
		Activity entries = tapRow(categories, list(), 1);

		assertTrue(entries instanceof ActivitySubList);
		// The sublist_id extra is the tapped row's position, and sublist_title is the row's name
		// with its trailing space.
		assertEquals(1, entries.getIntent().getIntExtra("sublist_id", -1));
		assertEquals("Hayop ", entries.getIntent().getStringExtra("sublist_title"));
	}

	@Test
	public void entryListShowsTheCategoryAndItsTitles() throws Exception {
		ActivitySubList entries = (ActivitySubList) tapRow(categories, list(), 0);

		assertEquals("Bahay ", ((TextView) entries.findViewById(R.id.txtSubList)).getText().toString());
		// The category screen hit uses the same name, trailing space included, right before the
		// comma.
		assertTrue(Screens.lastHit().contains("&cd=/category/Bahay ,"));
		assertEquals(List.of("Walis sa gabi", "Salamin na nabasag", "Payong sa loob"), rows(entries.getListView()));
	}

	@Test
	public void entryRowOpensTheEntry() throws Exception {
		ActivitySubList entries = (ActivitySubList) tapRow(categories, list(), 2);
		Intent detail = tapRow(entries, entries.getListView(), 1).getIntent();

		// The detail intent carries the tapped title, its position and the whole entry list as a
		// serialized List of HashMap rows, so row 1 of category 2 has id 302.
		assertEquals("Kumakati ang palad", detail.getStringExtra("joke_title"));
		assertEquals(1, detail.getIntExtra("position", -1));
		assertEquals("302", ((HashMap) ((List) detail.getSerializableExtra("sublist")).get(1)).get("id"));
	}
}
