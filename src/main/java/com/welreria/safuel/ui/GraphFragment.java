/*
 * Charts petrol or diesel prices for a chosen year, read from the local FuelDatabase with the "
 * ASC" order argument. A background task loads both lists, and updateChart caches them in
 * fWrapper, builds a new chart view for the chosen fuel and puts it in place of whatever the chart
 * container held. Year changes query the database again, fuel changes redraw from the cache, and
 * onResume either repaints the current chart or builds one.
 */
package com.welreria.safuel.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.welreria.safuel.R;
import com.welreria.safuel.chart.DieselChart;
import com.welreria.safuel.chart.PetrolChart;
import com.welreria.safuel.db.FuelDatabase;
import com.welreria.safuel.model.FuelWrapper;
import com.welreria.safuel.prefs.Constants;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphFragment extends Fragment {
	private FuelDatabase dbAdapter;
	public static final String TYPE = "type";
	private GraphicalView mChartView;
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private FuelWrapper fWrapper;
	private View contentView;

	/**
	 * Same defaults as FuelListFragment, but each fragment keeps its own year and fuel choice, so
	 * the two screens can differ.
	 */
	private String YEAR = "2015";
	private int FUEL_PD = Constants.FUEL_PETROL, FUEL_CR = Constants.FUEL_COAST;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		contentView = inflater.inflate(R.layout.xy_chart, container, false);
		// A chart built for an earlier view is not in this one.
		mChartView = null;
		
		dbAdapter = new FuelDatabase(getActivity());
		
		// The year is the checked button's tag, which must be a String; the chart is then rebuilt
		// from a fresh query.
		final RadioGroup rgYears = (RadioGroup) contentView.findViewById(R.id.sYear);
		rgYears.setOnCheckedChangeListener( new OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View v = rgYears.findViewById(checkedId);
				YEAR = (String)v.getTag();
				new UpdateChartAsyncTask().execute();	
			};
		});
		RadioGroup group1 = (RadioGroup) contentView.findViewById(R.id.rgPetrolDieselChart);
		group1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.tabPetrolChart){
				FUEL_PD = Constants.FUEL_PETROL;
				}else{
					FUEL_PD = Constants.FUEL_DIESEL;
				}
				// Before the first load ends, that load charts the fuel picked here.
				if(fWrapper != null){
					updateChart(fWrapper);
				}
			}
		});
		
		mRenderer.setApplyBackgroundColor(true);
		  mRenderer.setBackgroundColor(Color.argb(100, 50, 50, 50));
		  mRenderer.setAxisTitleTextSize(16);
		  mRenderer.setChartTitleTextSize(20);
		  mRenderer.setLabelsTextSize(15);
		  mRenderer.setLegendTextSize(15);
		  mRenderer.setMargins(new int[] { 20, 30, 15, 0 });
		  mRenderer.setZoomButtonsVisible(true);
		  mRenderer.setPointSize(10);
		
		
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// mChartView is null after every new view, so a recreated layout gets a chart added to its
		// container; otherwise the current chart is only repainted.
		if(mChartView == null){
			// With cached lists the chart is rebuilt without a query.
			if(fWrapper == null){
				new UpdateChartAsyncTask().execute();
			}else{
				updateChart(fWrapper);
			}
		}else{
			mChartView.repaint();
		}
	}
	
	
	
	/**
	 * Needs contentView, so it can only run after onCreateView; each call builds a new chart view
	 * rather than updating the old one.
	 */
	public void updateChart(FuelWrapper wrapper){
		fWrapper = wrapper;
		// FUEL_PD is only ever set to FUEL_PETROL or FUEL_DIESEL, so one of the two cases always
		// sets mChartView before it is added below.
		switch (FUEL_PD) {
		case Constants.FUEL_PETROL:
			mChartView = (new PetrolChart()).getView(getActivity(),fWrapper.petrol);
			break;
		case Constants.FUEL_DIESEL:
			mChartView = (new DieselChart()).getView(getActivity(),fWrapper.diesel);
			break;
		default:
			break;
		}
		
		LinearLayout layout = (LinearLayout)contentView.findViewById(R.id.chart);
		// Earlier charts are removed first so only one chart is shown.
		layout.removeAllViews();
		layout.addView(mChartView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mChartView.repaint();
	}
	
	public class UpdateChartAsyncTask extends AsyncTask<Void, Void, FuelWrapper> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected FuelWrapper doInBackground(Void... params) {
			FuelWrapper wrapper = new FuelWrapper();
			wrapper.petrol = dbAdapter.getPetrolList(YEAR," ASC");
			wrapper.diesel = dbAdapter.getDieselList(YEAR," ASC");
			return wrapper;
		}
		
		@Override
		protected void onPostExecute(FuelWrapper wrapper) {
			// Runs on the UI thread, so updateChart can change the chart container here.
			updateChart(wrapper);
		}
	}

}
