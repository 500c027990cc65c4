/*
 * Fetches rows of the Parse class "Petrol" on a background thread and hands them to the
 * FuelDatabase given at construction. Each getFuelPrices call starts a new AsyncTask; a null date
 * fetches every row, otherwise only rows whose updatedAt is at or after that date. An empty result
 * writes nothing, and a ParseException is only logged, so the caller learns nothing of the
 * outcome.
 */
package com.welreria.safuel.parse;

import android.os.AsyncTask;
import android.util.Log;

import com.welreria.safuel.db.FuelDatabase;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.List;

public class ParseHelper {

	private FuelDatabase dbAdapter;

	public ParseHelper(FuelDatabase fuelDB) {
		dbAdapter = fuelDB;
	}

	public void getFuelPrices(final Date lastSyncDate) {
		new GetFuelEntriesAsyncTask().execute(lastSyncDate);
	}

	public class GetFuelEntriesAsyncTask extends AsyncTask<Date, Void, Void> {

		@Override
		protected Void doInBackground(Date... params) {
			Date lastSyncDate = params[0];
			ParseQuery query = new ParseQuery("Petrol");
			if(lastSyncDate != null){
				query.whereGreaterThanOrEqualTo("updatedAt", lastSyncDate);
			}
			try {
				List<ParseObject> fuelList = query.find();
				if(null != fuelList && !fuelList.isEmpty()){
					dbAdapter.insertPetrolList(fuelList);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				Log.d("score", "Error: " + e.getMessage());
			}
			return null;
		}
	}

}
