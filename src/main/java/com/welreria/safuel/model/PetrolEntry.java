/*
 * Holds one petrol price record: an object id given at construction, a date, a fuel-type code and
 * six prices named by reef or coast and grade. Each price has a public integer diff field of the
 * same suffix, starting at 0, which the UI reads and writes directly instead of through accessors.
 */
package com.welreria.safuel.model;

import java.util.Date;

public class PetrolEntry {
	private String parse_objectid;
	private Date date;
	private int fuel_type;
	
	/**
	 * Prices are plain doubles with no unit or range check; each setter stores whatever value it
	 * is given.
	 */
	private double reef_unleaded_93;
	private double reef_unleaded_95;
	private double reef_lrp_93;
	private double coast_unleaded_93;
	private double coast_unleaded_95;
	private double coast_lrp_95;
	
	//Difference for UI
	public int diff_reef_unleaded_93 = 0;
	public int diff_reef_unleaded_95 = 0;
	public int diff_reef_lrp_93 = 0;
	public int diff_coast_unleaded_93 = 0;
	public int diff_coast_unleaded_95 = 0;
	public int diff_coast_lrp_95 = 0;
	
	/**
	 * Only the object id is set; the date stays null and fuel_type and every price stay 0 until
	 * their setters run.
	 */
	public PetrolEntry(String objectId) {
		parse_objectid = objectId;
	}

	public String getParse_objectid() {
		return parse_objectid;
	}

	/**
	 * The object id can be replaced after construction, so holders of an entry cannot rely on it
	 * staying the same.
	 */
	public void setParse_objectid(String parse_objectid) {
		this.parse_objectid = parse_objectid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	public double getReef_unleaded_93() {
		return reef_unleaded_93;
	}

	public void setReef_unleaded_93(double reef_unleaded_93) {
		this.reef_unleaded_93 = reef_unleaded_93;
	}

	public double getReef_unleaded_95() {
		return reef_unleaded_95;
	}

	public void setReef_unleaded_95(double reef_unleaded_95) {
		this.reef_unleaded_95 = reef_unleaded_95;
	}

	public double getReef_lrp_93() {
		return reef_lrp_93;
	}

	public void setReef_lrp_93(double reef_lrp_93) {
		this.reef_lrp_93 = reef_lrp_93;
	}

	public double getCoast_unleaded_93() {
		return coast_unleaded_93;
	}

	public void setCoast_unleaded_93(double coast_unleaded_93) {
		this.coast_unleaded_93 = coast_unleaded_93;
	}

	public double getCoast_unleaded_95() {
		return coast_unleaded_95;
	}

	public void setCoast_unleaded_95(double coast_unleaded_95) {
		this.coast_unleaded_95 = coast_unleaded_95;
	}

	public double getCoast_lrp_95() {
		return coast_lrp_95;
	}

	public void setCoast_lrp_95(double coast_lrp_95) {
		this.coast_lrp_95 = coast_lrp_95;
	}

	/**
	 * Unlike DieselEntry, this class exposes the fuel type through a getter as well as a setter.
	 */
	public int getFuel_type() {
		return fuel_type;
	}

	public void setFuel_type(int fuel_type) {
		this.fuel_type = fuel_type;
	}
}
