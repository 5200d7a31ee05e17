/*
 * Holds an exercise array, shuffles that same array in place, and hands out its entries one at a
 * time, wrapping to the first after the last.
 */
package com.melmemex.womanfitness;

import com.example.data.Exercise;

import java.util.Random;

public class FitnessExercise {

	private Exercise[] exercises;
	private int index;
	private Random random;

	public FitnessExercise(Exercise[] exercise)
	{
		random = new Random();
		// Starting at -1 makes the first nextExercise return element 0.
		index = -1;
		this.exercises = exercise;
	}
	
	public int nbrOfExercises()
	{
		return exercises.length;
	}

	public Exercise nextExercise()
	{
		index++;
		if (index == exercises.length)
			index = 0;
		
		return exercises[index];
	}
	
	//Shuffle with Fisher-Yates
	public void randomize()
	{
		for (int i = exercises.length-1; i > 0; i--)
		{
			int j = random.nextInt(i+1);
			Exercise temp = exercises[i];
			exercises[i] = exercises[j];
			exercises[j] = temp;
		}
	}
}
