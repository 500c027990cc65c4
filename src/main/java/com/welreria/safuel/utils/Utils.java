/*
 * Static helpers: a network availability check and a degree-to-radian conversion.
 */
package com.welreria.safuel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	
	/**
	 * True only when an active network exists and is connected or connecting.
	 */
	public static boolean isConnectionAvailable(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Multiplies by pi/180, e.g. 180 gives pi.
	 */
	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}
}
