package com.welreria.safuel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts MainActivity as Android does and reaches its pages; AsyncTasks run on the calling thread unless held. */
public final class Harness {

	/** Starts MainActivity with or without a network connection. */
	public static MainActivity start(boolean connected) {
		return start(connected, Runnable::run);
	}

	/** Starts MainActivity with AsyncTasks handed to the given executor, e.g. to hold them back. */
	public static MainActivity start(boolean connected, Executor tasks) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}

	/** Shows page n and returns its fragment. */
	public static Fragment page(MainActivity activity, int n) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(n);
		idle();
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + n);
	}

	/** The month, then the price columns shown, of one row. */
	public static String row(View page, int position) {
		ListView list = (ListView) page.findViewById(R.id.SCHEDULE);
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.tvMonth)).getText());
		for (int id : new int[] { R.id.tvPrice1, R.id.tvPrice2, R.id.tvPrice3 }) {
			TextView price = (TextView) row.findViewById(id);
			if (price.getVisibility() == View.VISIBLE) {
				text.append(" | ").append(price.getText());
			}
		}
		return text.toString();
	}

	/** Runs the held tasks from index from on, with the results they post and the tasks those hold. */
	public static void run(List<Runnable> held, int from) {
		idle();
		while (from < held.size()) {
			held.get(from++).run();
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
