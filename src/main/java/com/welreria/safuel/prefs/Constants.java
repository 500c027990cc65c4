/*
 * Shared flags and codes; FUEL_PETROL and FUEL_DIESEL pick the fuel, FUEL_COAST and FUEL_REEF the
 * price set, and the fragments switch on these values.
 */
package com.welreria.safuel.prefs;

public class Constants {
	public final static boolean GPS_TEST_ENABLED = false; 
	public final static String PARSE_PUSH_CHANNEL = "FuelPriceNotifications";
	public final static int FUEL_PETROL = 1;
	public final static int FUEL_DIESEL = 2;
	public final static int FUEL_COAST = 3;
	public final static int FUEL_REEF = 4;
	public final static boolean ANDROID_MARKET = true;
}
