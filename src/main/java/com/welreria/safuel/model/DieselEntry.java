/*
 * Holds one diesel price record: an object id given at construction, a date, a fuel-type code and
 * four prices named reef_01, coast_05, coast_01 and reef_05, each with a public integer diff field
 * that the UI reads and writes directly.
 */
package com.welreria.safuel.model;

import java.util.Date;

public class DieselEntry {
	private String parse_objectid;
	private Date date;
	/**
	 * fuel_type has a setter but no getter in this class, so it can be written but not read back
	 * through DieselEntry.
	 */
	private int fuel_type;
	
	private double reef_01;
	private double coast_05;
	private double coast_01;
	private double reef_05;
	
	//Difference for UI
	public int diff_reef_01 = 0;
	public int diff_coast_05 = 0;
	public int diff_coast_01 = 0;
	public int diff_reef_05 = 0;
	
	/**
	 * Only the object id is set here; the date stays null and fuel_type and every price stay 0
	 * until their setters run.
	 */
	public DieselEntry(String objectId) {
		parse_objectid = objectId;
	}

	
	public String getParse_objectid() {
		return parse_objectid;
	}

	public void setParse_objectid(String parse_objectid) {
		this.parse_objectid = parse_objectid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}


	public void setFuel_type(int fuel_type) {
		this.fuel_type = fuel_type;
	}


	public double getReef_01() {
		return reef_01;
	}

	public void setReef_01(double reef_01) {
		this.reef_01 = reef_01;
	}
	
	public double getCoast_05() {
		return coast_05;
	}


	public void setCoast_05(double coast_05) {
		this.coast_05 = coast_05;
	}


	public double getCoast_01() {
		return coast_01;
	}


	public void setCoast_01(double coast_01) {
		this.coast_01 = coast_01;
	}


	public double getReef_05() {
		return reef_05;
	}


	public void setReef_05(double reef_05) {
		this.reef_05 = reef_05;
	}
	
	
}
