/*
 * Tests the sync from the Parse cloud into the local petrol table as the app starts. Petrol
 * objects are saved into ParseObject's in-process store, then the activity is started with or
 * without a network and the 2013 list or table rows are read back. The last sync time limits each
 * fetch to objects updated after it. A sync that ends after the list has loaded still reaches the
 * list. An offline start fetches nothing, and ParseHelper.getFuelPrices alone stores rows.
 */
package com.welreria.safuel.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseObject;
import com.welreria.safuel.Harness;
import com.welreria.safuel.MainActivity;
import com.welreria.safuel.R;
import com.welreria.safuel.db.FuelDataProvider;
import com.welreria.safuel.db.FuelDatabase;
import com.welreria.safuel.prefs.AppPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FuelSyncTest {

	/** Saves one month of petrol to the stand-in cloud, under a seeded id when objectId is set. */
	private static void savePetrol(String objectId, String date, int price) throws Exception {
		// The same price goes into all six columns, so every price column of a row shows one
		// figure.
		ParseObject petrol = new ParseObject("Petrol");
		// With null, save() makes the id from the class name and a counter.
		petrol.setObjectId(objectId);
		petrol.put("Date", date);
		for (String key : new String[] { "Coast_Unleaded_93", "Coast_Unleaded_95", "Coast_LRP_95",
				"Reef_Unleaded_93", "Reef_Unleaded_95", "Reef_LRP_93" }) {
			petrol.put(key, price);
		}
		// save() stamps updatedAt with the current time; the sync compares that stamp with its
		// cut-off.
		petrol.save();
	}

	private static int rows(Context context, String selection, String arg) {
		Cursor c = context.getContentResolver().query(FuelDataProvider.Petrol.CONTENT_URI, null,
				selection, new String[] { arg }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Starts the activity, shows page 0 and taps the year tagged "2013", idling so the list has
	 * loaded before it is read.
	 */
	private static View open2013(boolean connected) {
		View page = Harness.page(Harness.start(connected), 0).getView();
		page.findViewById(R.id.sYear).findViewWithTag("2013").performClick();
		Harness.idle();
		return page;
	}

	@Test
	public void openingConnectedBringsNewPricesOnceAndThenOnlyNewerOnes() throws Exception {
		savePetrol(null, "20130403", 1300);
		savePetrol("ULPuYlddNd", "20130206", 1250);
		long before = System.currentTimeMillis();

		View page = open2013(true);
		assertEquals(View.GONE, page.findViewById(R.id.tvConnection).getVisibility());
		// Rows run newest first and each diff is against the month before: 1300 (+31) means the
		// preceding month's coast Unleaded 93 was 1269.
		assertEquals("Apr | 1300 (+31) | 1300 (+27) | 1300 (+27)", Harness.row(page, 0));
		assertEquals("Feb | 1250 (+103) | 1250 (+99) | 1250 (+99)", Harness.row(page, 2));
		Context context = RuntimeEnvironment.getApplication();
		// The object saved under an existing id still leaves exactly one local row carrying that
		// id.
		assertEquals(1, rows(context, "Parse_ObjectId = ?", "ULPuYlddNd"));
		// The sync records its time in AppPreference; that time is no earlier than the start of
		// this test step.
		assertTrue(new AppPreference(context).getSyncTime() >= before);

		// Objects saved before the last sync are not fetched again, newer ones are.
		context.getContentResolver().delete(FuelDataProvider.Petrol.CONTENT_URI, "Date = ?", new String[] { "20130403" });
		// April is gone locally but predates the recorded sync time, so the next start must not
		// fetch it again, while May is newer and must be fetched.
		savePetrol(null, "20130508", 1320);
		open2013(true);
		assertEquals(0, rows(context, "Date = ?", "20130403"));
		assertEquals(1, rows(context, "Date = ?", "20130508"));
	}

	@Test
	public void syncEndingAfterTheListLoadShowsWhatItBroughtAndMissesNoRowSavedMeanwhile() throws Exception {
		savePetrol(null, "20150105", 1400);
		// Every AsyncTask is held rather than run. Index 0 is the sync, which start-up begins
		// first.
		List<Runnable> held = new ArrayList<Runnable>();
		MainActivity activity = Harness.start(true, held::add);
		View page = Harness.page(activity, 0).getView();
		// The sync, started first, ends after the list has loaded; it brings petrol alone.
		Harness.run(held, 1);
		assertEquals(0, ((ListView) page.findViewById(R.id.SCHEDULE)).getAdapter().getCount());
		// Tasks queued from here on are the ones the sync itself posts or starts.
		int ran = held.size();
		// Runs the sync's fetch, which brings January only.
		held.get(0).run();
		savePetrol(null, "20150202", 1410);
		Thread.sleep(5); // the sync ends later than that save
		// Finishes what the sync posted; the list, already loaded empty, must now show January.
		Harness.run(held, ran);
		assertEquals("Jan | 1400 (+0) | 1400 (+0) | 1400 (+0)", Harness.row(page, 0));

		// February was saved after the fetch: the next sync brings it.
		Harness.start(true);
		assertEquals(1, rows(page.getContext(), "Date = ?", "20150202"));
	}

	@Test
	public void offlineShowsTheNoticeAndFetchesNothing() throws Exception {
		savePetrol(null, "20140605", 1330);
		// Offline, the connection notice shows and the June 2014 object never reaches the table.
		View page = open2013(false);
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvConnection).getVisibility());
		assertEquals(0, rows(page.getContext(), "Date = ?", "20140605"));
	}

	@Test
	public void parseHelperStoresPetrolRows() throws Exception {
		Date since = new Date();
		savePetrol(null, "20140108", 1340);
		// No Harness.start here, so AsyncTasks are set to run on the calling thread directly.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		// since is taken before the save, so the object counts as updated after it and is fetched.
		new ParseHelper(new FuelDatabase(context)).getFuelPrices(since);
		assertEquals(1, rows(context, "Date = ?", "20140108"));
	}
}
