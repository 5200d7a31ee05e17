/*
 * A plain value object: the constructor sets all three private fields, and there are no setters,
 * so the getters keep returning what the constructor was given. The workout lists and the exercise
 * viewer read these values to pick names, counts and animation resources.
 */
package com.example.data;

/**
 * One exercise: its name, the drawable name of its animation and its repetition count, 0 for none.
 */
public class Exercise {

	private String exerciseName;
	/**
	 * The stored value is a resource name rather than a file path, and ViewExercisesActivity turns
	 * it into a drawable id at display time.
	 */
	private String exerciseLargeImagePath;
	private int exerciseLength;

	public Exercise(String exerciseName, String exerciseLargeImagePath, int exerciseLength)
	{
		this.exerciseName = exerciseName;
		this.exerciseLargeImagePath = exerciseLargeImagePath;
		this.exerciseLength = exerciseLength;
	}

	public String getExerciseName()
	{
		return exerciseName;
	}

	public String getExerciseLargeImagePath()
	{
		return exerciseLargeImagePath;
	}

	public int getExerciseLength()
	{
		return exerciseLength;
	}
}
