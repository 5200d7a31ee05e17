/*
 * Under Robolectric, checks that MainActivity copies the workout-day database on start, and copies
 * it again if the file is missing. It also checks that each menu button starts its screen or the
 * store link, and that the interstitial is rebuilt after a failed load.
 */
package com.melmemex.womanfitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsCopiesTheDatabaseAndEachButtonOpensItsScreen()
	{
		// The whole databases folder is removed so that the start has to make it again and copy
		// the file into it.
		File folder = new File("/data/data/com.melmemex.womanfitness/databases");
		if (folder.exists()) {
			for (File file : folder.listFiles())
				file.delete();
			folder.delete();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(new File(folder, "ExerciseDateDB").length() > 0);

		// The buttons are found as the siblings of the ad view, so their order in the layout fixes
		// which index opens which screen.
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.adViewad).getParent();
		Class<?>[] screens = {ExerciseStartActivity.class, ViewExercisesActivity.class, CalendarView.class, SettingsActivity.class};
		for (int i = 0; i < screens.length; i++) {
			buttons.getChildAt(i).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// The fifth child opens an ACTION_VIEW intent whose URI is the play_more_apps string.
		buttons.getChildAt(4).performClick();
		Intent moreApps = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals(main.getString(R.string.play_more_apps), moreApps.getData().toString());
	}

	@Test
	public void aCopyThatFailedBeforeIsDoneOnTheNextStart()
	{
		File database = new File("/data/data/com.melmemex.womanfitness/databases/ExerciseDateDB");
		database.getParentFile().mkdirs();
		// Only the file is removed and the folder stays, the state a copy that failed partway
		// would leave behind.
		database.delete();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(database.length() > 0);
	}

	@Test
	public void anAdThatFailedToLoadIsLoadedAgainOnTheNextPresses()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.adViewad).getParent();
		for (int press = 0; press < 3; press++) {
			// interstitial must be visible to this package. The InterstitialAd here always fails
			// to load, so each press must replace it with a new object.
			Object before = main.interstitial;
			buttons.getChildAt(3).performClick();
			assertNotSame(before, main.interstitial);
		}
	}
}
