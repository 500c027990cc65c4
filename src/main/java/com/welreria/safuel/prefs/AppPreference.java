/*
 * Wraps one private SharedPreferences file that keeps the last sync time and a push-notification
 * flag. The editor is created once in the constructor and reused by both setters, and each setter
 * commits right away.
 */
package com.welreria.safuel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application preferences stored in shared preferences
 */
public class AppPreference {
	private static final String PREF_NAME = "SAFuelPrefs";
	private static final String PREF_SYNC_TIME = "PREF_SYNC_TIME";
	private static final String PREF_PUSH_ENABLED = "PREF_PUSH_ENABLED";
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor edit;
	
	public AppPreference(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		edit = prefs.edit();
	}
	
	
	public long getSyncTime(){
		// 0 means no sync has run yet; FuelListFragment then passes a null date, so the sync
		// fetches every row.
		return prefs.getLong(PREF_SYNC_TIME, 0);
	}
	
	public void setSyncTime(long time){
		edit.putLong(PREF_SYNC_TIME, time);
		edit.commit();
	}
	
	public void setPushNotification(boolean enabled){
		edit.putBoolean(PREF_PUSH_ENABLED, enabled);
		edit.commit();
	}

	public boolean getPushNotification(){
		// Push stays off until setPushNotification(true) has been called.
		return prefs.getBoolean(PREF_PUSH_ENABLED, false);
	}
}
