/*
 * Reads and writes DSR entry rows in a SQLite table, using the database object that the
 * application class holds statically and that the constructor captures. The read methods run raw
 * queries, walk the cursor row by row and copy the named columns into MyDSRLocalModel or
 * DSREntriesResponseModel objects; they return null, not an empty list, when nothing matches. The
 * write methods ask CM.isRecordExistInDb whether an auto_ID row exists, then update it or, in
 * InsertDSR, insert one, inside a transaction. The count and latest-date queries look only at rows
 * whose isSync is 0, and they expect dates stored as "yyyy-MM-dd HH:mm:ss".
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.model.DSREntriesTestModel;
import com.galtevo.retrofit.responsemodel.DSREntriesResponseModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.KcsLog;

import java.util.ArrayList;
import java.util.List;

public class Tbl_DSREntries {
	public static String TAG = "Tbl_DSREntries";
	/**
	 * The column constants below must match the table's actual column names. Every read looks up
	 * its column by name, so renaming one here and not in the schema breaks that read.
	 */
	public static final String TableName = "DSREntries";
	public static final String AUTO_ID = "auto_ID";
	public static final String ID = "id";
	public static final String USER_ID = "user_id";
	public static final String DATE = "date";
	public static final String APPROACH_DATE = "approachDate";
	public static final String VISIT_OR_CALL = "visitOrCall";
	public static final String COMPANY_NAME = "companyName";
	public static final String CONTACT_PERSON = "contactPerson";
	public static final String DESIGNATION = "designation";
	public static final String EMAILID = "emailId";
	public static final String CONTACT_NUMBER = "contactNumber";
	public static final String REMARK = "remark";
	public static final String STATUS = "status";
	public static final String CLOSEDEAL_AMOUNT = "closeDealAmount";
	public static final String CONCERNS = "concerns";
	public static final String NEXT_PLAN_OR_FOLLOWUP_DATE = "nextPlanOrFollowupDate";
	public static final String SENIORS_REMARK = "seniorsRemark";
	public static final String GRADE_FOR_THEWEEK = "gradeForTheWeek";
	public static final String IMAGEURL = "imageUrl";
	public static final String ISSYNC = "isSync";
	public static final String LAT = "lat";
	/**
	 * The column is literally named long, and the model stores it as longitude.
	 */
	public static final String LONG = "long";
	Context context;
	/**
	 * The database is not opened here; the constructor takes the already-open one from the
	 * application class, and no method in this class closes it.
	 */
	SQLiteDatabase sqldb;

	public Tbl_DSREntries(Context con) {
		this.context = con;
		sqldb = KhushiApp.sqLiteDatabase;
	}

	/**
	 * Returns every row whose isSync equals the argument, with all columns mapped and the newest
	 * date first. The result is null when no row matches, so callers must check before iterating.
	 */
	public ArrayList<MyDSRLocalModel> SelectAllList(int isSync) {
		ArrayList<MyDSRLocalModel> arrModelList = null;
		String Query = "Select * from DSREntries where isSync = " + isSync
				+ " Order By date DESC";
		Log.i(TAG, Query);
		Cursor myCursor = sqldb.rawQuery(Query, null);

		// moveToFirst returns false on an empty result, which leaves arrModelList null instead of
		// empty.
		if (myCursor != null && myCursor.moveToFirst()) {
			arrModelList = new ArrayList<MyDSRLocalModel>();
			MyDSRLocalModel model;

			do {
				model = new MyDSRLocalModel();
				model.setAutoId(myCursor.getString(myCursor
						.getColumnIndex(AUTO_ID)));
				model.setId(myCursor.getString(myCursor.getColumnIndex(ID)));
				model.setUser_id(myCursor.getString(myCursor
						.getColumnIndex(USER_ID)));
				model.setDate(myCursor.getString(myCursor.getColumnIndex(DATE)));
				model.setApproachDate((myCursor.getString(myCursor
						.getColumnIndex(APPROACH_DATE))));
				model.setVisitOrCall((myCursor.getString(myCursor
						.getColumnIndex(VISIT_OR_CALL))));
				model.setCompanyName((myCursor.getString(myCursor
						.getColumnIndex(COMPANY_NAME))));
				model.setContactPerson((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_PERSON))));
				model.setDesignation((myCursor.getString(myCursor
						.getColumnIndex(DESIGNATION))));
				model.setEmailId((myCursor.getString(myCursor
						.getColumnIndex(EMAILID))));
				model.setContactNumber((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_NUMBER))));
				model.setRemark((myCursor.getString(myCursor
						.getColumnIndex(REMARK))));
				model.setStatus((myCursor.getString(myCursor
						.getColumnIndex(STATUS))));
				model.setCloseDealAmount((myCursor.getString(myCursor
						.getColumnIndex(CLOSEDEAL_AMOUNT))));
				model.setConcerns((myCursor.getString(myCursor
						.getColumnIndex(CONCERNS))));
				model.setNextPlanOrFollowupDate((myCursor.getString(myCursor
						.getColumnIndex(NEXT_PLAN_OR_FOLLOWUP_DATE))));
				model.setSeniorsRemark((myCursor.getString(myCursor
						.getColumnIndex(SENIORS_REMARK))));
				model.setGradeForTheWeek((myCursor.getString(myCursor
						.getColumnIndex(GRADE_FOR_THEWEEK))));
				model.setImageUrl((myCursor
						.getString(myCursor.getColumnIndex(IMAGEURL))));
				// isSync is the only column in this mapping read as an int; the rest are read as
				// strings.
				model.setIs_sync(myCursor.getInt(myCursor
						.getColumnIndex(ISSYNC)));
				model.setLat((myCursor.getString(myCursor.getColumnIndex(LAT))));
				model.setLongitude((myCursor.getString(myCursor
						.getColumnIndex(LONG))));

				arrModelList.add(model);
			} while (myCursor.moveToNext());
		}
		// The cursor is closed on both the empty and the non-empty path.
		if (myCursor != null && !myCursor.isClosed()) {
			myCursor.close();
		}
		return arrModelList;
	}

	/**
	 * Returns only the contact-related text columns (company, person, designation, email, number,
	 * remark) of every row, unfiltered and unordered. The other model fields are not set here, and
	 * the result is null for an empty table.
	 */
	public ArrayList<MyDSRLocalModel> SelectListPerString() {
		ArrayList<MyDSRLocalModel> arrModelList = null;
		String Query = "Select * from DSREntries";
		Log.i(TAG, Query);
		Cursor myCursor = sqldb.rawQuery(Query, null);

		if (myCursor != null && myCursor.moveToFirst()) {
			arrModelList = new ArrayList<MyDSRLocalModel>();
			MyDSRLocalModel model;

			do {
				model = new MyDSRLocalModel();
				model.setCompanyName((myCursor.getString(myCursor
						.getColumnIndex(COMPANY_NAME))));
				model.setContactPerson((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_PERSON))));
				model.setDesignation((myCursor.getString(myCursor
						.getColumnIndex(DESIGNATION))));
				model.setEmailId((myCursor.getString(myCursor
						.getColumnIndex(EMAILID))));
				model.setContactNumber((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_NUMBER))));
				model.setRemark((myCursor.getString(myCursor
						.getColumnIndex(REMARK))));

				arrModelList.add(model);
			} while (myCursor.moveToNext());
		}
		if (myCursor != null && !myCursor.isClosed()) {
			myCursor.close();
		}
		return arrModelList;
	}
	
	//**** Get DSR count for the given isSync value **********//
	public int GetDSRSyncCount(int isSync) {
		int returnValue = 0;
		// An aggregate without GROUP BY always yields one row, so the branch below runs and the
		// result is 0 when no row has that isSync value.
		String query = "Select " + "ifnull(count(*),0)" + " from " + TableName
				+ " where " + ISSYNC + " = " + isSync;
		Cursor myCursor = sqldb.rawQuery(query, null);
		if (myCursor != null && myCursor.moveToFirst()) {
			myCursor.moveToFirst();
			KcsLog.logd("GetSyncCount: " + myCursor.getInt(0));
			returnValue = myCursor.getInt(0);
			// The cursor is closed only inside this branch.
			myCursor.close();
		}
		return returnValue;
	}
	

	/**
	 * Returns rows with isSync 0 whose day lies between the two bounds, both ends included, newest
	 * first. When cond is non-empty, a row must also contain it in company name, contact person,
	 * designation, concerns, contact number or remark.
	 */
	public ArrayList<MyDSRLocalModel> SelectAllSearch(String prestartDate,
			String prelastDate, String cond) {
		ArrayList<MyDSRLocalModel> arrModelList = null;
		String Query = "";
		String[] args = null;
		// A null search term is treated as empty, which picks the unfiltered query below.
		cond = cond==null?"":cond;
		if (!cond.isEmpty()) {
			// Search term is passed as a bound argument
			String likeArg = "%" + cond + "%";
			// date(date) drops the time part of the stored value, so a row stamped late on the
			// last day still falls inside the range.
			Query = "Select * from "
					+ TableName
					+ " where date(date) BETWEEN DATE('"
					+ prestartDate
					+ "') AND DATE('"
					+ prelastDate
					+ "') AND isSync = 0 AND ("
					+ COMPANY_NAME + " LIKE ?"
					+ " OR "
					+ CONTACT_PERSON
					+ " LIKE ?"
					+ " OR "
					+ DESIGNATION
					+ " LIKE ?"
					+ " OR "
					+ CONCERNS
					+ " LIKE ?"
					+ " OR "
					+ CONTACT_NUMBER
					+ " LIKE ?"
					+ " OR "
					+ REMARK
					+ " LIKE ?)"
					+ " Order By date DESC";
			// There is one copy of the term for each of the six ? placeholders, in order, so
			// adding a column to the OR list needs one more copy here.
			args = new String[] { likeArg, likeArg, likeArg, likeArg,
					likeArg, likeArg };

		} else {
			Query = "SELECT * FROM " + TableName + " where date(date) BETWEEN DATE('" +prestartDate
					+ "') AND DATE('" + prelastDate + "') AND isSync = 0" + " ORDER BY date DESC";
		}

		Log.i(TAG, Query);
		// args stays null on the unfiltered path, which has no placeholders.
		Cursor myCursor = sqldb.rawQuery(Query, args);

		if (myCursor != null && myCursor.moveToFirst()) {
			arrModelList = new ArrayList<MyDSRLocalModel>();
			MyDSRLocalModel model;

			do {
				model = new MyDSRLocalModel();
				model.setAutoId(myCursor.getString(myCursor
						.getColumnIndex(AUTO_ID)));
				model.setId(myCursor.getString(myCursor.getColumnIndex(ID)));
				model.setUser_id(myCursor.getString(myCursor
						.getColumnIndex(USER_ID)));
				model.setDate(myCursor.getString(myCursor.getColumnIndex(DATE)));
				model.setApproachDate((myCursor.getString(myCursor
						.getColumnIndex(APPROACH_DATE))));
				model.setVisitOrCall((myCursor.getString(myCursor
						.getColumnIndex(VISIT_OR_CALL))));
				model.setCompanyName((myCursor.getString(myCursor
						.getColumnIndex(COMPANY_NAME))));
				model.setContactPerson((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_PERSON))));
				model.setDesignation((myCursor.getString(myCursor
						.getColumnIndex(DESIGNATION))));
				model.setEmailId((myCursor.getString(myCursor
						.getColumnIndex(EMAILID))));
				model.setContactNumber((myCursor.getString(myCursor
						.getColumnIndex(CONTACT_NUMBER))));
				model.setRemark((myCursor.getString(myCursor
						.getColumnIndex(REMARK))));
				model.setStatus((myCursor.getString(myCursor
						.getColumnIndex(STATUS))));
				model.setCloseDealAmount((myCursor.getString(myCursor
						.getColumnIndex(CLOSEDEAL_AMOUNT))));
				model.setConcerns((myCursor.getString(myCursor
						.getColumnIndex(CONCERNS))));
				model.setNextPlanOrFollowupDate((myCursor.getString(myCursor
						.getColumnIndex(NEXT_PLAN_OR_FOLLOWUP_DATE))));
				model.setSeniorsRemark((myCursor.getString(myCursor
						.getColumnIndex(SENIORS_REMARK))));
				model.setGradeForTheWeek((myCursor.getString(myCursor
						.getColumnIndex(GRADE_FOR_THEWEEK))));
				model.setImageUrl((myCursor
						.getString(myCursor.getColumnIndex(IMAGEURL))));
				model.setIs_sync(myCursor.getInt(myCursor
						.getColumnIndex(ISSYNC)));
				model.setLat((myCursor.getString(myCursor.getColumnIndex(LAT))));
				model.setLongitude((myCursor.getString(myCursor
						.getColumnIndex(LONG))));

				arrModelList.add(model);
			} while (myCursor.moveToNext());
		}
		if (myCursor != null && !myCursor.isClosed()) {
			myCursor.close();
		}
		return arrModelList;
	}

	/**
	 * Maps only the first row the table returns into a DSREntriesResponseModel, reading id and
	 * user_id as ints. Latitude and longitude are not copied, and an empty table gives null.
	 */
	public DSREntriesResponseModel SelectAllData() {
		DSREntriesResponseModel model = null;
		String Query = "Select * from DSREntries";

		Log.i(TAG, Query);
		Cursor myCursor = sqldb.rawQuery(Query, null);

		if (myCursor != null && myCursor.moveToFirst()) {
			model = new DSREntriesResponseModel();
			model.setId(myCursor.getInt(myCursor
					.getColumnIndex(ID)));
			model.setUserId(myCursor.getInt(myCursor
					.getColumnIndex(USER_ID)));
			model.setDate(myCursor
					.getString(myCursor.getColumnIndex(DATE)));
			model.setApproachDate((myCursor
					.getString(myCursor.getColumnIndex(APPROACH_DATE))));
			model.setVisitOrCall((myCursor
					.getString(myCursor.getColumnIndex(VISIT_OR_CALL))));
			model.setCompanyName((myCursor
					.getString(myCursor.getColumnIndex(COMPANY_NAME))));
			model.setContactPerson((myCursor
					.getString(myCursor.getColumnIndex(CONTACT_PERSON))));
			model.setDesignation((myCursor
					.getString(myCursor.getColumnIndex(DESIGNATION))));
			model.setEmailId((myCursor
					.getString(myCursor.getColumnIndex(EMAILID))));
			model.setContactNumber((myCursor
					.getString(myCursor.getColumnIndex(CONTACT_NUMBER))));
			model.setRemark((myCursor.getString(myCursor
					.getColumnIndex(REMARK))));
			model.setStatus((myCursor.getString(myCursor
					.getColumnIndex(STATUS))));
			model
					.setCloseDealAmount((myCursor.getString(myCursor
							.getColumnIndex(CLOSEDEAL_AMOUNT))));
			model.setConcerns((myCursor
					.getString(myCursor.getColumnIndex(CONCERNS))));
			model
					.setNextPlanOrFollowupDate((myCursor.getString(myCursor
							.getColumnIndex(NEXT_PLAN_OR_FOLLOWUP_DATE))));
			model.setSeniorsRemark((myCursor
					.getString(myCursor.getColumnIndex(SENIORS_REMARK))));
			model
					.setGradeForTheWeek((myCursor.getString(myCursor
							.getColumnIndex(GRADE_FOR_THEWEEK))));
			model
					.setImageUrl((myCursor.getString(myCursor
							.getColumnIndex(IMAGEURL))));
			model.setIs_sync(myCursor.getInt(myCursor
					.getColumnIndex(ISSYNC)));
		}
		if (myCursor != null) {
			myCursor.close();
		}
		return model;
	}

	/**
	 * Inside one transaction, updates each listed entry whose auto_ID already has a row; entries
	 * with no matching row are not added. The isSync column is filled from the model's status
	 * value, not from a sync flag.
	 */
	public void InsertEntries(List<DSREntriesTestModel> arrList) {
		sqldb.beginTransaction();
		try {
		ContentValues values;
		for (DSREntriesTestModel model : arrList) {
			values = new ContentValues();
			values.put(ID, model.getId());
			values.put(USER_ID, model.getUser_id());
			values.put(DATE, model.getDate());
			values.put(APPROACH_DATE, model.getApproachDate());
			values.put(VISIT_OR_CALL, model.getVisitOrCall());
			values.put(COMPANY_NAME, model.getCompanyName());
			values.put(CONTACT_PERSON, model.getContactPerson());
			values.put(DESIGNATION, model.getDesignation());
			values.put(EMAILID, model.getEmailId());
			values.put(CONTACT_NUMBER, model.getContactNumber());
			values.put(REMARK, model.getRemark());
			values.put(STATUS, model.getStatus());
			values.put(CLOSEDEAL_AMOUNT, model.getCloseDealAmount());
			values.put(CONCERNS, model.getConcerns());
			values.put(NEXT_PLAN_OR_FOLLOWUP_DATE, model.getNextPlanOrFollowupDate());
			values.put(SENIORS_REMARK, model.getSeniorsRemark());
			values.put(GRADE_FOR_THEWEEK, model.getGradeForTheWeek());
			values.put(IMAGEURL, model.getImageUrl());
			values.put(ISSYNC, model.getStatus());
			values.put(LAT, model.getLat());
			values.put(LONG, model.getLongitude());

			// Each entry costs one existence lookup plus one update, all inside the same
			// transaction.
			if (CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(),
					sqldb)) {
				sqldb.update(TableName, values, AUTO_ID + "=?",
						new String[] { model.getAutoId() + "" });
			} 

		}
		sqldb.setTransactionSuccessful();
		} finally {
			// endTransaction commits only because setTransactionSuccessful ran first; an exception
			// in the loop skips that, so the list is rolled back.
			sqldb.endTransaction();
		}
	}

	/**
	 * Upserts one entry in its own transaction: inserts when no row has its auto_ID, otherwise
	 * overwrites that row with every mapped column.
	 */
	public void InsertDSR(MyDSRLocalModel model) {
		sqldb.beginTransaction();
		ContentValues values = new ContentValues();
		values.put(ID, model.getId());
		values.put(USER_ID, model.getUser_id());
		values.put(DATE, model.getDate());
		values.put(APPROACH_DATE, model.getApproachDate());
		values.put(VISIT_OR_CALL, model.getVisitOrCall());
		values.put(COMPANY_NAME, model.getCompanyName());
		values.put(CONTACT_PERSON, model.getContactPerson());
		values.put(DESIGNATION, model.getDesignation());
		values.put(EMAILID, model.getEmailId());
		values.put(CONTACT_NUMBER, model.getContactNumber());
		values.put(REMARK, model.getRemark());
		values.put(STATUS, model.getStatus());
		values.put(CLOSEDEAL_AMOUNT, model.getCloseDealAmount());
		values.put(CONCERNS, model.getConcerns());
		values.put(NEXT_PLAN_OR_FOLLOWUP_DATE, model.getNextPlanOrFollowupDate());
		values.put(SENIORS_REMARK, model.getSeniorsRemark());
		values.put(GRADE_FOR_THEWEEK, model.getGradeForTheWeek());
		values.put(IMAGEURL, model.getImageUrl());
		values.put(ISSYNC, model.getIs_sync());
		values.put(LAT, model.getLat());
		values.put(LONG, model.getLongitude());

		// auto_ID itself is not among the values, so this method uses it only to choose between
		// insert and update and never writes it.
		if (!CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(), sqldb)) {
			sqldb.insert(TableName, null, values);
		} else {
			sqldb.update(TableName, values, AUTO_ID + "=?",
					new String[] { model.getAutoId() + "" });
		}
		// Without setTransactionSuccessful before endTransaction, the insert or update would be
		// rolled back.
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	// ---------Delete by primary key (auto_ID)---------
	public void deleteByID(int opID) {

		// opID is an int, so the quoted value is only digits: 12 produces "where auto_ID ='12'".
		String where = "delete from " + TableName + " where " + AUTO_ID + " ='"
				+ opID + "'";
		sqldb.execSQL(where);
	}

	/**
	 * Counts the rows whose isSync is 0.
	 */
	public int MyDSRIsSync() {
		int IsSync = 0;
		// The count is aliased isSync so it can be read back by looking up the ISSYNC column name.
		String Query = "Select count(*) as isSync  from DSREntries where isSync = 0";
		Cursor cu = sqldb.rawQuery(Query, null);

		if (cu != null && cu.moveToFirst()) {
			IsSync = cu.getInt(cu.getColumnIndex(ISSYNC));
			cu.close();
		}
		return IsSync;
	}

	/**
	 * Returns the latest date among rows with isSync 0, reformatted for display, or an empty
	 * string when there are none.
	 */
	public String MyDsrLastSync() {
		String max_date = "";
		String Query = "Select MAX(date) from DSREntries where isSync = 0";
		Cursor cu = sqldb.rawQuery(Query, null);

		// MAX over no rows still returns one row holding NULL, and the null check then leaves
		// max_date empty. A non-null value becomes a month name, day, year, a bar and a 12-hour
		// time with AM/PM.
		if (cu != null && cu.moveToFirst()) {
			// Converts from "yyyy-MM-dd HH:mm:ss"
			if (cu.getString(0) != null)
				max_date = CM.converDateFormate("yyyy-MM-dd HH:mm:ss",
						"MMMM dd, yyyy | hh:mm aaa", cu.getString(0).toString());

			cu.close();
		}
		return max_date;
	}

	public int deleteAll() {
		// A null where clause deletes every row, and the returned count is the number of rows
		// removed.
		int row = sqldb.delete(TableName, null, null);
		return row;

	}

}
