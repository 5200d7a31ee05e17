/*
 * Fills in and saves the settings form under Robolectric, then checks the effects. A saved
 * difficulty and rest time must reappear in the form and shape the next workout's counts and
 * countdown. An empty rest time must save nothing and show a toast.
 */
package com.melmemex.womanfitness;

import static com.melmemex.womanfitness.ExerciseStartActivityTest.count;
import static com.melmemex.womanfitness.ExerciseStartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity save(int difficulty, String restTime)
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Clicking the radio button by its id selects it inside the group.
		settings.findViewById(difficulty).performClick();
		// The save button is taken as the third child of the rest-time field's parent, so
		// reordering that layout breaks this helper.
		EditText editRestTime = settings.findViewById(R.id.editRestTime);
		editRestTime.setText(restTime);
		((ViewGroup) editRestTime.getParent()).getChildAt(2).performClick();
		return settings;
	}

	@Test
	public void savedHardAndFiveSecondsShapeTheNextWorkout() throws Exception
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		// isFinishing is true only when saveSettings got past the empty check and called finish.
		assertTrue(save(R.id.radio_hard, "5").isFinishing());

		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(R.id.radio_hard, ((RadioGroup) reopened.findViewById(R.id.radioDifficulty)).getCheckedRadioButtonId());
		assertEquals("5", text(reopened, R.id.editRestTime));

		ExerciseStartActivity workout = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
		String name = text(workout, R.id.txtExerciseName);
		int repeat = count(workout, "difficultyHard", name);
		// A count of 0 shows as an empty string, which leaves two spaces between "Perform" and the
		// name.
		assertEquals(repeat == 0 ? "Perform  " + name : "Perform " + repeat + " " + name, text(workout, R.id.txtExerciseDetails));
		workout.findViewById(R.id.btnDone).performClick();
		// After Done, the rest countdown starts from the saved 5 seconds.
		assertEquals("5", text(workout, R.id.textViewCounter));
	}

	@Test
	public void emptyRestTimeSavesNothingAndStays()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		SettingsActivity settings = save(R.id.radio_hard, "");
		assertFalse(settings.isFinishing());
		assertEquals(settings.getString(R.string.enter_rest_time), ShadowToast.getTextOfLatestToast());
		// These are the defaults, which shows nothing was written. The check depends on the test
		// starting with empty preferences.
		assertEquals(R.id.radio_easy, SavingData.getDifficulty());
		assertEquals(30, SavingData.getRestTime());
	}
}
