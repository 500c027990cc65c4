/*
 * Fills each petrol row from the adapter's current region, passing three prices and their diffs to
 * FuelAdapter.row. The third column is coast LRP 95 or reef LRP 93, so the region changes which
 * grade that column holds as well as the prices.
 */
package com.welreria.safuel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welreria.safuel.model.PetrolEntry;
import com.welreria.safuel.prefs.Constants;

import java.util.List;

/**
 * One row per petrol entry: Unleaded 93, Unleaded 95 and LRP (95 on the coast, 93 on the reef) of
 * the selected region.
 */
public class PetrolAdapter extends FuelAdapter<PetrolEntry> {

	public PetrolAdapter(Context context, List<PetrolEntry> entries, int fuelCoastReef) {
		super(context, entries, fuelCoastReef);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PetrolEntry e = getItem(position);
		// Any region other than FUEL_COAST shows reef prices. Each diff sits at the same index as
		// its price, since row prints prices[i] with diffs[i].
		if (fuelCoastReef == Constants.FUEL_COAST) {
			return row(convertView, parent, e.getDate(),
					new double[] { e.getCoast_unleaded_93(), e.getCoast_unleaded_95(), e.getCoast_lrp_95() },
					new int[] { e.diff_coast_unleaded_93, e.diff_coast_unleaded_95, e.diff_coast_lrp_95 });
		}
		return row(convertView, parent, e.getDate(),
				new double[] { e.getReef_unleaded_93(), e.getReef_unleaded_95(), e.getReef_lrp_93() },
				new int[] { e.diff_reef_unleaded_93, e.diff_reef_unleaded_95, e.diff_reef_lrp_93 });
	}
}
