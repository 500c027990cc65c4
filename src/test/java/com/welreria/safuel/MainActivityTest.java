/*
 * Starts the activity with no network and checks that it opens on page 0. It also checks that
 * start-up leaves the seeded row counts in the petrol, diesel and station tables. Each pager
 * position must give its fragment type with that page's key view in the layout.
 */
package com.welreria.safuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.welreria.safuel.db.FuelDataProvider;
import com.welreria.safuel.ui.FuelListFragment;
import com.welreria.safuel.ui.GraphFragment;
import com.welreria.safuel.ui.NotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Counts every row behind uri. It assumes query returns a cursor and closes it so no cursor is
	 * left open across assertions.
	 */
	private static int count(MainActivity activity, Uri uri) {
		Cursor c = activity.getContentResolver().query(uri, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void startSeedsTheDatabaseAndPagesThroughTheThreeFragments() {
		// Offline, so no sync adds rows and the counts below come from the seed alone.
		MainActivity activity = Harness.start(false);

		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(Harness.page(activity, 0) instanceof FuelListFragment);
		assertEquals(62, count(activity, FuelDataProvider.Petrol.CONTENT_URI));
		assertEquals(64, count(activity, FuelDataProvider.Diesel.CONTENT_URI));
		assertEquals(5, count(activity, FuelDataProvider.FuelStation.CONTENT_URI));

		// findViewById on the activity searches every attached page, so each page's view is found
		// once Harness.page has shown it.
		assertNotNull(activity.findViewById(R.id.SCHEDULE));
		assertTrue(Harness.page(activity, 1) instanceof GraphFragment);
		assertNotNull(activity.findViewById(R.id.chart));
		assertTrue(Harness.page(activity, 2) instanceof NotificationFragment);
		assertNotNull(activity.findViewById(R.id.cbNotifications));
	}
}
