/*
 * Stand-in for the AChartEngine chart library, which no package registry here serves: the point
 * styles this project names.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, DIAMOND, TRIANGLE, SQUARE
}
