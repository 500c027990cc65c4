/*
 * Stand-in for the Parse SDK together with its cloud, which can't be had here: a query over the
 * objects of one class that ParseObject.save put into the stand-in cloud.
 */
package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery {
	private final String className;
	private final Map<String, Object> lowerBounds = new HashMap<String, Object>();

	public ParseQuery(String className) {
		this.className = className;
	}

	/** Keeps the objects whose value under key is at least value; "updatedAt" is the last save. */
	public void whereGreaterThanOrEqualTo(String key, Object value) {
		lowerBounds.put(key, value);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<ParseObject> find() throws ParseException {
		List<ParseObject> found = new ArrayList<ParseObject>();
		for (ParseObject object : ParseObject.saved(className)) {
			boolean passes = true;
			for (Map.Entry<String, Object> bound : lowerBounds.entrySet()) {
				Object value = object.get(bound.getKey());
				passes &= value instanceof Comparable && ((Comparable) value).compareTo(bound.getValue()) >= 0;
			}
			if (passes) {
				found.add(object);
			}
		}
		return found;
	}
}
