/*
 * Checks the chart page. R.id.chart must hold exactly one GraphicalView, with six petrol series
 * per year and months as x values. The y-axis bounds are derived from the year's prices, and the
 * diesel tab gives four series. A diesel choice made while the first load is held must be charted
 * when that load ends. A fragment detached and attached again must rebuild its chart in the new
 * view.
 */
package com.welreria.safuel.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.welreria.safuel.Harness;
import com.welreria.safuel.MainActivity;
import com.welreria.safuel.R;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphFragmentTest {

	/**
	 * Asserting a single child shows that each redraw replaces the old chart instead of adding one
	 * beside it.
	 */
	private static GraphicalView onlyChart(View page) {
		LinearLayout chart = (LinearLayout) page.findViewById(R.id.chart);
		assertEquals(1, chart.getChildCount());
		return (GraphicalView) chart.getChildAt(0);
	}

	@Test
	public void yearDrawsSixPetrolLinesInMonthOrderAndDieselFour() {
		MainActivity activity = Harness.start(false);
		View page = Harness.page(activity, 1).getView();
		// The default year, 2015, has no prices: an empty chart.
		assertEquals(0, onlyChart(page).getDataset().getSeriesAt(0).getItemCount());

		page.findViewById(R.id.sYear).findViewWithTag("2012").performClick();
		Harness.idle();
		GraphicalView view = onlyChart(page);
		XYMultipleSeriesDataset dataset = view.getDataset();
		assertEquals(6, dataset.getSeriesCount());
		XYSeries coast93 = dataset.getSeriesAt(0);
		assertEquals(12, coast93.getItemCount());
		// x values are month numbers, with January as 1.
		assertEquals(1, coast93.getX(0), 0);
		assertEquals(1026, coast93.getY(0), 0);
		assertEquals(1060, coast93.getY(1), 0);
		assertEquals(1160, coast93.getY(11), 0);
		// Lowest 2012 petrol price 1026, highest 1222 (reef Unleaded 95 in May).
		assertEquals(976, view.getRenderer().getYAxisMin(), 0);
		assertEquals(1322, view.getRenderer().getYAxisMax(), 0);

		page.findViewById(R.id.tabDieselChart).performClick();
		assertEquals(4, onlyChart(page).getDataset().getSeriesCount());
	}

	@Test
	public void dieselPickedBeforeTheFirstLoadEndsIsChartedWhenItEnds() {
		List<Runnable> held = new ArrayList<Runnable>();
		// Holds every AsyncTask, so the first chart load has not run when the diesel tab is
		// clicked.
		MainActivity activity = Harness.start(false, held::add);
		View page = Harness.page(activity, 1).getView();
		page.findViewById(R.id.tabDieselChart).performClick();
		// Runs all held tasks from the first, so the load ends after the diesel choice was made.
		Harness.run(held, 0);
		assertEquals(4, onlyChart(page).getDataset().getSeriesCount());
	}

	@Test
	public void aPageDetachedAndAttachedAgainShowsTheChartInItsNewView() {
		MainActivity activity = Harness.start(false);
		Fragment graph = Harness.page(activity, 1);
		// What the pager does to a page it moves far from and back to.
		FragmentManager fm = activity.getSupportFragmentManager();
		// Detaching destroys the fragment's view and attaching builds a new one, which must get a
		// chart of its own.
		fm.beginTransaction().detach(graph).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(graph).commit();
		fm.executePendingTransactions();
		// The default year has no prices, but the chart still carries six series, so this count
		// shows a petrol chart was drawn in the new view.
		assertEquals(6, onlyChart(graph.getView()).getDataset().getSeriesCount());
	}
}
