package com.pack.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The items database. It is built on first use from the items.txt asset: one item a line, its
 * columns tab-separated in the order of COLUMNS, IDs following the line order.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String COLUMNS = "Title, Category, Image, Sound, ActualSound, Word, VideoName";

	private final ArrayList<String[]> rows = new ArrayList<String[]>();

	public DataBaseHelper(Context context) throws IOException {
		super(context, "items.db", null, 1);
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("items.txt"), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					rows.add(line.split("\t"));
				}
			}
		} finally {
			reader.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tbl_items (ID INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,"
				+ " Category TEXT, Image TEXT, Sound TEXT, ActualSound TEXT, Word TEXT, VideoName TEXT)");
		for (String[] row : rows) {
			db.execSQL("INSERT INTO tbl_items (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?)", row);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
