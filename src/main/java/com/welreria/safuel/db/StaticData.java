/*
 * Seeds an SQLite database with built-in rows: fuel stations, petrol price records and diesel
 * price records. Each data set is a flat string array that a loop slices into fixed-width rows,
 * one ContentValues per row. insert is the entry point and runs insertFuel before
 * insertFuelStations. Station coordinates pass through injectLocationValues, which stores the raw
 * latitude and longitude plus the cosine and sine of each after Utils.deg2rad. insertFuel ends by
 * writing a fixed sync time through AppPreference, which happens before any station row exists.
 */
package com.welreria.safuel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welreria.safuel.prefs.AppPreference;
import com.welreria.safuel.utils.Utils;

/**
 * Holds only static methods and no state, so every call depends only on its arguments; the caller
 * owns the database handle and must pass one that accepts inserts.
 */
public class StaticData {

	/**
	 * Because insertFuel runs first and finishes by writing the sync time, that preference is
	 * already set when station insertion starts; an exception in the station step leaves price
	 * rows and the sync time in place.
	 */
	public static void insert(SQLiteDatabase db, Context context) {

		insertFuel(db, context);
		insertFuelStations(db, context);

	}

	/**
	 * Builds one fuelstation row per group of four strings, turning the coordinate strings into
	 * numbers and trig columns on the way.
	 */
	public static void insertFuelStations(SQLiteDatabase db, Context context) {

		// Each station row is 4 strings, so the array length must be a multiple of 4.
		String[] stationCSVImport = new String[] {
				// station_type, station_name, latitude, longitude
				"1" ,  "Cape Town" ,     "-33.9249" , "18.4241" ,
				"1" ,  "Durban" ,        "-29.8587" , "31.0218" ,
				"1" ,  "Johannesburg" ,  "-26.2041" , "28.0473" ,
				"2" ,  "Pretoria" ,      "-25.7479" , "28.2293" ,
				"2" ,  "Bloemfontein" ,  "-29.0852" , "26.1596" ,
		};

		// The index jumps a whole row at a time, so i always points at a station_type. For i = 0
		// the row is "1", "Cape Town", "-33.9249", "18.4241"; for i = 4 it is the Durban row. A
		// trailing partial row would make i+3 run past the end and throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < stationCSVImport.length; i += 4) {
			// A new ContentValues for each row keeps one station's columns from carrying over into
			// the next insert.
			ContentValues stationData = new ContentValues();
			stationData.put("station_type", stationCSVImport[i]);
			stationData.put("station_name", stationCSVImport[i+1]);
			// Coordinates stay strings in the array and are parsed by the String overload, so a
			// malformed coordinate fails here, before this row's insert.
			injectLocationValues(stationData, stationCSVImport[i+2], stationCSVImport[i+3]);
			db.insert("fuelstation", null, stationData);
		}
	}

	/**
	 * Parses both strings with Double.valueOf and hands the unboxed values to the double overload.
	 * A non-numeric string throws NumberFormatException and a null string throws
	 * NullPointerException, so nothing is put into cv for that call.
	 */
	public static void injectLocationValues(ContentValues cv, String latitude,String longitude) {

		injectLocationValues(cv, Double.valueOf(latitude), Double.valueOf(longitude));
	}

	/**
	 * Writes six columns into cv: the two coordinates as given and the cosine and sine of each
	 * after Utils.deg2rad. The trig values are computed once at insert time, so rows written some
	 * other way would lack them unless they repeat this step.
	 */
	public static void injectLocationValues(ContentValues cv, double latitude, double longitude) {

		cv.put("latitude", latitude);
		cv.put("longitude", longitude);
		cv.put("coslat", Math.cos(Utils.deg2rad(latitude)));
		cv.put("sinlat", Math.sin(Utils.deg2rad(latitude)));
		cv.put("coslng", Math.cos(Utils.deg2rad(longitude)));
		cv.put("sinlng", Math.sin(Utils.deg2rad(longitude)));
	}

	/**
	 * Inserts petrol rows eight strings at a time and diesel rows six strings at a time, storing
	 * every field as a string, then records the sync time. The context is used only for that final
	 * preference write.
	 */
	public static void insertFuel(SQLiteDatabase db, Context context) {


		// Each row is an object id, an eight-digit date string and six prices in the order the
		// header comment gives. Rows are not sorted by date and are inserted in array order.
		String[] petrolCSVImport = new String[] {
				// Parse_ObjectId, Date, Coast_Unleaded_93, Coast_Unleaded_95, Coast_LRP_95, Reef_Unleaded_93, Reef_Unleaded_95, Reef_LRP_93
				"Dq0Ck65cOK" ,  "20120201" ,    "1060" , "1060" , "1065" ,"1077" , "1095" ,"1077" ,
				"ULPuYlddNd" ,  "20130206" ,    "1188" , "1192" , "1192" ,"1206" , "1227" ,"1206" ,
				"mZVcuKR1QD" ,  "20130102" ,    "1147" , "1151" , "1151" ,"1165" , "1186" ,"1165" ,
				"DAb6Pixllq" ,  "20121205" ,    "1160" , "1166" , "1166" ,"1178" , "1201" ,"1178" ,
				"xFjxQG8gNL" ,  "20121003" ,    "1179" , "1185" , "1185" ,"1197" , "1220" ,"1197" ,
				"EAKS0CtNlv" ,  "20121107" ,    "1169" , "1175" , "1175" ,"1187" , "1210" ,"1187" ,
				"uTxwXUVPYb" ,  "20120905" ,    "1158" , "1162" , "1162" ,"1176" , "1197" ,"1176" ,
				"rSyEe4o2wn" ,  "20120801" ,    "1065" , "1069" , "1069" ,"1083" , "1104" ,"1083" ,
				"Tm3aRrZK2H" ,  "20120704" ,    "1043" , "1047" , "1047" ,"1061" , "1082" ,"1061" ,
				"sYQk3AK1Nk" ,  "20120606" ,    "1132" , "1132" , "1132" ,"1150" , "1167" ,"1150" ,
				"a410gPDKwD" ,  "20120502" ,    "1187" , "1187" , "1187" ,"1205" , "1222" ,"1205" ,
				"T7tFz5VGMS" ,  "20120404" ,    "1159" , "1159" , "1159" ,"1177" , "1194" ,"1177" ,
				"PboAKSd5Xi" ,  "20120307" ,    "1188" , "1193" , "1193" ,"1105" , "1123" ,"1105" ,
				"LhPTKgQcjq" ,  "20111207" ,    "1032" , "1036" , "1036" ,"1049" , "1066" ,"1049" ,
				"rslUPXcPnY" ,  "20120104" ,    "1026" , "1031" , "1031" ,"1043" , "1061" ,"1043" ,
				"Krnb7W2f8T" ,  "20111102" ,    "1043" , "1047" , "1047" ,"1060" , "1077" ,"1060" ,
				"SA53ClL7qL" ,  "20111005" ,    "1020" , "1024" , "1024" ,"1037" , "1054" ,"1037" ,
				"nGqppxbRqi" ,  "20110907" ,    "983"  , "988"  , "988" ,"1000" , "1018" ,"1000" ,
				"Hc3e7LSrHd" ,  "20110803" ,    "974"  , "979"  , "979" ,"991"  , "1009" ,"991"  ,
				"Sahr9dmGtS" ,  "20110701" ,    "990"  , "993"  , "993" ,"1007" , "1023" ,"1007" ,
				"DGie378BaD" ,  "20110504" ,    "992"  , "995"  , "995" ,"1009" , "1025" ,"1009" ,
				"Q47ssNHbYV" ,  "20110406" ,    "963"  , "966"  , "966" ,"980"  , "996" ,"980"  ,
				"GfOQo6ApLl" ,  "20110302" ,    "915"  , "918"  , "918" ,"927"  , "942" ,"927"  ,
				"f0MMS5PwGC" ,  "20110202" ,    "872"  , "875"  , "875" ,"884"  , "899" ,"884"  ,
				"B0Vti7ZqUj" ,  "20101201" ,    "817"  , "822"  , "822" ,"829"  , "845"  ,"829"  ,
				"7EY6hEHIxm" ,  "20110105" ,    "846"  , "849"  , "849" ,"858"  , "873"  ,"858"  ,
				"M8iC4Vqwb8" ,  "20101103" ,    "804"  , "809"  , "809" ,"816"  , "832"  ,"816"  ,
				"RgVX1YQqxv" ,  "20100901" ,    "780"  , "784"  , "784" ,"792"  , "807"  ,"792"  ,
				"KHlnWbhPDo" ,  "20101016" ,    "784"  , "789"  , "789" ,"796"  , "812"  ,"796"  ,
				"ImNOiW0IFT" ,  "20100714" ,    "800"  , "804"  , "804" ,"812"  , "827"  ,"812"  ,
				"9UAuy56aVA" ,  "20100804" ,    "790"  , "794"  , "794" ,"802"  , "817"  ,"802"  ,
				"DdmB8WTpHw" ,  "20100602" ,    "815"  , "822"  , "822" ,"827"  , "845"  ,"827"  ,
				"4NaXNe87GU" ,  "20100505" ,    "842"  , "849"  , "849" ,"854"  , "872"  ,"854"  ,
				"MbmyKPJCl8" ,  "20100407" ,    "828"  , "835"  , "835" ,"840"  , "858"  ,"840"  ,
				"dDzIiLGckt" ,  "20100303" ,    "779"  , "787"  , "787" ,"791"  , "810"  ,"791"  ,
				"spChPlJ8zV" ,  "20100203" ,    "773"  , "781"  , "781" ,"785"  , "804"  ,"785"  ,
				"88mduCyEBI" ,  "20100106" ,    "755"  , "763"  , "763" ,"767"  , "786"  ,"767"  ,
				"kODruQuJQa" ,  "20091202" ,    "764"  , "769"  , "769" ,"776"  , "792"  ,"776"  ,
				"sQ4PmpRM7G" ,  "20091104" ,    "737"  , "742"  , "742" ,"749"  , "765"  ,"749"  ,
				"okomKzqwYD" ,  "20090902" ,    "776"  , "782"  , "782" ,"788"  , "805"  ,"788"  ,
				"Ss1fyYoMMC" ,  "20091007" ,    "737"  , "742"  , "742" ,"749"  , "765"  ,"749"  ,
				"9Bhuz5jhof" ,  "20090805" ,    "740"  , "746"  , "746" ,"752"  , "769"  ,"752"  ,
				"RMVtSdtJu8" ,  "20090701" ,    "761"  , "767"  , "767" ,"773"  , "790"  ,"773"  ,
				"HUxUhu0Gfr" ,  "20090506" ,    "707"  , "710"  , "710" ,"721"  , "735"  ,"721"  ,
				"23guWNZiVE" ,  "20090503" ,    "724"  , "727"  , "727" ,"736"  , "750"  ,"736"  ,
				"2yoI6su0Hl" ,  "20090401" ,    "710"  , "713"  , "713" ,"724"  , "738"  ,"724"  ,
				"xSGfuz31vE" ,  "20090304" ,    "674"  , "682"  , "682" ,"688"  , "707"  ,"688"  ,
				"rSyaqnp0nF" ,  "20090204" ,    "629"  , "637"  , "637" ,"643"  , "662"  ,"643"  ,
				"lZTK7zWcqb" ,  "20090107" ,    "568"  , "576"  , "576" ,"582"  , "601"  ,"582"  ,
				"ytsqqxdx5Y" ,  "20081203" ,    "704"  , "711"  , "711" ,"718"  , "735"  ,"718"  ,
				"3kw3tANNWh" ,  "20081105" ,    "865"  , "872"  , "872" ,"879"  , "896"  ,"879"  ,
				"ZWMNUDV2wh" ,  "20081001" ,    "910"  , "917"  , "917" ,"924"  , "941"  ,"924"  ,
				"qYolWyu6OV" ,  "20080902" ,    "937"  , "942"  , "942" ,"951"  , "966"  ,"951"  ,
				"xsVtnSZiji" ,  "20080806" ,    "1010" , "1020" , "1020" ,"1020" , "1040" ,"1020" ,
				"zWbOR03cnU" ,  "20080604" ,    "970"  , "972"  , "979" ,"983"  , "996"  ,"983"  ,
				"r3oxiXo28a" ,  "20080702" ,    "1043" , "1040" , "1040" ,"1050" , "1070" ,"1050" ,
				"jiP6x0OmxM" ,  "20080507" ,    "920"  , "922"  , "929" ,"933"  , "946"  ,"933"  ,
				"nYA6A3d9Qn" ,  "20080401" ,    "865"  , "867"  , "874" ,"878"  , "891"  ,"878"  ,
				"UgCzOMM7R3" ,  "20080305" ,    "798"  , "801"  , "807" ,"811"  , "825"  ,"811"  ,
				"BDVHof9yq4" ,  "20080206" ,    "737"  , "740"  , "746" ,"750"  , "764"  ,"750"  ,
				"3F9oSYqRo1" ,  "20081202" ,    "720"  , "723"  , "729" ,"733"  , "747"  ,"733"  ,
				"Dk2CS3fKf6" ,  "20130306" ,    "1269" , "1273" , "1273" ,"1287" , "1308" ,"1287" ,


		};


		// The step of 8 matches the petrol row width. For i = 0 the loop reads "Dq0Ck65cOK",
		// "20120201", then Coast_Unleaded_93 "1060", Coast_Unleaded_95 "1060", Coast_LRP_95
		// "1065", Reef_Unleaded_93 "1077", Reef_Unleaded_95 "1095" and Reef_LRP_93 "1077".
		for (int i = 0; i < petrolCSVImport.length; i += 8) {

			String Parse_ObjectId = petrolCSVImport[i];
			String Date = petrolCSVImport[i+1];

			// Offsets 2 to 4 are the Coast prices and 5 to 7 the Reef prices, the same order as
			// the header comment; moving a value in the array changes which column it lands in.
			String Coast_Unleaded_93 = petrolCSVImport[i+2];
			String Coast_Unleaded_95 = petrolCSVImport[i+3];
			String Coast_LRP_95 = petrolCSVImport[i+4];

			String Reef_Unleaded_93 = petrolCSVImport[i+5];
			String Reef_Unleaded_95 = petrolCSVImport[i+6];
			String Reef_LRP_93 = petrolCSVImport[i+7];

			// ContentValues is keyed by column name, so the order of the puts below does not need
			// to match the array order.
			ContentValues petrolData = new ContentValues();
			// Prices and the date are put as strings, exactly as they appear in the array, with no
			// parsing or validation.
			petrolData.put("Date", Date);
			petrolData.put("Parse_ObjectId", Parse_ObjectId);
			petrolData.put("Reef_Unleaded_93", Reef_Unleaded_93);
			petrolData.put("Reef_Unleaded_95", Reef_Unleaded_95);
			petrolData.put("Reef_LRP_93", Reef_LRP_93);
			petrolData.put("Coast_Unleaded_93", Coast_Unleaded_93);
			petrolData.put("Coast_Unleaded_95", Coast_Unleaded_95);
			petrolData.put("Coast_LRP_95", Coast_LRP_95);
			// Each petrol row is inserted on its own; no transaction wraps the loop in this
			// method.
			db.insert("petrol", null, petrolData);
		}


		// 0.01% sulphur and 0.05% sulphur
		String[] dieselCSV = new String[] {
				// Reef_0.05%_Sulphur,	Reef_0.01%_Sulphur,	Coast_0.05%_Sulphur, Coast_0.01%_Sulphur

				"tzsprq0ZaD" ,	"20080102" ,	"725" ,	"728" ,	"712" ,	"715" ,
				"VUlpay9Wkh" ,	"20080305" ,	"810" ,	"813" ,	"797" ,	"800" ,
				"TMvfE27rZS" ,	"20080206" ,	"732" ,	"735" ,	"719" ,	"722" ,
				"wxAxvx79Hc" ,	"20080507" ,	"1009" ,	"1015" ,	"996" ,	"1002" ,
				"BgIGCpnQy8" ,	"20080401" ,	"938" ,	"943" ,	"925" ,	"930" ,
				"OUSeBrlA4a" ,	"20080604" ,	"1080" ,	"1085" ,	"1067" ,	"1072" ,
				"AVKRoDzkc7" ,	"20080806" ,	"1127" ,	"1132" ,	"1113" ,	"1118" ,
				"XWZBOWsNxp" ,	"20080902" ,	"983" ,	"986" ,	"969" ,	"972" ,
				"psCGfDgw35" ,	"20080702" ,	"1143" ,	"1149" ,	"1130" ,	"1135" ,
				"xorBEMvvVb" ,	"20081001" ,	"927" ,	"931" ,	"913" ,	"917" ,
				"9MJReSSC4W" ,	"20081105" ,	"903" ,	"910" ,	"889" ,	"896" ,
				"29LWcDLUW8" ,	"20090107" ,	"654" ,	"664" ,	"640" ,	"649" ,
				"BaMUzp5rtP" ,	"20081203" ,	"822" ,	"830" ,	"808" ,	"816" ,
				"6WPnQ94Sl7" ,	"20090204" ,	"649" ,	"657" ,	"635" ,	"642" ,
				"mQ7ZK1XYuE" ,	"20090304" ,	"611" ,	"619" ,	"596" ,	"604" ,
				"41pWpP1g0A" ,	"20090401" ,	"651" ,	"658" ,	"635" ,	"644" ,
				"FlCMVsM1MN" ,	"20090506" ,	"659" ,	"664" ,	"643" ,	"650" ,
				"I9iCOSXmrg" ,	"20090701" ,	"686" ,	"690" ,	"673" ,	"677" ,
				"JdPaCOJrpr" ,	"20090603" ,	"646" ,	"650" ,	"633" ,	"637" ,
				"Wycip0MQPG" ,	"20090805" ,	"666" ,	"669" ,	"653" ,	"656" ,
				"tWkp8BVLmY" ,	"20090902" ,	"701" ,	"705" ,	"688" ,	"691" ,
				"yQY6Lmko95" ,	"20091007" ,	"669" ,	"672" ,	"656" ,	"658" ,
				"1T36nh7Jiu" ,	"20091104" ,	"679" ,	"680" ,	"666" ,	"666" ,
				"TqbMKaWDvw" ,	"20091202" ,	"704" ,	"706" ,	"691" ,	"692" ,
				"vfRn7492am" ,	"20100601" ,	"690" ,	"692" ,	"677" ,	"678" ,
				"QFwmF7iqT3" ,	"20100203" ,	"700" ,	"702" ,	"687" ,	"688" ,
				"TsNXxZKFz4" ,	"20100407" ,	"752" ,	"754" ,	"739" ,	"740" ,
				"JIuDzpFet7" ,	"20100303" ,	"704" ,	"706" ,	"691" ,	"692" ,
				"6JIMpEA3fJ" ,	"20100505" ,	"782" ,	"784" ,	"769" ,	"770" ,
				"Hbads1kSqI" ,	"20100602" ,	"767" ,	"769" ,	"754" ,	"755" ,
				"FNLc702SZs" ,	"20100714" ,	"752" ,	"753" ,	"739" ,	"739" ,
				"EiQiCoaF40" ,	"20100804" ,	"739" ,	"740" ,	"726" ,	"726" ,
				"kC5ETJZT80" ,	"20100901" ,	"739" ,	"742" ,	"726" ,	"728" ,
				"WTAuArILr4" ,	"20101006" ,	"736" ,	"739" ,	"723" ,	"725" ,
				"0r3Rys64d5" ,	"20101103" ,	"747" ,	"751" ,	"734" ,	"737" ,
				"n80rXF5jEJ" ,	"20101201" ,	"761" ,	"766" ,	"748" ,	"752" ,
				"FB5mIXynzl" ,	"20110105" ,	"784" ,	"790" ,	"770" ,	"776" ,
				"DL3N6SNBqz" ,	"20110202" ,	"814" ,	"822" ,	"800" ,	"808" ,
				"GPBqKbqIZb" ,	"20110302" ,	"878" ,	"885" ,	"864" ,	"871" ,
				"7I7AWkH4un" ,	"20110406" ,	"948" ,	"953" ,	"928" ,	"933" ,
				"RRZW5xGGvu" ,	"20110504" ,	"964" ,	"969" ,	"944" ,	"949" ,
				"GiPvdIcZQn" ,	"20110601" ,	"926" ,	"932" ,	"906" ,	"912" ,
				"s18aAon6rB" ,	"20110803" ,	"930" ,	"935" ,	"910" ,	"915" ,
				"tieUQadIdy" ,	"20110706" ,	"915" ,	"920" ,	"895" ,	"900" ,
				"8KB7HbQjUd" ,	"20110907" ,	"930" ,	"935" ,	"910" ,	"915" ,
				"ui2OhhK8Vc" ,	"20111005" ,	"965" ,	"972" ,	"945" ,	"952" ,
				"3Jcag5ibmv" ,	"20111102" ,	"1001" ,	"1008" ,	"981" ,	"988" ,
				"MLNCQJngaY" ,	"20111207" ,	"1049" ,	"1053" ,	"1028" ,	"1033" ,
				"eZ3aq8zw3g" ,	"20120104" ,	"1028" ,	"1033" ,	"1007" ,	"1013" ,
				"3ZLxsRhiaI" ,	"20120201" ,	"1027" ,	"1031" ,	"1031" ,	"1031" ,
				"uUOuJwyRdK" ,	"20120307" ,	"1037" ,	"1040" ,	"1017" ,	"1020" ,
				"flKYUpc73S" ,	"20120404" ,	"1089" ,	"1094" ,	"1064" ,	"1070" ,
				"NpYnHaNY67" ,	"20120406" ,	"948" ,	"953" ,	"928" ,	"933" ,
				"q3Qp7Q0D7Z" ,	"20120502" ,	"1098" ,	"1103" ,	"1074" ,	"1074" ,
				"wJCVXILtB0" ,	"20120606" ,	"1074" ,	"1078" ,	"1049" ,	"1049" ,
				"KshUA9kHsN" ,	"20120704" ,	"1011" ,	"1016" ,	"986" ,	"992" ,
				"cb3QgEi2JE" ,	"20120801" ,	"1026" ,	"1032" ,	"1001" ,	"1007" ,
				"IhKGC47MLq" ,	"20120905" ,	"1028" ,	"1033" ,	"1007" ,	"1013" ,
				"2VDM9TyEHb" ,	"20121003" ,	"1134" ,	"1141" ,	"1109" ,	"1117" ,
				"9XlT4vRLfm" ,	"20121107" ,	"1144" ,	"1150" ,	"1119" ,	"1126" ,
				"yWL8xcVpSr" ,	"20121205" ,	"1139" ,	"1144" ,	"1114" ,	"1120" ,
				"SEkEpCf6Qc" ,	"20130102" ,	"1111" ,	"1116" ,	"1087" ,	"1091" ,
				"xJeIp5sKee" ,	"20130206" ,	"1129" ,	"1134" ,	"1105" ,	"1109" ,
				"XaaYRL3x3c" ,	"20130306" ,	"1188" ,	"1192" ,	"1163" ,	"1167"
		};


		// The diesel rows are six strings wide: an object id, a date and four prices. The header
		// comment names only the four price fields. For i = 0 the loop reads "tzsprq0ZaD",
		// "20080102", Reef_05 "725", Reef_01 "728", Coast_05 "712" and Coast_01 "715".
		for (int i = 0; i < dieselCSV.length; i += 6) {

			String Parse_ObjectId = dieselCSV[i];
			String Date = dieselCSV[i+1];

			// Within each region the 0.05% value comes before the 0.01% value, matching the header
			// comment's order, and Reef comes before Coast.
			String Reef_05 = dieselCSV[i+2];
			String Reef_01 = dieselCSV[i+3];

			String Coast_05 = dieselCSV[i+4];
			String Coast_01 = dieselCSV[i+5];

			// As with petrol, column names rather than put order decide where each value is
			// stored.
			ContentValues dieselData = new ContentValues();
			dieselData.put("Date", Date);
			dieselData.put("Parse_ObjectId", Parse_ObjectId);
			dieselData.put("Reef_01", Reef_01);
			dieselData.put("Reef_05", Reef_05);
			dieselData.put("Coast_01", Coast_01);
			dieselData.put("Coast_05", Coast_05);
			// Each diesel row goes to the diesel table as its own insert, in array order.
			db.insert("diesel", null, dieselData);
		}

		// Runs only after all petrol and diesel rows have been inserted, so an exception thrown in
		// either loop means the sync time is never written.
		AppPreference preferences = new AppPreference(context);
		// The sync time is a fixed literal, not derived from the inserted rows, so adding newer
		// rows to the arrays leaves this value unchanged.
		preferences.setSyncTime(1363704840984L);

	}



}
