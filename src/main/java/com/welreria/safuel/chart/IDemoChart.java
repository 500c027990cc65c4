package com.welreria.safuel.chart;

import android.content.Context;
import android.content.Intent;

/**
 * An interface for all the demo charts.
 */
public interface IDemoChart {
  /** Activity name key in the returned intent for a graph. */
  public static final String NAME = "name";
  /** Activity description key in the returned intent for a graph. */
  public static final String DESC = "desc";

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  String getName();

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  String getDesc();

  /**
   * Executes the chart demo.
   * 
   * @return the built intent
   */
  Intent execute(Context context);
}
