/*
 * Keeps a local SQLite copy of petrol and diesel price records that arrive as ParseObjects, along
 * with a fuel station table, and reads them back for display. Writes go from insertPetrolList or
 * insertDieselList through a parse step into an entry object, then into ContentValues. They reach
 * the app's ContentResolver as an update keyed on Parse_ObjectId, with an insert when no row
 * matches. Reads query the same provider URIs by year, build an entry from each cursor row and
 * fill in price differences between neighbouring rows. Dates are kept as yyyyMMdd text on both
 * paths, and apart from seeding in onCreate, rows are reached only through the provider.
 */
package com.welreria.safuel.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.welreria.safuel.location.LocationHelper;
import com.welreria.safuel.model.DieselEntry;
import com.welreria.safuel.model.PetrolEntry;
import com.welreria.safuel.prefs.Constants;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FuelDatabase extends SQLiteOpenHelper {

	/**
	 * Supplies the ContentResolver that every read and write uses, and is handed to StaticData for
	 * seeding in onCreate.
	 */
	private Context context;

	private static final int DB_VERSION = 1;

	private static final String DB_NAME = "fuel_database";

	private static final String DEBUG_TAG = "FuelDatabase";

	public FuelDatabase(Context context) {
		// A null cursor factory gives the default cursors; version 1 makes SQLite call onCreate
		// the first time the database is opened on a device.
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// @formatter:off
		db.execSQL("create table petrol (_id integer primary key autoincrement, "
				+ "Parse_ObjectId text, Date text, "
				+ "Coast_Unleaded_93 integer, Coast_Unleaded_95 integer, "
				+ "Coast_LRP_95 integer, Reef_Unleaded_93 integer, "
				+ "Reef_Unleaded_95 integer, Reef_LRP_93 integer " + ");");

		// Same shape as the petrol table with Parse_ObjectId placed last; column order does not
		// matter because every access is by column name.
		db.execSQL("create table diesel (_id integer primary key autoincrement, Date text, "
				+ "Reef_05 integer, "
				+ "Reef_01 integer, "
				+ "Coast_05 integer, "
				+ "Coast_01 integer, Parse_ObjectId text" + ");");

		// The station table's DDL lives on FuelDataProvider.FuelStation, next to the CONTENT_URI
		// that getFuelStations queries.
		db.execSQL(FuelDataProvider.FuelStation.CREATE_TABLE);
		
		// Seeding has to run after all three tables exist.
		StaticData.insert(db, this.context);
		// @formatter:on
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when DB_VERSION is raised above the version stored on the device; here it
		// writes a warning to the log.
		Log.w(DEBUG_TAG, "Upgrading database. Existing contents will be lost. ["
				+ oldVersion + "]->[" + newVersion + "]");
	}

	public void insertPetrolList(List<ParseObject> fuelList) {
		ContentResolver cr = this.context.getContentResolver();
		// One formatter per call is reused to parse each object's Date string and to format it
		// back for storage, so stored text keeps the yyyyMMdd shape the year filter and the date
		// sort rely on.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		for (ParseObject parseObject : fuelList) {
				PetrolEntry f = parsePetrolObject(parseObject, sdf);
				updateOrCreatePetrol(cr, sdf, f);
		}
	}

	public void insertDieselList(List<ParseObject> fuelList) {
		ContentResolver cr = this.context.getContentResolver();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		for (ParseObject parseObject : fuelList) {
			DieselEntry f = parseDieselObject(parseObject, sdf);
			updateOrCreateDiesel(cr, sdf, f);
		}
	}

	private PetrolEntry parsePetrolObject(ParseObject parseObject, SimpleDateFormat sdf) {
		PetrolEntry f = new PetrolEntry(parseObject.getObjectId());

		// Defaults to the current time: if the Date string is missing or does not parse, the
		// exception is swallowed and the entry is dated at the moment of the sync.
		Date date = new Date();
		try {
			date = sdf.parse(parseObject.getString("Date"));
		} catch (Exception e) {
		}
		f.setDate(date);

		// The fuel type is read here but is not written to the table; on read-back
		// parsePetrolEntry sets it from the table instead.
		f.setFuel_type(parseObject.getInt("Fuel_Type"));

		// Prices are doubles but go into integer-affinity columns, so SQLite stores a whole value
		// like 1350.0 as the integer 1350 and keeps 1350.5 as a real, and getDouble reads either
		// back.
		f.setReef_unleaded_93(parseObject.getDouble("Reef_Unleaded_93"));
		f.setReef_unleaded_95(parseObject.getDouble("Reef_Unleaded_95"));
		f.setReef_lrp_93(parseObject.getDouble("Reef_LRP_93"));
		f.setCoast_unleaded_93(parseObject.getDouble("Coast_Unleaded_93"));
		f.setCoast_unleaded_95(parseObject.getDouble("Coast_Unleaded_95"));
		f.setCoast_lrp_95(parseObject.getDouble("Coast_LRP_95"));
		return f;
	}

	private DieselEntry parseDieselObject(ParseObject parseObject, SimpleDateFormat sdf) {
		DieselEntry f = new DieselEntry(parseObject.getObjectId());

		Date date = new Date();
		try {
			date = sdf.parse(parseObject.getString("Date"));
		} catch (Exception e) {
		}
		f.setDate(date);

		// As with petrol, the type is not stored; parseDieselEntry sets it from the table on read.
		f.setFuel_type(parseObject.getInt("Fuel_Type"));
		f.setCoast_01(parseObject.getDouble("Coast_01"));
		f.setCoast_05(parseObject.getDouble("Coast_05"));
		f.setReef_01(parseObject.getDouble("Reef_01"));
		f.setReef_05(parseObject.getDouble("Reef_05"));
		return f;
	}

	private void updateOrCreatePetrol(ContentResolver cr, SimpleDateFormat sdf, PetrolEntry f) {
		// The values include Date and Parse_ObjectId as well as the prices, so a matching row is
		// overwritten in full, and every row sharing that id is overwritten.
		ContentValues values = createPetrolValues(sdf, f);
		// * Try updating any records where the ObjectId matches *\
		int count = cr.update(FuelDataProvider.Petrol.CONTENT_URI, values, "Parse_ObjectId = ?",
				new String[] { String.valueOf(f.getParse_objectid()) });
		// * If there are no records with the new object id, create a new one *\
		if (count == 0)
			createPetrol(cr, values);
	}
	
	private void updateOrCreateDiesel(ContentResolver cr, SimpleDateFormat sdf, DieselEntry f) {
		// Same update-then-insert path as updateOrCreatePetrol, against the diesel URI.
		ContentValues values = createDieselValues(sdf, f);
		// * Try updating any records where the ObjectId matches *\
		int count = cr.update(FuelDataProvider.Diesel.CONTENT_URI, values, "Parse_ObjectId = ?",
				new String[] { String.valueOf(f.getParse_objectid()) });
		// * If there are no records with the new object id, create a new one *\
		if (count == 0)
			createDiesel(cr, values);
	}

	// Insert a new petrol record
	public long createPetrol(ContentResolver cr, ContentValues cv) {
		// The provider returns the URI of the new row, and parseId reads its last path segment as
		// the row id.
		Uri uri = cr.insert(FuelDataProvider.Petrol.CONTENT_URI, cv);
		return ContentUris.parseId(uri);
	}
	
	// Insert a new diesel record
	public long createDiesel(ContentResolver cr, ContentValues cv) {
		Uri uri = cr.insert(FuelDataProvider.Diesel.CONTENT_URI, cv);
		return ContentUris.parseId(uri);
	}

	private ContentValues createPetrolValues(SimpleDateFormat sdf, PetrolEntry fuel) {

		ContentValues values = new ContentValues();
		// Formatting with the same yyyyMMdd formatter that parsed the value keeps stored dates in
		// one fixed-width shape.
		values.put("Date", sdf.format(fuel.getDate()));
		values.put("Parse_ObjectId", fuel.getParse_objectid());
		
		values.put("Reef_Unleaded_93", fuel.getReef_unleaded_93());

		values.put("Reef_Unleaded_95", fuel.getReef_unleaded_95());

		values.put("Reef_LRP_93", fuel.getReef_lrp_93());

		values.put("Coast_Unleaded_93", fuel.getCoast_unleaded_93());

		values.put("Coast_Unleaded_95", fuel.getCoast_unleaded_95());

		values.put("Coast_LRP_95", fuel.getCoast_lrp_95());
		return values;
	}

	private ContentValues createDieselValues(SimpleDateFormat sdf, DieselEntry fuel) {

		ContentValues values = new ContentValues();
		values.put("Date", sdf.format(fuel.getDate()));
		values.put("Parse_ObjectId", fuel.getParse_objectid());
		
		values.put("Reef_01", fuel.getReef_01());
		values.put("Reef_05", fuel.getReef_05());
		
		values.put("Coast_01", fuel.getCoast_01());
		values.put("Coast_05", fuel.getCoast_05());
		
		return values;
	}

	/**
	 * Takes a four-digit year prefix and a sort suffix such as " DESC", then adds each entry's
	 * difference from its neighbour, so with " DESC" each diff is the newer price minus the older
	 * one.
	 */
	public List<PetrolEntry> getPetrolList(String year, String dOrder) {

		ContentResolver cr = this.context.getContentResolver();

		List<PetrolEntry> entries = getPetrolEntries(cr,
				FuelDataProvider.Petrol.CONTENT_URI, FuelDataProvider.Petrol.PROJECTION, year, dOrder);

		if (!entries.isEmpty()) {
			int len = entries.size();
			// Each entry's diff is its price minus the next entry's price in query order, so the
			// meaning of "next" follows dOrder. The last entry has no successor and keeps its
			// default diffs. The int cast truncates toward zero: 1350.0 - 1320.5 = 29.5 gives 29.
			for (int i = 0; i < len - 1; i++) {
				PetrolEntry ppe = entries.get(i);
				PetrolEntry cpe = entries.get(i + 1);
				ppe.diff_reef_unleaded_93 = (int) (ppe.getReef_unleaded_93() - cpe
						.getReef_unleaded_93());
				ppe.diff_reef_unleaded_95 = (int) (ppe.getReef_unleaded_95() - cpe
						.getReef_unleaded_95());
				ppe.diff_reef_lrp_93 = (int) (ppe.getReef_lrp_93() - cpe
						.getReef_lrp_93());
				ppe.diff_coast_unleaded_93 = (int) (ppe.getCoast_unleaded_93() - cpe
						.getCoast_unleaded_93());
				ppe.diff_coast_unleaded_95 = (int) (ppe.getCoast_unleaded_95() - cpe
						.getCoast_unleaded_95());
				ppe.diff_coast_lrp_95 = (int) (ppe.getCoast_lrp_95() - cpe
						.getCoast_lrp_95());
			}
		}
		return entries;
	}
	
	/**
	 * Same neighbour differencing as getPetrolList over the four diesel prices; each entry but the
	 * last gets its price minus the following entry's, truncated to int.
	 */
	public List<DieselEntry> getDieselList(String year, String dOrder) {

		ContentResolver cr = this.context.getContentResolver();

		List<DieselEntry> entries = getDieselEntries(cr,
				FuelDataProvider.Diesel.CONTENT_URI, FuelDataProvider.Diesel.PROJECTION, year, dOrder);

		if (!entries.isEmpty()) {
			int len = entries.size();
			for (int i = 0; i < len - 1; i++) {
				DieselEntry ppe = entries.get(i);
				DieselEntry cpe = entries.get(i + 1);
				ppe.diff_reef_05 = (int) (ppe.getReef_05() - cpe
						.getReef_05());
				ppe.diff_reef_01 = (int) (ppe.getReef_01() - cpe
						.getReef_01());
				ppe.diff_coast_05 = (int) (ppe.getCoast_05() - cpe
						.getCoast_05());
				ppe.diff_coast_01 = (int) (ppe.getCoast_01() - cpe
						.getCoast_01());
			}
		}
		return entries;
	}
	
	/**
	 * Date is stored as yyyyMMdd text, so a four-digit year prefix in the LIKE matches every day
	 * of that year, and sorting the text sorts by date. The year is placed into the SQL as given.
	 * dOrder is appended straight after "Date", so it must begin with a space, e.g. " DESC".
	 */
	private List<PetrolEntry> getPetrolEntries(ContentResolver cr, Uri uri,
			String[] projection, String year, String dOrder) {
		List<PetrolEntry> entries = new ArrayList<PetrolEntry>();

		Cursor c = cr.query(uri, projection, "Date like '"+year+"%'", null, "Date"+dOrder);

		// A null cursor yields an empty list; otherwise every row is read before the cursor is
		// closed.
		if (c != null) {
			while (c.moveToNext()) {
				PetrolEntry fe = parsePetrolEntry(c);
				entries.add(fe);
			}
			c.close();
		}

		return entries;
	}
	
	private List<DieselEntry> getDieselEntries(ContentResolver cr, Uri uri,
			String[] projection, String year, String dOrder) {
		List<DieselEntry> entries = new ArrayList<DieselEntry>();

		// Same filter and ordering as getPetrolEntries; only the row parser differs.
		Cursor c = cr.query(uri, projection, "Date like '"+year+"%'", null, "Date"+dOrder);

		if (c != null) {
			while (c.moveToNext()) {
				DieselEntry fe = parseDieselEntry(c);
				entries.add(fe);
			}
			c.close();
		}

		return entries;
	}

	private PetrolEntry parsePetrolEntry(Cursor c) {
		// Columns are found by name on each row, so Petrol.PROJECTION must include Parse_ObjectId,
		// Date and all six price columns.
		PetrolEntry f = new PetrolEntry(c.getString(c.getColumnIndex("Parse_ObjectId")));
		String sDate = c.getString(c.getColumnIndex("Date"));
		// The stored text is parsed with a new formatter per row; text that does not parse leaves
		// the entry dated at the time of the read.
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			date = sdf.parse(sDate);
		} catch (Exception e) {
		}
		f.setDate(date);
		// Every row in the petrol table is given the petrol type.
		f.setFuel_type(Constants.FUEL_PETROL);

		f.setCoast_unleaded_93(c.getDouble(c.getColumnIndex("Coast_Unleaded_93")));

		f.setCoast_unleaded_95(c.getDouble(c.getColumnIndex("Coast_Unleaded_95")));

		f.setCoast_lrp_95(c.getDouble(c.getColumnIndex("Coast_LRP_95")));

		f.setReef_unleaded_93(c.getDouble(c.getColumnIndex("Reef_Unleaded_93")));

		f.setReef_unleaded_95(c.getDouble(c.getColumnIndex("Reef_Unleaded_95")));

		f.setReef_lrp_93(c.getDouble(c.getColumnIndex("Reef_LRP_93")));

		return f;
	}
	
	private DieselEntry parseDieselEntry(Cursor c) {
		// Diesel.PROJECTION must include Parse_ObjectId, Date and the four price columns, because
		// each is looked up by name.
		DieselEntry f = new DieselEntry(c.getString(c.getColumnIndex("Parse_ObjectId")));
		String sDate = c.getString(c.getColumnIndex("Date"));
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			date = sdf.parse(sDate);
		} catch (Exception e) {
		}
		f.setDate(date);
		// Every row in the diesel table is given the diesel type.
		f.setFuel_type(Constants.FUEL_DIESEL);

		f.setCoast_01(c.getDouble(c.getColumnIndex("Coast_01")));

		f.setCoast_05(c.getDouble(c.getColumnIndex("Coast_05")));

		f.setReef_01(c.getDouble(c.getColumnIndex("Reef_01")));

		f.setReef_05(c.getDouble(c.getColumnIndex("Reef_05")));

		return f;
	}

	/**
	 * The caller's sql string becomes the first projection column, and the loop reads a column
	 * named "distance" and sorts by it, so the string must be an expression aliased as distance;
	 * the LIMIT rides on the sort-order string, so at most ten rows come back, largest distance
	 * value first.
	 */
	public List<String> getFuelStations(String sql) {
		ContentResolver cr = this.context.getContentResolver();
		List<String> entries = new ArrayList<String>();
		Cursor c = cr.query(FuelDataProvider.FuelStation.CONTENT_URI, new String[] {sql,"station_name", "station_type"
				},null, null, " distance DESC LIMIT 10");
		
		if (c !=null) {
			while (c.moveToNext()) {
				String name = c.getString(c.getColumnIndex("station_name"));
				int type = c.getInt(c.getColumnIndex("station_type"));
				double distance = c.getDouble(c.getColumnIndex("distance"));
				// The raw distance column is passed through LocationHelper to get kilometres
				// before it is shown.
				distance = LocationHelper.convertPartialDistanceToKm(distance);
				// For type 2, name "Main Rd" and a converted distance of 3.456, this adds "2 -
				// Main Rd\n3.46KM"; String.format uses the default locale, so the decimal
				// separator can differ by device.
				entries.add(type+" - " + name + "\n" + String.format("%.2fKM", distance));
			}
			c.close();
		}
		return entries;
	}
}
