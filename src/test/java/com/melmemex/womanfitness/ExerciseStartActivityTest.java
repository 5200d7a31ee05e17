/*
 * Drives ExerciseStartActivity through whole workouts under Robolectric. The workout steps through
 * the exercises, with a rest countdown between them. The main looper is advanced by hand to move
 * the countdown on, and the tests check the skip button, a zero rest time and the back dialog. The
 * static helpers are shared with the other test classes.
 */
package com.melmemex.womanfitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.data.Exercise;
import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartActivityTest {

	/**
	 * The view must be a TextView or a subclass of it, such as EditText.
	 */
	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The count that the named difficulty list of the workout gives the exercise. */
	static int count(ExerciseStartActivity workout, String difficultyList, String name) throws Exception
	{
		// getDeclaredMethod with no parameter types finds a method of that name taking no
		// arguments, and setAccessible lets a non-public one be invoked on the running workout.
		Method list = ExerciseStartActivity.class.getDeclaredMethod(difficultyList);
		list.setAccessible(true);
		for (Exercise exercise : (Exercise[]) list.invoke(workout))
			if (exercise.getExerciseName().equals(name))
				return exercise.getExerciseLength();
		// Fails the test when the named list has no exercise of that name.
		throw new AssertionError(name);
	}

	static void advance(int seconds)
	{
		// Moves the main looper's clock forward and runs every task that falls due within that
		// time. Advancing by zero runs only the tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * MainActivity runs first so that SavingData has its Context and the database. The settings
	 * are saved before the workout is built so that the workout sees them when it starts.
	 */
	private ExerciseStartActivity startWorkout(int difficulty, int restTime)
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		SavingData.setDifficulty(difficulty);
		SavingData.setRestTime(restTime);
		return Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
	}

	@Test
	public void workoutShowsEachExerciseThenRestsThenFinishes() throws Exception
	{
		ExerciseStartActivity workout = startWorkout(R.id.radio_medium, 3);
		ProgressBar progress = workout.findViewById(R.id.progressBar);
		Set<String> shown = new HashSet<String>();
		// There are 21 exercises. The loop walks through all of them and checks the next-activity
		// intent once the loop ends.
		for (int i = 1; i <= 21; i++) {
			String name = text(workout, R.id.txtExerciseName);
			// add returns false for a name already in the set, so this fails if any exercise is
			// shown twice in one workout.
			assertTrue(shown.add(name));
			int repeat = count(workout, "difficultyMedium", name);
			String details = text(workout, R.id.txtExerciseDetails);
			// An exercise with a count of 0 must show no digits. Any other count must show exactly
			// "Perform <count> <name>".
			if (repeat == 0)
				assertFalse(details, details.matches(".*\\d.*"));
			else
				assertEquals("Perform " + repeat + " " + name, details);
			assertTrue(((AnimationDrawable) ((ImageView) workout.findViewById(R.id.imageView)).getDrawable()).isRunning());

			workout.findViewById(R.id.btnDone).performClick();
			// Each Done adds 5 to the progress bar, so after the third exercise it reads 15 and
			// after the last it reads 105.
			assertEquals(i * 5, progress.getProgress());
			// There is no rest after the last exercise; Done there leads straight to the finish
			// screen.
			if (i < 21) {
				assertEquals("Rest time", text(workout, R.id.txtExerciseName));
				assertEquals("3", text(workout, R.id.textViewCounter));
				assertEquals(View.VISIBLE, workout.findViewById(R.id.btnSkip).getVisibility());
				// Advancing by exactly the rest time must end the rest and bring up the next
				// exercise.
				advance(3);
			}
		}
		assertEquals(FinishExerciseActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void skipEndsTheRestAtOnceAndTheTimerDoesNotAdvanceAgain()
	{
		ExerciseStartActivity workout = startWorkout(R.id.radio_easy, 30);
		workout.findViewById(R.id.btnDone).performClick();
		workout.findViewById(R.id.btnSkip).performClick();
		String next = text(workout, R.id.txtExerciseName);
		assertNotEquals("Rest time", next);
		// 31 seconds is longer than the 30-second rest. If the skipped countdown were still
		// running, it would move on a second time and change the name.
		advance(31);
		assertEquals(next, text(workout, R.id.txtExerciseName));
		assertEquals(View.VISIBLE, workout.findViewById(R.id.btnDone).getVisibility());
	}

	@Test
	public void restTimeZeroGoesStraightOn()
	{
		ExerciseStartActivity workout = startWorkout(R.id.radio_easy, 0);
		String first = text(workout, R.id.txtExerciseName);
		workout.findViewById(R.id.btnDone).performClick();
		assertNotEquals("Rest time", text(workout, R.id.txtExerciseName));
		// With a rest time of 0, Done skips the rest screen entirely and shows a different
		// exercise straight away.
		assertNotEquals(first, text(workout, R.id.txtExerciseName));
	}

	@Test
	public void backAsksFirstNoKeepsTheWorkoutYesClosesItAndStopsTheCountdown()
	{
		ExerciseStartActivity workout = startWorkout(R.id.radio_easy, 10);
		workout.findViewById(R.id.btnDone).performClick();

		workout.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// This runs the dialog's pending click work before isFinishing is checked.
		advance(0);
		assertFalse(workout.isFinishing());

		workout.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 11 seconds is past the 10-second rest. The name still reads "Rest time", which shows the
		// countdown stopped when the workout was closed.
		advance(11);
		assertTrue(workout.isFinishing());
		assertEquals("Rest time", text(workout, R.id.txtExerciseName));
	}
}
