/*
 * Opens ViewExercisesActivity under Robolectric and checks that its list holds the 21 easy
 * exercise names in order. It then checks that tapping row 3 shows that exercise's name and starts
 * its animation.
 */
package com.melmemex.womanfitness;

import static com.melmemex.womanfitness.ExerciseStartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.data.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewExercisesActivityTest {

	@Test
	public void listsTheWorkoutsExercisesAndPickingOneRunsItsAnimation()
	{
		ViewExercisesActivity screen = Robolectric.buildActivity(ViewExercisesActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.listExercises);
		Exercise[] exercises = ExerciseStartActivity.difficultyEasy();
		// This count ties the test to the easy list having exactly 21 entries.
		assertEquals(21, list.getCount());
		for (int i = 0; i < exercises.length; i++)
			assertEquals(exercises[i].getExerciseName(), list.getItemAtPosition(i));

		// performItemClick calls the item click listener directly with position 3 and id 3. No row
		// view is needed because the listener does not use it.
		list.performItemClick(null, 3, 3);
		assertEquals(exercises[3].getExerciseName(), text(screen, R.id.txtExerciseName));
		assertTrue(((AnimationDrawable) ((ImageView) screen.findViewById(R.id.imageView)).getDrawable()).isRunning());
	}
}
