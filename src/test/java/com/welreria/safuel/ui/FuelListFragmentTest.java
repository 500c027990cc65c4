/*
 * Opens the list page offline, so only seeded data shows, and picks 2012 before each test. Petrol
 * shows twelve months newest first with month-on-month diffs. The reef tab switches both the
 * prices and the LRP grade heading. The diesel tab swaps the headings and shows two prices per row
 * in the selected region.
 */
package com.welreria.safuel.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.safuel.Harness;
import com.welreria.safuel.MainActivity;
import com.welreria.safuel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuelListFragmentTest {
	private View page;

	@Before
	public void openYear2012() {
		MainActivity activity = Harness.start(false);
		page = Harness.page(activity, 0).getView();
		page.findViewById(R.id.sYear).findViewWithTag("2012").performClick();
		Harness.idle();
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void yearShowsMonthsNewestFirstAndRegionSwitchesPrices() {
		assertEquals(12, ((ListView) page.findViewById(R.id.SCHEDULE)).getAdapter().getCount());
		// Dec 1160 (-9) agrees with the next row: November's 1169 minus 9.
		assertEquals("Dec | 1160 (-9) | 1166 (-9) | 1166 (-9)", Harness.row(page, 0));
		assertEquals("Nov | 1169 (-10) | 1175 (-10) | 1175 (-10)", Harness.row(page, 1));
		assertEquals("Jan | 1026 (+0) | 1031 (+0) | 1031 (+0)", Harness.row(page, 11));
		// The LRP grade heading reads 95 on the coast and 93 on the reef, the same grades
		// PetrolAdapter uses for the third column.
		assertEquals("95", text(R.id.tvLrpYear));

		page.findViewById(R.id.tabReef).performClick();
		assertEquals("93", text(R.id.tvLrpYear));
		// Here reef LRP 93 equals reef Unleaded 93, both 1178.
		assertEquals("Dec | 1178 (-9) | 1201 (-9) | 1178 (-9)", Harness.row(page, 0));
		assertEquals("Mar | 1105 (+28) | 1123 (+28) | 1105 (+28)", Harness.row(page, 9));
	}

	@Test
	public void dieselShowsItsHeadingsAndTwoPricesARow() {
		page.findViewById(R.id.tabDiesel).performClick();

		assertEquals(View.VISIBLE, page.findViewById(R.id.trDieselHeading1).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.trDieselHeading2).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.trPetrolHeading1).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.trPetrolHeading2).getVisibility());
		assertEquals(13, ((ListView) page.findViewById(R.id.SCHEDULE)).getAdapter().getCount());
		assertEquals("Dec | 1114 (-5) | 1120 (-6)", Harness.row(page, 0));

		page.findViewById(R.id.tabReef).performClick();
		// The reef tab keeps diesel selected and only switches the region, so the prices change
		// but the diffs stay the same.
		assertEquals("Dec | 1139 (-5) | 1144 (-6)", Harness.row(page, 0));
	}
}
