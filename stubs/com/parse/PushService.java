/*
 * Stand-in for the Parse SDK's push service, which can't be had here: it delivers nothing and only
 * keeps, in memory, the channels this device is subscribed to and the activity a push opens.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushService {
	private static final Set<String> CHANNELS = new HashSet<String>();
	private static Class<? extends Activity> defaultPushCallback;

	public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		CHANNELS.add(channel);
	}

	public static synchronized void unsubscribe(Context context, String channel) {
		CHANNELS.remove(channel);
	}

	public static synchronized void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}

	public static synchronized Set<String> getSubscriptions(Context context) {
		return new HashSet<String>(CHANNELS);
	}
}
