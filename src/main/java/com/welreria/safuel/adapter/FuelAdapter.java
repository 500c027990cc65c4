package com.welreria.safuel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welreria.safuel.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A list of fuel entries shown in fuel_row rows for one region, Constants.FUEL_COAST or FUEL_REEF.
 */
abstract class FuelAdapter<T> extends ArrayAdapter<T> implements BaseAdapter {
	private static final int[] PRICE_IDS = { R.id.tvPrice1, R.id.tvPrice2, R.id.tvPrice3 };

	protected int fuelCoastReef;

	FuelAdapter(Context context, List<T> entries, int fuelCoastReef) {
		super(context, R.layout.fuel_row, entries);
		this.fuelCoastReef = fuelCoastReef;
	}

	public void setFuelCoastReef(int fuelCoastReef) {
		this.fuelCoastReef = fuelCoastReef;
	}

	/**
	 * Fills a row with the month, then each price with its change against the previous month, e.g.
	 * "1206 (+41)". Price columns beyond the given prices are hidden.
	 */
	protected View row(View convertView, ViewGroup parent, Date date, double[] prices, int[] diffs) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.fuel_row, parent, false);
		((TextView) row.findViewById(R.id.tvMonth)).setText(new SimpleDateFormat("MMM").format(date));
		DecimalFormat price = new DecimalFormat("0.##");
		for (int i = 0; i < PRICE_IDS.length; i++) {
			TextView tv = (TextView) row.findViewById(PRICE_IDS[i]);
			tv.setVisibility(i < prices.length ? View.VISIBLE : View.GONE);
			if (i < prices.length) {
				tv.setText(price.format(prices[i]) + String.format(" (%+d)", diffs[i]));
			}
		}
		return row;
	}
}
