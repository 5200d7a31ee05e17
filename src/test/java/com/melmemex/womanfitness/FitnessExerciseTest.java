/*
 * Plain JUnit tests of FitnessExercise built on the easy list. nextExercise hands back the array's
 * own objects in order and starts again from the first after the last. randomize leaves the same
 * set of exercises in the array.
 */
package com.melmemex.womanfitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.example.data.Exercise;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class FitnessExerciseTest {

	@Test
	public void nextExerciseWrapsAfterTheLast()
	{
		Exercise[] exercises = ExerciseStartActivity.difficultyEasy();
		FitnessExercise workout = new FitnessExercise(exercises);
		for (Exercise exercise : exercises)
			assertSame(exercise, workout.nextExercise());
		// After all the exercises have been handed out once, the next call wraps round to index 0.
		assertSame(exercises[0], workout.nextExercise());
	}

	@Test
	public void randomizeKeepsTheSameExercises()
	{
		Exercise[] exercises = ExerciseStartActivity.difficultyEasy();
		HashSet<Exercise> before = new HashSet<Exercise>(Arrays.asList(exercises));
		// The test keeps its own reference to the array, so any reordering that randomize does in
		// place shows up here.
		new FitnessExercise(exercises).randomize();
		assertEquals(before, new HashSet<Exercise>(Arrays.asList(exercises)));
	}
}
