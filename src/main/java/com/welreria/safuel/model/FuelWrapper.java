/*
 * Pairs the petrol and diesel lists; isEmpty is true when either one is null or empty.
 */
package com.welreria.safuel.model;

import java.util.List;

public class FuelWrapper {
	public List<PetrolEntry> petrol;
	public List<DieselEntry> diesel;
	
	public boolean isEmpty(){
		return (petrol == null || diesel == null || petrol.isEmpty() || diesel.isEmpty());
	}
}
