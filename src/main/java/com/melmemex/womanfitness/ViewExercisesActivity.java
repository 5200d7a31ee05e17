/*
 * Builds a list of exercise names from the easy workout and shows it. Tapping a row looks up the
 * Exercise at the same position, shows its name, and loads and starts its animation drawable.
 */
package com.melmemex.womanfitness;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.Exercise;

/**
 * The workout's exercises. Picking one shows its name and runs its animation.
 */
public class ViewExercisesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_exercises);

		// The list always comes from difficultyEasy, whatever difficulty is saved in the settings.
		final Exercise[] exercises = ExerciseStartActivity.difficultyEasy();
		// names runs parallel to exercises, so the position of a tapped row indexes both arrays.
		String[] names = new String[exercises.length];
		for (int i = 0; i < exercises.length; i++)
			names[i] = exercises[i].getExerciseName();

		final TextView txtExerciseName = findViewById(R.id.txtExerciseName);
		final ImageView imageview = findViewById(R.id.imageView);
		ListView listExercises = findViewById(R.id.listExercises);
		listExercises.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listExercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				txtExerciseName.setText(exercises[position].getExerciseName());
				// getIdentifier turns the stored drawable name into a resource id. The cast below
				// only works when that drawable is an AnimationDrawable; otherwise tapping the row
				// throws a ClassCastException.
				imageview.setImageResource(getResources().getIdentifier(exercises[position].getExerciseLargeImagePath(), "drawable", getPackageName()));
				((AnimationDrawable) imageview.getDrawable()).start();
			}
		});
	}
}
