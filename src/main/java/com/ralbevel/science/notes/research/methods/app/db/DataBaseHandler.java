package com.ralbevel.science.notes.research.methods.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for one Theatre table in "moviesDB". The caller-supplied id is the INTEGER PRIMARY
 * KEY.
 */
public class DataBaseHandler extends SQLiteOpenHelper
{

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "moviesDB";

	// Theatres table name
	private static final String TABLE_Theatre = "Theatre";

	// Theatres Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_CONTACT = "contact";
	private static final String KEY_ADDRESS = "address";
	private static final String KEY_SHOWTIME = "showtime";

	public DataBaseHandler(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The column order fixed here is what the index-based reads rely on: 0 id, 1 name, 2
		// contact, 3 address, 4 showtime.
		String CREATE_TheatreS_TABLE = "CREATE TABLE " + TABLE_Theatre + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
				+ KEY_CONTACT + " TEXT," + KEY_ADDRESS + " TEXT," + KEY_SHOWTIME+" TEXT"
				+ ")";
		db.execSQL(CREATE_TheatreS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Theatre);

		// Create tables again
		onCreate(db);
	}

	/****************** Start: CRUD(Create, Read, Update, Delete) In Theatre Table ******************/

	// Adding new Theatre
	public void addTheatre(Theatre theatre)
	{
		// The caller chooses the id. On a duplicate id, insert returns -1, the result is ignored
		// and the existing row stays.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, theatre._id);
		values.put(KEY_NAME, theatre._name);
		values.put(KEY_CONTACT, theatre._contact);
		values.put(KEY_ADDRESS, theatre._address);
		values.put(KEY_SHOWTIME, theatre._showtime);

		// Inserting Row
		db.insert(TABLE_Theatre, null, values);
		db.close(); // Closing database connection
	}

	// Getting one Theatre
	Theatre getTheatre(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		// A row with this id must exist. With none, moveToFirst fails and reading column 0 throws.
		Cursor cursor = db.query(TABLE_Theatre, new String[] { KEY_ID,
				KEY_NAME, KEY_CONTACT, KEY_ADDRESS, KEY_SHOWTIME }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		// The id comes back as text and is parsed to int, so a non-numeric value throws.
		Theatre theatre = new Theatre(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
		cursor.close();
		// return Theatre
		return theatre;
	}

	// Getting All Theatres
	public List<Theatre> getAllTheatres()
	{
		List<Theatre> theatreList = new ArrayList<Theatre>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_Theatre + " ORDER BY "
				+ KEY_ID;

		SQLiteDatabase db = this.getWritableDatabase();
		// SELECT * returns columns in table-definition order, which the reads by index below
		// depend on.
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do{
				Theatre theatre = new Theatre();
				theatre.setID(Integer.parseInt(cursor.getString(0)));
				theatre.setName(cursor.getString(1));
				theatre.setContact(cursor.getString(2));
				theatre.setAddress(cursor.getString(3));
				theatre.setShowtime(cursor.getString(4));
				// Adding Theatre to list
				theatreList.add(theatre);
			}
			while (cursor.moveToNext());
		}

		// closing cursor and connection
		cursor.close();
		db.close();

		// return Theatre list
		return theatreList;
	}

	// Updating single Theatre
	public int updateTheatre(Theatre theatre)
	{
		// Only the four non-key columns change, and the id picks the row. Returns the number of
		// rows updated, 0 when no row has that id.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, theatre.getName());
		values.put(KEY_CONTACT, theatre.getContact());
		values.put(KEY_ADDRESS, theatre.getAddress());
		values.put(KEY_SHOWTIME, theatre.getShowtime());

		// updating row
		return db.update(TABLE_Theatre, values, KEY_ID + " = ?",
				new String[] { String.valueOf(theatre.getID()) });
	}

	// Deleting single Theatre
	public void deleteTheatre(Theatre theatre)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_Theatre, KEY_ID + " = ?",
				new String[] { String.valueOf(theatre.getID()) });
		db.close();
	}

	// Getting Theatres Count
	public int getTheatresCount()
	{
		// Counts by fetching every row and taking the cursor size.
		String countQuery = "SELECT  * FROM " + TABLE_Theatre;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	/****************** End: CRUD(Create, Read, Update, Delete) in Theatre Table ******************/
}
