/*
 * Runs real activities under Robolectric to check the workout-day list. It finishes two workouts
 * on the same day and expects today to appear once, at the top. It also clears the table and
 * expects the "none yet" text.
 */
package com.melmemex.womanfitness;

import static com.melmemex.womanfitness.ExerciseStartActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	@Test
	public void finishedWorkoutsListTodayOnceAndFirst()
	{
		// MainActivity has to run first, because it sets SavingData.mainActivity and puts the
		// database file in place.
		Robolectric.buildActivity(MainActivity.class).setup();
		Robolectric.buildActivity(FinishExerciseActivity.class).setup();
		// A second finish on the same day adds a duplicate row, which the next assertions expect
		// to be hidden.
		Robolectric.buildActivity(FinishExerciseActivity.class).setup();
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		String days = text(Robolectric.buildActivity(CalendarView.class).setup().get(), R.id.txtExerciseDates);
		assertEquals(today, days.split("\n")[0]);
		// If indexOf and lastIndexOf agree, today's string occurs exactly once in the shown text.
		assertEquals(days.indexOf(today), days.lastIndexOf(today));
	}

	@Test
	public void emptyTableShowsNoneYet()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This hard-coded path matches the one SavingData builds from the package name.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.melmemex.womanfitness/databases/ExerciseDateDB",
				null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM ExerciseDate");
		db.close();
		assertEquals(main.getString(R.string.no_workout_yet),
				text(Robolectric.buildActivity(CalendarView.class).setup().get(), R.id.txtExerciseDates));
	}
}
