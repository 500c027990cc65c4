/*
 * Stand-in for the AChartEngine chart library, which no package registry here serves: a view that
 * draws the axes and each series as a line in its renderer's colour, within the axis ranges set.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws only the two axes and one straight line per series, with none of the titles, labels,
 * legend, grid or point markers that the AChartEngine chart view renders.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = 0, top = 0, right = getWidth(), bottom = getHeight();
		int[] margins = renderer.getMargins();
		if (margins != null) {
			top = margins[0];
			left = margins[1];
			bottom -= margins[2];
			right -= margins[3];
		}
		paint.setStrokeWidth(2);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		double xSpan = renderer.getXAxisMax() - renderer.getXAxisMin();
		double ySpan = renderer.getYAxisMax() - renderer.getYAxisMin();
		if (xSpan <= 0 || ySpan <= 0) {
			return;
		}
		double xScale = (right - left) / xSpan, yScale = (bottom - top) / ySpan;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(renderer.getSeriesRendererAt(s).getColor());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(
						(float) (left + (series.getX(i - 1) - renderer.getXAxisMin()) * xScale),
						(float) (bottom - (series.getY(i - 1) - renderer.getYAxisMin()) * yScale),
						(float) (left + (series.getX(i) - renderer.getXAxisMin()) * xScale),
						(float) (bottom - (series.getY(i) - renderer.getYAxisMin()) * yScale), paint);
			}
		}
	}
}
