/*
 * Fills each diesel row from whichever region the adapter holds when the row is drawn, passing two
 * prices and their diffs to FuelAdapter.row. With only two prices, row hides the third price
 * column.
 */
package com.welreria.safuel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welreria.safuel.model.DieselEntry;
import com.welreria.safuel.prefs.Constants;

import java.util.List;

/**
 * One row per diesel entry: the 0.05% and 0.01% sulphur prices of the selected region.
 */
public class DieselAdapter extends FuelAdapter<DieselEntry> {

	public DieselAdapter(Context context, List<DieselEntry> entries, int fuelCoastReef) {
		super(context, entries, fuelCoastReef);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DieselEntry e = getItem(position);
		// Any value other than FUEL_COAST falls through to the reef prices. The prices and diffs
		// arrays must pair index by index.
		if (fuelCoastReef == Constants.FUEL_COAST) {
			return row(convertView, parent, e.getDate(),
					new double[] { e.getCoast_05(), e.getCoast_01() },
					new int[] { e.diff_coast_05, e.diff_coast_01 });
		}
		return row(convertView, parent, e.getDate(),
				new double[] { e.getReef_05(), e.getReef_01() },
				new int[] { e.diff_reef_05, e.diff_reef_01 });
	}
}
