/*
 * Checks the content provider's table and single-row URIs on all three tables, and
 * FuelDatabase.getFuelStations ordered by LocationHelper.buildDistanceQuery. A row URI must honour
 * an extra selection on update and delete, must refuse inserts, and an unknown path must throw.
 * The station list runs nearest first with a distance that matches a great-circle figure.
 */
package com.welreria.safuel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welreria.safuel.location.LocationHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuelDataProviderTest {
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	private int count(Uri uri) {
		Cursor c = cr.query(uri, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void rowUrisQueryUpdateAndDeleteOneRowOfEachTable() {
		// Each pair is a table path and a text column the test writes through it.
		String[][] tables = { { "petrol", "Date" }, { "diesel", "Date" }, { "fuelstation", "station_name" } };
		for (String[] table : tables) {
			Uri uri = Uri.parse("content://com.welreria.safuel.db.FuelContentProvider/" + table[0]);
			int seeded = count(uri);
			ContentValues cv = new ContentValues();
			cv.put(table[1], "a");
			// insert returns the new row's URI; a count of 1 on it shows that URI selects that row
			// alone.
			Uri row = cr.insert(uri, cv);
			assertEquals(seeded + 1, count(uri));
			assertEquals(1, count(row));

			cv.put(table[1], "b");
			// The selection is applied together with the row id, so a value that does not match
			// updates nothing.
			assertEquals(0, cr.update(row, cv, table[1] + " = ?", new String[] { "x" }));
			assertEquals(1, cr.update(row, cv, null, null));
			Cursor c = cr.query(row, new String[] { table[1] }, null, null, null);
			c.moveToFirst();
			assertEquals("b", c.getString(0));
			c.close();

			// Deleting by the old value "a" removes nothing, which shows both that the update
			// stuck and that the selection still filters.
			assertEquals(0, cr.delete(row, table[1] + " = ?", new String[] { "a" }));
			assertEquals(1, cr.delete(row, table[1] + " = ?", new String[] { "b" }));
			assertEquals(seeded, count(uri));
			// A row URI is only for reading, updating and deleting; insert must throw
			// IllegalArgumentException.
			try {
				cr.insert(row, cv);
				fail("insert through a row uri");
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// "stations" matches no table path, so even a query throws.
			count(Uri.parse("content://com.welreria.safuel.db.FuelContentProvider/stations"));
			fail("unknown uri");
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Haversine distance on a 6371 km sphere. For example, (-29.80, 31.00) to (-29.8587, 31.0218)
	 * gives about 6.86 km.
	 */
	private static double greatCircleKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a));
	}

	@Test
	public void nearestStationsComeFirstWithTheirDistance() {
		FuelDatabase db = new FuelDatabase(RuntimeEnvironment.getApplication());
		List<String> near = db.getFuelStations(LocationHelper.buildDistanceQuery(-29.80, 31.00));
		assertEquals(5, near.size());
		// Each entry reads "<type> - <name>", then a line with the distance and "KM".
		String[] first = near.get(0).split("\n");
		assertEquals("1 - Durban", first[0]);
		double km = Double.parseDouble(first[1].replace("KM", ""));
		// The 0.01 km tolerance matches a distance printed to two decimals.
		assertEquals(greatCircleKm(-29.80, 31.00, -29.8587, 31.0218), km, 0.01);
		// The fifth and last of the seeded stations is the farthest from the query point.
		assertTrue(near.get(4).startsWith("1 - Cape Town"));

		// Six stations are placed 0.01° of latitude apart, going south from -33.96. The first, i =
		// 0, sits exactly on the point queried next.
		for (int i = 0; i < 6; i++) {
			ContentValues cv = new ContentValues();
			cv.put("station_type", 3);
			cv.put("station_name", "Gqeberha " + i);
			StaticData.injectLocationValues(cv, String.valueOf(-33.96 - i / 100.0), "25.60");
			cr.insert(FuelDataProvider.FuelStation.CONTENT_URI, cv);
		}
		near = db.getFuelStations(LocationHelper.buildDistanceQuery(-33.96, 25.60));
		// Five seeded and six added make eleven, yet ten come back, so the list is capped at ten.
		assertEquals(10, near.size());
		// The station at the query point sorts first with a distance of 0.00.
		assertTrue(near.get(0).startsWith("3 - Gqeberha 0\n0.00KM"));
	}
}
