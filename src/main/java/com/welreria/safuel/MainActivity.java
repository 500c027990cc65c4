/*
 * Builds the screen from activity_main and gives its ViewPager a FragmentPagerAdapter with three
 * positions: 0 creates FuelListFragment, 1 GraphFragment and 2 NotificationFragment. The adapter
 * calls getItem only when the fragment manager holds no fragment for a position yet. It tags each
 * fragment "android:switcher:<pager id>:<position>", the tag Harness.page looks up.
 */
package com.welreria.safuel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welreria.safuel.ui.FuelListFragment;
import com.welreria.safuel.ui.GraphFragment;
import com.welreria.safuel.ui.NotificationFragment;

/**
 * Pages through the fuel list, the price chart and the notification settings.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new FuelListFragment();
				case 1:
					return new GraphFragment();
				// With getCount at 3, position 2 is the only one that reaches this default.
				default:
					return new NotificationFragment();
				}
			}

			@Override
			public int getCount() {
				// Must equal the number of positions getItem handles; a larger count with no new
				// case would give extra NotificationFragment pages.
				return 3;
			}
		});
	}
}
