/*
 * Builds an achartengine line chart comparing four diesel price series taken from a list of
 * DieselEntry records. getView makes one point per entry in each series, numbered 1, 2, 3 along
 * the x axis, and folds every price into one lowest and one highest value that size the y axis.
 * The titles, x arrays, value arrays, colors and point styles are parallel by position, so index i
 * in each describes one series. execute yields no intent; the chart is reached through getView.
 */
package com.welreria.safuel.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import com.welreria.safuel.R;
import com.welreria.safuel.model.DieselEntry;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Diesel chart.
 */
public class DieselChart extends AbstractDemoChart {
  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  public String getName() {
    return "Diesel  Price";
  }

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  public String getDesc() {
    return "Diesel Price Chart Compare";
  }

  /**
   * Entries are plotted in list order, with entry k at x = k+1. The x axis is fixed at 0.5 to
   * 12.5, so only the first twelve entries are in the initial view.
   */
  public GraphicalView getView(Context context, List<DieselEntry> items) {
	    String[] titles = new String[] { "COAST - 0.05%", "COAST - 0.01%", "REEF - 0.05%", "REEF - 0.01%" };
	    int SIZE = items.size();
	    List<double[]> x = new ArrayList<double[]>();
	      // All series share identical x values; for three entries each array is {1, 2, 3}.
	      for (int i = 0; i < titles.length; i++) {
	    	double[] tD = new double[SIZE];
	    	for (int q=0; q<SIZE; q++) 	tD[q] = q+1;
    	    x.add(tD);
	    }
	    // These bounds span all four series so the y axis fits every line. On an empty list both
	    // end at 0.
	    double min =  Double.MAX_VALUE;
    	double max = 0;
	    
	    List<double[]> values = new ArrayList<double[]>();
	    
	    double[] y = new double[SIZE];
	    int idx = 0;
	    double value;
	    // Series are appended in the same order as titles, so moving one block would pair its
	    // prices with the wrong legend entry.
	    for (DieselEntry fe : items) {
		    	value = fe.getCoast_05();
		    	y[idx++] = value;
		    	if (value < min) min = value;
		    	if (value > max) max = value;
		    }
	    values.add(y);
	    
	    y = new double[SIZE];
	    idx = 0;
	    for (DieselEntry fe : items) {	
	    	value = fe.getCoast_01();
	    	y[idx++] = value;
	    	if (value < min) min = value;
	    	if (value > max) max = value;
	    }
	    values.add(y);
	    
	    y = new double[SIZE];
	    idx = 0;
	    for (DieselEntry fe : items) {
		    	value = fe.getReef_05();
		    	y[idx++] = value;
		    	if (value < min) min = value;
		    	if (value > max) max = value;
		    }
	    values.add(y);
	    
	    y = new double[SIZE];
	    idx = 0;
	    for (DieselEntry fe : items) {
		    	value = fe.getReef_01();
		    	y[idx++] = value;
		    	if (value < min) min = value;
		    	if (value > max) max = value;
		    }
	    values.add(y);
	    // Without this reset, an empty list would leave min at Double.MAX_VALUE and the axis floor
	    // min-50 would be huge.
	    if (SIZE == 0) min = 0;
	   
	    int[] colors = new int[] {  Color.BLUE, Color.GREEN, Color.CYAN,Color.RED };
	    PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND,PointStyle.TRIANGLE, PointStyle.SQUARE };
	    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	    int length = renderer.getSeriesRendererCount();
	    for (int i = 0; i < length; i++) {
	      ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
	    }
	    // The y range pads the data by 50 below and 100 above: prices from 1200 to 1400 give an
	    // axis from 1150 to 1500.
	    setChartSettings(renderer, "", "Months", "Price (cents)", 0.5, 12.5, min-50, 100+max, Color.LTGRAY, Color.LTGRAY);
	    renderer.setXLabels(12);
	    renderer.setYLabels(12);
	    renderer.setShowGrid(true);
	    renderer.setXLabelsAlign(Paint.Align.RIGHT);
	    renderer.setYLabelsAlign(Paint.Align.LEFT);
	    renderer.setYLabelsColor(0,  context.getResources().getColor(R.color.green));
	    renderer.setZoomButtonsVisible(false);
	    // With a highest price of 1400, the user can pan and zoom up to 1600 on y but never below
	    // 0, and only between 0 and 13 on x.
	    renderer.setPanLimits(new double[] {  0, 13, 0, 200+max });
	    renderer.setZoomLimits(new double[] {  0, 13, 0, 200+max });
	    renderer.setBackgroundColor(Color.argb(100, 50, 50, 50));
	    renderer.setAxisTitleTextSize(16);
	    renderer.setLabelsTextSize(15);
	    renderer.setLegendTextSize(15);
	    renderer.setMargins(new int[] {  10, 30, 15, 0 });
	    
	    return ChartFactory.getLineChartView(context,
		        buildDataset(titles, x, values), renderer);
	  }

@Override
public Intent execute(Context context) {
	return null;
}
}
