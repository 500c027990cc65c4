/*
 * Stand-in for the Parse SDK together with its cloud, which can't be had here: an object of a
 * named class, and the cloud itself, which keeps each saved object in memory for the life of the
 * process.
 */
package com.parse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseObject {
	/** The stand-in cloud: for each class name, a copy of every saved object by its id. */
	private static final Map<String, Map<String, ParseObject>> CLOUD = new HashMap<String, Map<String, ParseObject>>();
	private static long lastId;

	private final String className;
	private final Map<String, Object> data = new HashMap<String, Object>();
	private String objectId;
	private Date updatedAt;

	public ParseObject(String className) {
		this.className = className;
	}

	public String getObjectId() {
		return objectId;
	}

	/** Names an object that the cloud already holds, so that saving it replaces that object. */
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void put(String key, Object value) {
		data.put(key, value);
	}

	/** "updatedAt" is the time of the last save; any other key is a value that was put. */
	Object get(String key) {
		return "updatedAt".equals(key) ? updatedAt : data.get(key);
	}

	public String getString(String key) {
		Object value = data.get(key);
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String key) {
		Object value = data.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String key) {
		Object value = data.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** Gives a new object an id, stamps its update time and keeps a copy in the cloud. */
	public void save() throws ParseException {
		synchronized (CLOUD) {
			if (objectId == null) {
				objectId = className + (++lastId);
			}
			updatedAt = new Date();
			ParseObject saved = new ParseObject(className);
			saved.data.putAll(data);
			saved.objectId = objectId;
			saved.updatedAt = updatedAt;
			Map<String, ParseObject> objects = CLOUD.get(className);
			if (objects == null) {
				objects = new LinkedHashMap<String, ParseObject>();
				CLOUD.put(className, objects);
			}
			objects.put(objectId, saved);
		}
	}

	/** The saved objects of one class, in the order they were first saved. */
	static List<ParseObject> saved(String className) {
		synchronized (CLOUD) {
			Map<String, ParseObject> objects = CLOUD.get(className);
			return objects == null ? new ArrayList<ParseObject>() : new ArrayList<ParseObject>(objects.values());
		}
	}
}
