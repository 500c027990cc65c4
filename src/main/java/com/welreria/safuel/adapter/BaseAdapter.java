package com.welreria.safuel.adapter;

/**
 * A fuel list adapter whose region, Constants.FUEL_COAST or FUEL_REEF, can change after it is built.
 */
public interface BaseAdapter {
	void setFuelCoastReef(int fuelCoastReef);
}
