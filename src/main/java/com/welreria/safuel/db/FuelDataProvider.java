/*
 * Exposes three SQLite tables, petrol prices, diesel prices and fuel stations, through content
 * URIs under one authority. URI_MATCHER turns each URI into a code, and insert, query, update and
 * delete switch on that code to pick the table and, for single-row URIs, an _id condition. The
 * nested classes each hold a table name, its content URI, the columns a query may return and the
 * table's create statement. Writes that change rows notify observers of the URI, and every cursor
 * from query is registered on its URI so it can learn of those changes. dbHelper is created in
 * onCreate and used by every later call.
 */
package com.welreria.safuel.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class FuelDataProvider extends ContentProvider {
	private static final String TAG = "DataProvider";
	private static final String AUTHORITY ="com.welreria.safuel.db.FuelContentProvider";
	
	/**
	 * Match codes: each table has a collection code and a single-row code one higher.
	 */
	private static final int PETROL = 1;
	private static final int PETROL_ID = 2;
	private static final int DIESEL = 3;
	private static final int DIESEL_ID = 4;
	private static final int FUEL_STATION = 5;
	private static final int FUEL_STATION_ID = 6;
	
	/**
	 * A URI not registered here matches NO_MATCH and reaches the default branch of each switch,
	 * which throws IllegalArgumentException.
	 */
	private static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "petrol", PETROL);
		URI_MATCHER.addURI(AUTHORITY, "petrol/#", PETROL_ID); // note "#" wildcard for variable ID
		URI_MATCHER.addURI(AUTHORITY, "diesel", DIESEL);
		URI_MATCHER.addURI(AUTHORITY, "diesel/#", DIESEL_ID);
		URI_MATCHER.addURI(AUTHORITY, "fuelstation", FUEL_STATION);
		URI_MATCHER.addURI(AUTHORITY, "fuelstation/#", FUEL_STATION_ID);
	}
			
	/**
	 * Column names shared across the three tables; _id is the autoincrement key in each create
	 * statement.
	 */
	public static final String KEY_ROW_ID = "_id";
	
	public static final String KEY_PARSE_OBJECTID = "Parse_ObjectId";
	
	public static final String KEY_DATE = "Date";
	public static final String KEY_FUEL_TYPE = "Fuel_Type";
	
	public static final String KEY_COAST_LRP_95 = "Coast_LRP_95";
	public static final String KEY_COAST_UNLEADED_93 = "Coast_Unleaded_93";
	public static final String KEY_COAST_UNLEADED_95 = "Coast_Unleaded_95";

	
	public static final String KEY_REEF_UNLEADED_93 = "Reef_Unleaded_93";
	public static final String KEY_REEF_UNLEADED_95 = "Reef_Unleaded_95";
	public static final String KEY_REEF_LRP_93 = "Reef_LRP_93";
	
	public static final String KEY_COAST_05 = "Coast_05";
	public static final String KEY_COAST_01 = "Coast_01";
	public static final String KEY_REEF_05 = "Reef_05";
	public static final String KEY_REEF_01 = "Reef_01";
	
	public static final String KEY_STATION_TYPE = "station_type";
	public static final String KEY_STATION_NAME = "station_name";
	
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	
	public static final String KEY_COSLAT = "coslat";
	public static final String KEY_SINLAT = "sinlat";
	public static final String KEY_COSLNG = "coslng";
	public static final String KEY_SINLNG = "sinlng";
	
	public static final String COL_TITLE = "title";
	public static final String COL_URL = "url";
	

	protected FuelDatabase dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new FuelDatabase(getContext());
		return true;
	}

	/**
	 * Accepts only table URIs; a row URI such as petrol/7 matches an ID code and throws.
	 * SQLiteDatabase.insert returns -1 on failure, and then no change is announced and null comes
	 * back; otherwise inserting row 7 through the petrol content URI returns that URI with /7
	 * appended.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long ret = 0;
		
		switch (URI_MATCHER.match(uri)) {
			case PETROL: ret = db.insert(Petrol.TABLE, null, values); break;
			case DIESEL: ret = db.insert(Diesel.TABLE, null, values); break;
			case FUEL_STATION: ret = db.insert(FuelStation.TABLE, null, values); break;
			default: throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		
		Uri result = null;
		if (ret >= 0) {
			getContext().getContentResolver().notifyChange(uri, null);
			result = ContentUris.withAppendedId(uri, ret);
		}
		return result;
	}

	/**
	 * Builds the query with SQLiteQueryBuilder, so requested columns pass through the table's
	 * projection map and only names listed in that table's PROJECTION are mapped. For row URIs the
	 * builder's where clause holds _id equal to the trailing number, and the caller's selection is
	 * combined with it.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		int uid = URI_MATCHER.match(uri);
		
		switch (uid) {
			case PETROL:
				qb.setTables(Petrol.TABLE);
				qb.setProjectionMap(Petrol.PROJECTION_MAP);
				break;
			case PETROL_ID:
				qb.setTables(Petrol.TABLE);
				qb.setProjectionMap(Petrol.PROJECTION_MAP);
				// parseId reads the last path segment as a number, so petrol/12 yields _id=12.
				qb.appendWhere(KEY_ROW_ID + "=" + ContentUris.parseId(uri));
				break;
			case DIESEL:
				qb.setTables(Diesel.TABLE);
				qb.setProjectionMap(Diesel.PROJECTION_MAP);
				break;
			case DIESEL_ID:
				qb.setTables(Diesel.TABLE);
				qb.setProjectionMap(Diesel.PROJECTION_MAP);
				qb.appendWhere(KEY_ROW_ID + "=" + ContentUris.parseId(uri));
				break;
			case FUEL_STATION:
				qb.setTables(FuelStation.TABLE);
				qb.setProjectionMap(FuelStation.PROJECTION_MAP);
				break;
			case FUEL_STATION_ID:
				qb.setTables(FuelStation.TABLE);
				qb.setProjectionMap(FuelStation.PROJECTION_MAP);
				qb.appendWhere(KEY_ROW_ID + "=" + ContentUris.parseId(uri));
				break;
			default:
				throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		
		// Ties the cursor to the request URI so notifyChange calls from insert, update and delete
		// can reach its observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c; 
	}
 
	/**
	 * Table URIs pass the caller's selection through unchanged; row URIs build "_id = id" and,
	 * when a selection is given, append " AND (selection)". For diesel/5 with selection Date=? the
	 * clause is _id = 5 AND (Date=?). Observers are notified only when at least one row changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int ret = 0;
		
		switch (URI_MATCHER.match(uri)) {
			case PETROL: ret = db.update(Petrol.TABLE, values, selection, selectionArgs); break;
			case PETROL_ID: 
				// Segment 0 is the table name and segment 1 the numeric id matched by the #
				// pattern.
				String petrolId = uri.getPathSegments().get(1);
				ret = db.update(Petrol.TABLE, values, KEY_ROW_ID + " = " + petrolId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			case DIESEL: ret = db.update(Diesel.TABLE, values, selection, selectionArgs); break;
			case DIESEL_ID: 
				String dieselId = uri.getPathSegments().get(1);
				ret = db.update(Diesel.TABLE, values, KEY_ROW_ID + " = " + dieselId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			case FUEL_STATION: ret = db.update(FuelStation.TABLE, values, selection, selectionArgs); break;
			case FUEL_STATION_ID: 
				String fuelStationId = uri.getPathSegments().get(1);
				ret = db.update(FuelStation.TABLE, values, KEY_ROW_ID + " = " + fuelStationId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		if (ret > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}
	
	/**
	 * Follows the same URI rules as update. On a table URI a null selection reaches
	 * SQLiteDatabase.delete unfiltered, which removes every row of that table.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int ret = 0;
		switch (URI_MATCHER.match(uri)) {
		case PETROL: ret = db.delete(Petrol.TABLE, selection, selectionArgs); break;
		case PETROL_ID: 
			String petrolId = uri.getPathSegments().get(1);
			ret = db.delete(Petrol.TABLE, KEY_ROW_ID + " = " + petrolId
				+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		case DIESEL: ret = db.delete(Diesel.TABLE, selection, selectionArgs); break;
		case DIESEL_ID: 
			String dieselId = uri.getPathSegments().get(1);
			ret = db.delete(Diesel.TABLE, KEY_ROW_ID + " = " + dieselId
				+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		case FUEL_STATION: ret = db.delete(FuelStation.TABLE, selection, selectionArgs); break;
		case FUEL_STATION_ID: 
			String fuelStationId = uri.getPathSegments().get(1);
			ret = db.delete(FuelStation.TABLE, KEY_ROW_ID + " = " + fuelStationId
				+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		
		// A zero count, such as when deleting an id that no longer exists, sends no notification.
		if (ret > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	
	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	
	/**
	 * Schema and access constants for the petrol table, whose six price columns are integers
	 * alongside text date and object id columns.
	 */
	public static class Petrol {
		public static final String TABLE = "petrol";
		
		/**
		 * The path segment equals the pattern registered in URI_MATCHER, so this URI matches the
		 * PETROL code.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/petrol");
		
	    private static final HashMap<String, String> PROJECTION_MAP;
	    
		/**
		 * Columns a query may return; the static block turns each name into an identity entry of
		 * PROJECTION_MAP.
		 */
		public static final String[] PROJECTION = new String[] {
	    	KEY_ROW_ID, KEY_DATE, KEY_PARSE_OBJECTID,
			KEY_COAST_UNLEADED_93, KEY_COAST_UNLEADED_95,
			KEY_COAST_LRP_95,
			KEY_REEF_UNLEADED_93, KEY_REEF_UNLEADED_95,
			KEY_REEF_LRP_93,
		};
		
		public static final String CREATE_TABLE = 
			"create table " + TABLE + " (" + KEY_ROW_ID + " integer primary key autoincrement, "+ 
			KEY_PARSE_OBJECTID + " text, " + KEY_DATE + " text, " + 
			KEY_COAST_UNLEADED_93 + " integer, " +
			KEY_COAST_UNLEADED_95 + " integer, " +
			KEY_COAST_LRP_95 + " integer, " +
			KEY_REEF_UNLEADED_93 + " integer, " +
			KEY_REEF_UNLEADED_95 + " integer, " +
			KEY_REEF_LRP_93 + " integer" +
			" );";
			
		static {
	    	// Static initializers run in textual order, so PROJECTION is already set here; moving
	    	// this block above it would loop over null.
	    	PROJECTION_MAP = new HashMap<String, String>();
	    	for (String column : PROJECTION) {
	    		PROJECTION_MAP.put(column, column);
	    	}
		}
	}
	
	
	/**
	 * Diesel table with four integer price columns. Its create statement lists columns in a
	 * different order from PROJECTION, which does not matter because queries name their columns.
	 */
	public static class Diesel {
		public static final String TABLE = "diesel";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/diesel");
		
	    private static final HashMap<String, String> PROJECTION_MAP;
	    
		public static final String[] PROJECTION = new String[] {
	    	KEY_ROW_ID, KEY_DATE, KEY_PARSE_OBJECTID,
			KEY_REEF_05, KEY_REEF_01,
			KEY_COAST_05,
			KEY_COAST_01, 
		};
		
		public static final String CREATE_TABLE = 
			"create table " + TABLE + " (" + KEY_ROW_ID + " integer primary key autoincrement, "+ 
			KEY_DATE + " text, " +
			KEY_REEF_05 + " integer, " +
			KEY_REEF_01 + " integer, " +
			KEY_COAST_05 + " integer, " +
			KEY_COAST_01 + " integer, " +
			KEY_PARSE_OBJECTID + " text" +
			");";
			
		static {
	    	PROJECTION_MAP = new HashMap<String, String>();
	    	for (String column : PROJECTION) {
	    		PROJECTION_MAP.put(column, column);
	    	}
		}
	}
	
	
	/**
	 * Station table: a text name and integer type, latitude, longitude, coslat, sinlat, coslng and
	 * sinlng columns, all returned by PROJECTION.
	 */
	public static class FuelStation {
		public static final String TABLE = "fuelstation";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/fuelstation");
		
	    private static final HashMap<String, String> PROJECTION_MAP;
		    
		public static final String[] PROJECTION = new String[] {
	    	KEY_ROW_ID, KEY_STATION_TYPE, KEY_STATION_NAME, 
	    	KEY_LATITUDE , KEY_LONGITUDE,
	    	KEY_COSLAT, KEY_SINLAT, KEY_COSLNG, KEY_SINLNG
		};
		
		public static final String CREATE_TABLE = 
			"create table " + TABLE + " (" + KEY_ROW_ID + " integer primary key autoincrement, "+ 
			KEY_STATION_TYPE + " integer, " + KEY_STATION_NAME + " text, " +
			KEY_LATITUDE + " integer, " + KEY_LONGITUDE + " integer, " +
			KEY_COSLAT + " integer, " + KEY_SINLAT + " integer, " +
			KEY_COSLNG + " integer, " + KEY_SINLNG + " integer" +
		" );";
			
			
		static {
	    	// Identity map: each of the nine columns maps to itself.
	    	PROJECTION_MAP = new HashMap<String, String>();
	    	for (String column : PROJECTION) {
	    		PROJECTION_MAP.put(column, column);
	    	}
		}
	}
}
