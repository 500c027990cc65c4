package com.welreria.safuel.location;

import com.welreria.safuel.utils.Utils;

public class LocationHelper {
	
	/**
	 * Returns an SQL select fragment that computes the cosine of the angle between this point and
	 * each row, from the row's coslat, sinlat, coslng and sinlng columns.
	 */
	public static String buildDistanceQuery(final double lat, final double lng){
		// COS, SIN, values
		double lat_cos = Math.cos(Utils.deg2rad(lat));
        double lat_sin = Math.sin(Utils.deg2rad(lat));
        double lng_cos = Math.cos(Utils.deg2rad(lng));
        double lng_sin = Math.sin(Utils.deg2rad(lng));
        
        //Distance query equation
        return " ("+lat_cos+"*coslat*(coslng*"+lng_cos+"+sinlng*"+lng_sin+")+"+lat_sin+"*sinlat) AS distance ";
	}
	
	/*
	 * Convert value to km, radius of earth = 6371 km 
	 */
	public static double convertPartialDistanceToKm(final double result){
		// Turns that cosine into km: 1.0 gives 0 km and 0.0 gives about 10008 km. acos returns NaN
		// for values outside -1..1.
		return Math.acos(result) * 6371;
	}
	
}
