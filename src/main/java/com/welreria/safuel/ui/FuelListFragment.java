/*
 * Shows a list of petrol or diesel prices for a chosen year and coast or reef price set, read from
 * the local FuelDatabase. When the view is created it starts a server sync if a connection is
 * available and, either way, a local load; the sync writes new rows into the database and, if any
 * came back, starts another local load. The year buttons reload from the database, the fuel
 * buttons rebuild the adapter from the cached fWrapper, and the coast/reef buttons update the
 * current adapter in place.
 */
package com.welreria.safuel.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableRow;
import android.widget.TextView;

import com.welreria.safuel.R;
import com.welreria.safuel.adapter.BaseAdapter;
import com.welreria.safuel.adapter.DieselAdapter;
import com.welreria.safuel.adapter.PetrolAdapter;
import com.welreria.safuel.db.FuelDatabase;
import com.welreria.safuel.model.DieselEntry;
import com.welreria.safuel.model.FuelWrapper;
import com.welreria.safuel.model.PetrolEntry;
import com.welreria.safuel.prefs.AppPreference;
import com.welreria.safuel.prefs.Constants;
import com.welreria.safuel.utils.Utils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FuelListFragment extends Fragment {
	private FuelDatabase dbAdapter;
	
	private TextView tvLrpYear, tvConnection;
	private ListView list;
	
	/**
	 * Year filter handed to the database queries; replaced by the tag string of the checked year
	 * button.
	 */
	private String YEAR = "2015";
	/**
	 * FUEL_PD decides which list and which headings show; FUEL_CR is handed to the adapter and
	 * picks the text of tvLrpYear.
	 */
	private int FUEL_PD = Constants.FUEL_PETROL, FUEL_CR = Constants.FUEL_COAST;
	/**
	 * Typed as the project's BaseAdapter so setFuelCoastReef can be called, and cast to
	 * ArrayAdapter when given to the ListView or refreshed.
	 */
	private BaseAdapter adapter = null;
	private FuelWrapper fWrapper = null;
	private AppPreference prefs;
	
	//UI
	private TableRow trPetrolH1, trPetrolH2;
	private TableRow trDieselH1, trDieselH2;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View contentView = inflater.inflate(R.layout.fuellist_fragment, container, false);
		// Preferences
		prefs = new AppPreference(getActivity());
		// A stored value of 0 leaves date null, so the first sync asks the server for every row.
		long lDate = prefs.getSyncTime();
		Date date = null;
		if(lDate > 0){
			date = new Date(lDate);
		}
		//Query from the server and update the DB
		dbAdapter = new FuelDatabase(getActivity());
		// Only the server sync needs a connection; the local load below runs either way, so prices
		// stored earlier still show offline.
		if (Utils.isConnectionAvailable(getActivity())) {
			// has connectivity
			new GetFuelEntriesAsyncTask().execute(date);
		}
		new PopulateUIFuelEntriesAsyncTask(false).execute();
		
		// LRP Year
		tvLrpYear = (TextView) contentView.findViewById(R.id.tvLrpYear);
		// Must come after tvLrpYear is looked up, since updateLrpYear writes to it.
		updateLrpYear();
		//Fuel list
		list = (ListView) contentView.findViewById(R.id.SCHEDULE);
		list.setDividerHeight(2);
		
		//No Connection
		tvConnection = (TextView) contentView.findViewById(R.id.tvConnection);
		// The banner shows only while offline; onResume checks again each time the fragment comes
		// back.
		checkConnection(tvConnection);
		
		//UI
		trPetrolH1 = (TableRow) contentView.findViewById(R.id.trPetrolHeading1);
		trPetrolH2 = (TableRow) contentView.findViewById(R.id.trPetrolHeading2);
		trDieselH1 = (TableRow) contentView.findViewById(R.id.trDieselHeading1);
		trDieselH2 = (TableRow) contentView.findViewById(R.id.trDieselHeading2);
		
		final RadioGroup rgYears = (RadioGroup) contentView.findViewById(R.id.sYear);
		rgYears.setOnCheckedChangeListener( new OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View v = rgYears.findViewById(checkedId);
				// The year is the checked button's tag, which must be a String; the reload then
				// queries the database with it.
				YEAR = (String)v.getTag();
				new PopulateUIFuelEntriesAsyncTask(false).execute();	
			};
		});
		RadioGroup group1 = (RadioGroup) contentView.findViewById(R.id.buttongroup1);
		group1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.tabPetrol){
				FUEL_PD = Constants.FUEL_PETROL;
				}else{
					FUEL_PD = Constants.FUEL_DIESEL;
				}
				// Uses the cached lists, so switching fuel runs no query; before the first load
				// ends fWrapper is null, updateFuelList does nothing and only the headings change.
				updateFuelList(fWrapper);
				updatePetrolDieselUI();
			}
		});
		
		RadioGroup group2 = (RadioGroup) contentView.findViewById(R.id.buttongroup2);
		group2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.tabCoast){
					FUEL_CR = Constants.FUEL_COAST;
				}else{
					FUEL_CR = Constants.FUEL_REEF;
				}
				// Only the label and the current adapter change here; an adapter built later by
				// updateFuelList receives the new FUEL_CR in its constructor.
				updateLrpYear();
				if(adapter != null){
					adapter.setFuelCoastReef(FUEL_CR);
					((ArrayAdapter) adapter).notifyDataSetChanged();
				}
			}
		});
		
		return contentView;
	}
	
	private void checkConnection(TextView view){
		boolean connected = Utils.isConnectionAvailable(getActivity());
		view.setVisibility(connected ? View.GONE : View.VISIBLE);	
	}
	
	private void updateLrpYear(){
		// Example: FUEL_COAST shows "95" and FUEL_REEF shows "93"; any other value keeps the
		// default "93".
		String year = "93";
		switch (FUEL_CR) {
		case Constants.FUEL_COAST:
			year = "95";
			break;
		case Constants.FUEL_REEF:
			year = "93";
			break;
		default:
			break;
		}
		tvLrpYear.setText(year);
	}

	@Override
	public void onResume() {
		super.onResume();
		checkConnection(tvConnection);
		
		// The heading rows come fresh from the layout each time the view is created, so their
		// visibility is set again to match FUEL_PD.
		updatePetrolDieselUI();
		// Reloads from the database when nothing is cached or either list is empty; otherwise the
		// cached lists are shown again without a query.
		if(fWrapper == null || fWrapper.isEmpty()){
			new PopulateUIFuelEntriesAsyncTask(false).execute();		
		}else{
			updateFuelList(fWrapper);
		}
	}
	
	private void updatePetrolDieselUI(){
		switch (FUEL_PD) {
		case Constants.FUEL_PETROL:
			trPetrolH1.setVisibility(View.VISIBLE);
			trPetrolH2.setVisibility(View.VISIBLE);
			
			trDieselH1.setVisibility(View.GONE);
			trDieselH2.setVisibility(View.GONE);
			break;
		case Constants.FUEL_DIESEL:
			trDieselH1.setVisibility(View.VISIBLE);
			trDieselH2.setVisibility(View.VISIBLE);
			
			trPetrolH1.setVisibility(View.GONE);
			trPetrolH2.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	private void updateFuelList(FuelWrapper wrapper){
		try {
			// getActivity() is null once the fragment is detached, so a task that finishes late
			// builds no adapter.
			if(wrapper != null && getActivity() != null){
				// Cached so fuel switches and onResume can reuse these lists.
				fWrapper = wrapper;
				
				switch (FUEL_PD) {
				case Constants.FUEL_PETROL:
					if(wrapper.petrol != null)
					adapter = new PetrolAdapter(getActivity(), wrapper.petrol, FUEL_CR);
					break;
				case Constants.FUEL_DIESEL:
					if(wrapper.diesel != null)
					adapter = new DieselAdapter(getActivity(), wrapper.diesel, FUEL_CR);
					break;
				default:
					break;
				}
				
				// adapter is null only until the first adapter is built; until then the list is
				// left with no adapter.
				if(adapter == null){
					list.setAdapter(null);
				}else{
					list.setAdapter((ArrayAdapter) adapter);
				}
			}
		} catch (Exception e) {
			// Any failure while building or setting the adapter is only logged, and the list keeps
			// what it showed before.
			e.printStackTrace();
			Log.e("SAFUEL", "updateFuelList", e);
		}
	}
	
	/**
	 * Starts a database reload without a progress dialog; GetFuelEntriesAsyncTask calls this after
	 * a sync that returned rows.
	 */
	public void updateUI(){
		new PopulateUIFuelEntriesAsyncTask(false).execute();		
	}
	
	public class PopulateUIFuelEntriesAsyncTask extends AsyncTask<Void, Void, FuelWrapper> {
		private ProgressDialog mProgress = null;
		/**
		 * Every call site in this class passes false, so no dialog is shown by these loads.
		 */
		private boolean showProgress = false;
		
		
		public PopulateUIFuelEntriesAsyncTask(boolean show){
			showProgress = show;
		}
		
		@Override
		protected void onPreExecute() {
			if(showProgress){
				mProgress = new ProgressDialog(getActivity());
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setMessage("Loading Fuel Data ...");  
				mProgress.setCancelable(false);
				mProgress.show();
			}
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected FuelWrapper doInBackground(Void... params) {
			FuelWrapper wrapper = new FuelWrapper();
			// YEAR is read when the task runs, not when it was created; both lists use the " DESC"
			// order argument, where GraphFragment passes " ASC".
			wrapper.petrol = dbAdapter.getPetrolList(YEAR," DESC");
			wrapper.diesel = dbAdapter.getDieselList(YEAR," DESC");
			
			return wrapper;
		}
		
		@Override
		protected void onPostExecute(FuelWrapper wrapper) {
			// Runs on the UI thread, so updateFuelList may touch the ListView.
			updateFuelList(wrapper);
			if (mProgress != null && mProgress.isShowing()) {
				try{
					mProgress.dismiss();
				}catch(Exception exception){
					// ignored
				}
			}
		}
	}
	
	
	public class GetFuelEntriesAsyncTask extends AsyncTask<Date, Void, FuelWrapper> {
		private ProgressDialog mProgress = null;
		/**
		 * Taken before either query starts, so rows updated while the sync runs are fetched again
		 * on the next run instead of being skipped.
		 */
		private long syncStart;
		private boolean queryFailed = false;
		
		@Override
		protected void onPreExecute() {
			syncStart = Calendar.getInstance().getTimeInMillis();
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected FuelWrapper doInBackground(Date... params) {
			FuelWrapper wrapper = new FuelWrapper();
			// Starts with empty lists rather than null so onPostExecute can call isEmpty on both;
			// a list is refilled only when its query returned rows.
			wrapper.petrol = new ArrayList<PetrolEntry>();
			wrapper.diesel = new ArrayList<DieselEntry>();
			
			Date lastSyncDate = null;
			// With no date argument lastSyncDate stays null and every row is fetched.
			if(params != null && params.length > 0){
				lastSyncDate = params[0];
			}
			try {
				ParseQuery query = new ParseQuery("Petrol");
				if(lastSyncDate != null){
					query.whereGreaterThanOrEqualTo("updatedAt", lastSyncDate);
				}

				List<ParseObject> fuelList = query.find();
				if(null != fuelList && !fuelList.isEmpty()){
					dbAdapter.insertPetrolList(fuelList);
					// After the insert the whole local list for YEAR is read back; onPostExecute
					// only checks whether it is empty.
					wrapper.petrol = dbAdapter.getPetrolList(YEAR," DESC");
				}
			} catch (ParseException e) {
				// A failure here does not stop the diesel query; either failure keeps the sync
				// time from being saved, so the next run asks again from the older date.
				queryFailed = true;
				Log.d("GetFuelEntriesAsyncTask", "Petrol Error: " + e.getMessage());
			}
			
			try {
				// Same steps as the petrol query, against the "Diesel" class and the diesel table
				// methods.
				ParseQuery query = new ParseQuery("Diesel");
				if(lastSyncDate != null){
					query.whereGreaterThanOrEqualTo("updatedAt", lastSyncDate);
				}

				List<ParseObject> fuelList = query.find();
				if(null != fuelList && !fuelList.isEmpty()){
					dbAdapter.insertDieselList(fuelList);
					wrapper.diesel = dbAdapter.getDieselList(YEAR," DESC");
				}
			} catch (ParseException e) {
				queryFailed = true;
				Log.d("GetFuelEntriesAsyncTask", "Diesel Error: " + e.getMessage());
			}
			
			return wrapper;
		}
		
		@Override
		protected void onPostExecute(FuelWrapper wrapper) {
			// When either fuel had updates, both lists are reloaded from the database for the
			// year shown.
			if(wrapper != null && (!wrapper.petrol.isEmpty() || !wrapper.diesel.isEmpty())){
				updateUI();
			}
			// The sync time is saved only when both queries ran, and is the moment the sync
			// started. The next run asks only for rows updated since then.
			if(null != prefs && !queryFailed){
				prefs.setSyncTime(syncStart);
			}
			if (mProgress != null && mProgress.isShowing()) {
				try{
					mProgress.dismiss();
				}catch(Exception exception){
					// ignored
				}
			}
		}
	}
}
