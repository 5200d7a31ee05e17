/*
 * Reads the distinct workout days from SavingData and shows them one per line in a single
 * TextView. It has to run after MainActivity has set SavingData.mainActivity and copied the
 * database.
 */
package com.melmemex.womanfitness;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.data.SavingData;

import java.util.List;

/**
 * Lists the recorded workout days, newest first.
 */
public class CalendarView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);

		List<String> dates = SavingData.getExerciseDates();
		TextView txtExerciseDates = findViewById(R.id.txtExerciseDates);
		// An empty table gives an empty list, not null, so this branch shows the "no workout yet"
		// text instead of a blank view.
		if (dates.isEmpty())
			txtExerciseDates.setText(R.string.no_workout_yet);
		else
			txtExerciseDates.setText(TextUtils.join("\n", dates));
	}
}
