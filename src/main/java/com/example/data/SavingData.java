/*
 * Keeps the app's settings in SharedPreferences and its workout days in an SQLite file, all
 * through static methods. Every method goes through mainActivity, so that field must be set before
 * the first call. The workout screens write the days and CalendarView reads them. The settings
 * screen writes the difficulty and rest time, and a workout reads them back.
 */
package com.example.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melmemex.womanfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The saved settings and the workout days, read through mainActivity, the Context that
 * MainActivity sets.
 */
public class SavingData {

	/**
	 * This is null until it is assigned. Because settings() and openExerciseDateDB() dereference
	 * it, any call made before the assignment throws a NullPointerException.
	 */
	public static Context mainActivity;

	private static SharedPreferences settings()
	{
		// The "settings" store is looked up again on each call. Both setters use apply(), which
		// updates the in-memory values at once and writes to disk in the background, so a read
		// right after a write already sees the new value.
		return mainActivity.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * The radio button id chosen in settings, easy while nothing is saved.
	 */
	public static int getDifficulty()
	{
		return settings().getInt("difficulty", R.id.radio_easy);
	}

	public static void setDifficulty(int difficulty)
	{
		settings().edit().putInt("difficulty", difficulty).apply();
	}

	/**
	 * Rest time in seconds, 30 while nothing is saved.
	 */
	public static int getRestTime()
	{
		return settings().getInt("restTime", 30);
	}

	public static void setRestTime(int restTime)
	{
		settings().edit().putInt("restTime", restTime).apply();
	}

	/**
	 * The workout-date database, at the path that MainActivity copies it to.
	 */
	private static SQLiteDatabase openExerciseDateDB()
	{
		// OPEN_READWRITE does not create a missing file. If the database has not yet been copied
		// to this path, opening it throws instead of making an empty database.
		return SQLiteDatabase.openDatabase("/data/data/" + mainActivity.getPackageName() + "/databases/ExerciseDateDB",
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Records today as a workout day, as yyyy-MM-dd so that the days sort by date.
	 */
	public static void saveExerciseDate()
	{
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		SQLiteDatabase db = openExerciseDateDB();
		// Each call inserts a new row, so two workouts on the same day give two identical rows.
		// The DISTINCT in getExerciseDates collapses them.
		db.execSQL("INSERT INTO ExerciseDate (date) VALUES (?)", new Object[] {today});
		db.close();
	}

	/**
	 * Each recorded workout day once, newest first.
	 */
	public static List<String> getExerciseDates()
	{
		List<String> dates = new ArrayList<String>();
		SQLiteDatabase db = openExerciseDateDB();
		// This sorts the strings, not real dates. It still gives date order because the yyyy-MM-dd
		// pattern pads months and days to two digits, so month 09 sorts before 10.
		Cursor cursor = db.rawQuery("SELECT DISTINCT date FROM ExerciseDate ORDER BY date DESC", null);
		while (cursor.moveToNext())
			dates.add(cursor.getString(0));
		cursor.close();
		db.close();
		return dates;
	}
}
