/*
 * The end screen of a workout. Creating it records the current day as a workout day in the
 * database.
 */
package com.melmemex.womanfitness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.data.SavingData;

/**
 * Shown after the last exercise. Records today as a workout day.
 */
public class FinishExerciseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_exercise);

		// This runs on every creation, so a recreated activity adds another row for the same day.
		// Readers use DISTINCT to hide these duplicates.
		SavingData.saveExerciseDate();
	}

	public void backToHome(View view)
	{
		finish();
	}
}
