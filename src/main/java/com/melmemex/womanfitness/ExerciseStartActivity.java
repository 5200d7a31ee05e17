/*
 * Runs one workout session on screen. It picks the exercise list for the saved difficulty,
 * shuffles it through FitnessExercise, and shows each exercise's animation and count. Pressing
 * done advances a progress bar, then shows either a rest countdown or, after the last exercise,
 * the finish screen. The end of the countdown, the skip button, or a rest time of 0 each lead to
 * nextExercise, which shows the following exercise and raises exerciseNbr. Banner and interstitial
 * ads load in onCreate, and interstitials are shown on resume, on finishing and on leaving through
 * back.
 */
package com.melmemex.womanfitness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ExerciseStartActivity extends Activity {

	private ImageView imageview;
	private TextView txtRestTime;
	private TextView txtExerciseName;
	private TextView txtExerciseDetails;
	private Button btnDone;
	private Button btnSkip;
	private ProgressBar mProgress;
	private AnimationDrawable exerciseAnimation;
	/**
	 * Tick period in milliseconds for the rest countdown; it also gives startTime its default of
	 * 500 * 60 = 30,000 ms.
	 */
	private static final long interval = 500;
	/**
	 * Static, so the reference is held at class level; it is null until a rest countdown has been
	 * created, which is why onBackPressed and onDestroy check it.
	 */
	private static CountDownTimer countDownTimer = null;
	private FitnessExercise myExercises;
	private Exercise currentExercise;
	/**
	 * Number of exercises shown so far; nextExercise raises it after each display, so it is 1
	 * while the first exercise is on screen.
	 */
	private int exerciseNbr;
	/**
	 * Length of the shuffled list, 21 for each difficulty here; done compares exerciseNbr against
	 * it.
	 */
	private int maxExercises;
	private AdView mAdView;
	protected InterstitialAd interstitial;
	protected boolean AdLoaded = false;
	/**
	 * Countdown length in milliseconds; startingTimer overwrites this default before every
	 * countdown.
	 */
	private long startTime = (interval*60);
	private SoundPool sp;
	/**
	 * Stays 0 until loadSounds stores the SoundPool sound ID, and onFinish plays nothing while it
	 * is 0.
	 */
	private int finishSound = 0;
	/**
	 * True between onPause and onResume, so the countdown ends silently while the screen is
	 * paused.
	 */
	private boolean activityState = false;

	public class MyCountDownTimer extends CountDownTimer {
		
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {

			if (txtRestTime != null) {
				// The sound needs a loaded ID and an unpaused screen, but the move to the next
				// exercise happens either way.
				if( finishSound != 0 && !activityState)
		    		sp.play(finishSound, 1, 1, 0, 0, 1);
				nextExercise();
			}
		}
		
		@Override
		public void onTick(long millisUntilFinished) {

			if (txtRestTime != null) {
				// Shows the remaining whole seconds plus one: 9,400 ms gives (9,400 + 1,000) /
				// 1,000 = 10, and 500 ms gives 1.
				txtRestTime.setText(""+((millisUntilFinished + 1000) / 1000));
			}
		}
	}

	/**
	 * Builds the easy list of 21 exercises. The third argument is the count shown in the
	 * instruction, and a 0 makes displayExercise leave the count out. The order here does not
	 * matter because initExercise shuffles the list.
	 */
	static Exercise[] difficultyEasy()
	{
		Exercise ex1 = new Exercise("Alternate Heel Touches", "alternateheels", 20);
		Exercise ex2 = new Exercise("Leg-up Crunches", "crunch_leg_up", 20);
		Exercise ex3 = new Exercise("Basic Crunches", "crunch", 20);
		Exercise ex4 = new Exercise("Bicycle Crunches", "crunch_cycle", 10);
		Exercise ex5 = new Exercise("Arm Reaching Crunches", "armreaching", 20);
		Exercise ex6 = new Exercise("Flutter Kicks", "flutterkicks", 40);
		Exercise ex7 = new Exercise("Leg Raises", "legraises", 10);
		Exercise ex8 = new Exercise("Plank with Leg Lift", "plank", 20);
		Exercise ex9 = new Exercise("V Crunches", "vcrunches", 10);
		Exercise ex27 = new Exercise("Vertical Leg Crunch", "verticalcrunches", 10);
		Exercise ex10 = new Exercise("Side Plank", "sideplank", 0);
		Exercise ex11 = new Exercise("Push-up and rotation", "pushupandrotation", 5);
		Exercise ex12 = new Exercise("Lunge", "lunge", 10);
		Exercise ex13 = new Exercise("Hight Knees", "highknees", 20);
		Exercise ex14 = new Exercise("Plank", "plankfix", 0);
		Exercise ex15 = new Exercise("Squat", "squats", 10);
		Exercise ex16 = new Exercise("Step-up onto chair", "stepuponchair", 10);
		Exercise ex17 = new Exercise("Push-up", "pushup", 10);
		Exercise ex18 = new Exercise("Wall Sit", "wallsit", 0);
		Exercise ex19 = new Exercise("Jumping jacks", "jumpingjack", 10);
		Exercise ex20 = new Exercise("Bench Dips", "bench_dips", 10);
		
		Exercise[] exercise = {ex1, ex2, ex3, ex4, ex5, ex6, ex7, ex8, ex9, ex27, ex10, ex11, ex12, ex13, 
				ex14, ex15, ex16, ex17, ex18, ex19, ex20};

		return exercise;
	}

	/**
	 * Same 21 exercises as difficultyEasy with larger counts, for example 30 heel touches instead
	 * of 20.
	 */
	private Exercise[] difficultyMedium()
	{
		Exercise ex1 = new Exercise("Alternate Heel Touches", "alternateheels", 30);
		Exercise ex2 = new Exercise("Leg-up Crunches", "crunch_leg_up", 40);
		Exercise ex3 = new Exercise("Basic Crunches", "crunch", 30);
		Exercise ex4 = new Exercise("Bicycle Crunches", "crunch_cycle", 20);
		Exercise ex5 = new Exercise("Arm Reaching Crunches", "armreaching", 40);
		Exercise ex6 = new Exercise("Flutter Kicks", "flutterkicks", 60);
		Exercise ex7 = new Exercise("Leg Raises", "legraises", 20);
		Exercise ex8 = new Exercise("Plank with Leg Lift", "plank", 30);
		Exercise ex9 = new Exercise("V Crunches", "vcrunches", 20);
		Exercise ex10 = new Exercise("Vertical Leg Crunch", "verticalcrunches", 20);
		Exercise ex11 = new Exercise("Side Plank", "sideplank", 0);
		Exercise ex12 = new Exercise("Push-up and rotation", "pushupandrotation", 10);
		Exercise ex13 = new Exercise("Lunge", "lunge", 20);
		Exercise ex14 = new Exercise("Hight Knees", "highknees", 30);
		Exercise ex15 = new Exercise("Plank", "plankfix", 0);
		Exercise ex16 = new Exercise("Squat", "squats", 20);
		Exercise ex17 = new Exercise("Step-up onto chair", "stepuponchair", 20);
		Exercise ex18 = new Exercise("Push-up", "pushup", 20);
		Exercise ex19 = new Exercise("Wall Sit", "wallsit", 0);
		Exercise ex20 = new Exercise("Jumping jacks", "jumpingjack", 20);
		Exercise ex21 = new Exercise("Bench Dips", "bench_dips", 30);
		
		Exercise[] exercise = {ex1, ex2, ex3, ex4, ex5, ex6, ex7, ex8, ex9, ex10, ex11, ex12, ex13, 
				ex14, ex15, ex16, ex17, ex18, ex19, ex20, ex21};

		return exercise;
	}

	/**
	 * Same exercises with the largest counts, for example 120 flutter kicks against 40 on easy;
	 * the entries with 0 stay 0.
	 */
	private Exercise[] difficultyHard()
	{
		Exercise ex1 = new Exercise("Alternate Heel Touches", "alternateheels", 60);
		Exercise ex2 = new Exercise("Leg-up Crunches", "crunch_leg_up", 90);
		Exercise ex3 = new Exercise("Basic Crunches", "crunch", 60);
		Exercise ex4 = new Exercise("Bicycle Crunches", "crunch_cycle", 40);
		Exercise ex5 = new Exercise("Arm Reaching Crunches", "armreaching", 60);
		Exercise ex6 = new Exercise("Flutter Kicks", "flutterkicks", 120);
		Exercise ex7 = new Exercise("Leg Raises", "legraises", 40);
		Exercise ex8 = new Exercise("Plank with Leg Lift", "plank", 40);
		Exercise ex9 = new Exercise("V Crunches", "vcrunches", 40);
		Exercise ex27 = new Exercise("Vertical Leg Crunch", "verticalcrunches", 40);
		Exercise ex10 = new Exercise("Side Plank", "sideplank", 0);
		Exercise ex11 = new Exercise("Push-up and rotation", "pushupandrotation", 20);
		Exercise ex12 = new Exercise("Lunge", "lunge", 30);
		Exercise ex13 = new Exercise("Hight Knees", "highknees", 40);
		Exercise ex14 = new Exercise("Plank", "plankfix", 0);
		Exercise ex15 = new Exercise("Squat", "squats", 30);
		Exercise ex16 = new Exercise("Step-up onto chair", "stepuponchair", 30);
		Exercise ex17 = new Exercise("Push-up", "pushup", 30);
		Exercise ex18 = new Exercise("Wall Sit", "wallsit", 0);
		Exercise ex19 = new Exercise("Jumping jacks", "jumpingjack", 30);
		Exercise ex20 = new Exercise("Bench Dips", "bench_dips", 40);
		
		Exercise[] exercise = {ex1, ex2, ex3, ex4, ex5, ex6, ex7, ex8, ex9, ex27, ex10, ex11, ex12, ex13, 
				ex14, ex15, ex16, ex17, ex18, ex19, ex20};

		return exercise;
	}

	private void displayExercise()
	{
		String exerciseName 		= currentExercise.getExerciseName();
		String exerciseImagePath 	= currentExercise.getExerciseLargeImagePath();
		int repeat 				= currentExercise.getExerciseLength();
		
		// Exercise mode shows the image, the instruction and the done button, and hides the
		// countdown and the skip button.
		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.GONE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);
		
		txtExerciseName.setText(exerciseName);
		
		String performString = getString(R.string.Perform) + " ";
		// With a count of 0 the text is the Perform string, two spaces and the name; with 20 it is
		// the Perform string, 20 and the name, each separated by one space.
		if (repeat == 0)
			performString = performString + " " + exerciseName;
		else
			performString = performString + repeat + " " + exerciseName;
		
		txtExerciseDetails.setText(performString);

		// Looks up the drawable by resource name; the cast that follows requires it to be an
		// AnimationDrawable, or a ClassCastException is thrown.
		imageview.setImageResource(getResources().getIdentifier(exerciseImagePath, "drawable", getPackageName()));
		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();
	}

	private void displayRestTime()
	{
		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		
		txtExerciseName.setText(this.getString(R.string.rest_time_text));
		
		// With a rest time of 0, startingTimer calls nextExercise at once, so the rest view is
		// replaced by the next exercise before it is seen.
		startingTimer();
	}

	private void startingTimer()
	{
		// The rest time is in seconds: 15 becomes a 15,000 ms countdown.
		int restTime = SavingData.getRestTime();
		if(restTime != 0)
		{
			startTime = (restTime*1000);
			initTimer();
		}
		// A rest time of 0 skips the countdown; no timer is created, so countDownTimer keeps
		// whatever it held before.
		if(restTime == 0)
		{
			startTime = 0;
			nextExercise();
		}
	}
	
	public void finishedExerciseActivity()
	{
		// Opens the finish screen, then shows a loaded interstitial or starts loading one.
		Intent i = new Intent(this, FinishExerciseActivity.class);
		startActivity(i);
		displayInterstitial();
	}

	private void nextExercise()
	{
		// FitnessExercise wraps to the first entry after the last, but done ends the session once
		// exerciseNbr reaches maxExercises.
		currentExercise = myExercises.nextExercise();
		displayExercise();
		exerciseNbr++;
		
	    // Starts an interstitial load after each exercise if none is loaded yet.
	    if_not_init_ads();
		
	}

	private void initExercise()
	{
		// Resets the count, builds and shuffles the list for the saved difficulty, then shows the
		// first exercise, which makes exerciseNbr 1.
		exerciseNbr = 0;
		Exercise[] exerciseTmp;
		int difficulty = SavingData.getDifficulty();
		
		exerciseTmp = loadExercises(difficulty);
		
		if (exerciseTmp == null)
		{
			exerciseTmp = difficultyEasy();
		}
		myExercises = new FitnessExercise(exerciseTmp);
		myExercises.randomize();
		maxExercises = myExercises.nbrOfExercises();
		
		nextExercise();
	}
	
	private Exercise[] loadExercises(int id)
	{
		Exercise[] exerciseTmp;
		// The saved difficulty is the ID of the chosen radio button; any other value falls back to
		// the easy list.
		switch (id)
		{
			case R.id.radio_easy:
				exerciseTmp = difficultyEasy();
				break;
			case R.id.radio_medium:
				exerciseTmp = difficultyMedium();
				break;
			case R.id.radio_hard:
				exerciseTmp = difficultyHard();
				break;
			default:
				exerciseTmp = difficultyEasy();
				break;
		}
		
		return exerciseTmp;
	}
	
	private void initTimer() {

		// Ticks every 500 ms over startTime; the field keeps the latest timer so that back and
		// skip can cancel it.
		countDownTimer = new MyCountDownTimer(startTime, interval);

		if (txtRestTime != null) {
			// Shows the full seconds at once, for example 15 for 15,000 ms, until onTick updates
			// the text.
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}

		countDownTimer.start();
	}
	
	private void loadSounds()
	{
		createSoundPoolWithConstructor();
		finishSound = sp.load(this, R.raw.finish, 1);
	}

	protected void createSoundPoolWithConstructor() {
		// Allows up to 5 sounds at once on the notification audio stream.
		sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
	}
	
	public void done(View view)
	{
		// For example, pressing done on the fifth exercise sets progress to 25 and starts a rest.
		// On the 21st, exerciseNbr equals maxExercises, so progress is set to 105 and the finish
		// screen opens.
		if (exerciseNbr < maxExercises)
		{
			mProgress.setProgress(exerciseNbr*5);
			displayRestTime();
		} 
		else 
		{
			mProgress.setProgress(exerciseNbr*5);
			finishedExerciseActivity();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Asks for confirmation; back cannot dismiss the dialog, and No only closes it.
		new AlertDialog.Builder(this)
		.setMessage(getString(R.string.sure_to_exit))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Cancels a running rest countdown so that its onFinish does not advance a closed
				// screen.
				if (countDownTimer != null) 
				{
					countDownTimer.cancel();
				}
				
				finish();
				// Runs after finish, showing a loaded interstitial as the screen closes or
				// starting a new load.
				displayInterstitial();
			}
		})
		.setNegativeButton(getString(R.string.no), null)
		.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_start);
		
		imageview = findViewById(R.id.imageView);
		txtRestTime = findViewById(R.id.textViewCounter);
		txtExerciseName = findViewById(R.id.txtExerciseName);
		txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
		btnDone = findViewById(R.id.btnDone);
		btnSkip = findViewById(R.id.btnSkip);
		mProgress = findViewById(R.id.progressBar);
		
	    // The banner ad gets its own request; the interstitial is loaded separately by loadAds.
	    mAdView = findViewById(R.id.adViewad);	    
	    AdRequest adRequest_ad_First_adView = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest_ad_First_adView);
		
	    loadAds(this);
	    
		loadSounds();
		
		// Sounds and ads are set up first because initExercise shows the first exercise right
		// away.
		initExercise();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		activityState = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		activityState = false;

		// Each return to this screen shows an interstitial if one is loaded, otherwise starts
		// loading one.
		displayInterstitial();
		
	}

	@Override
	protected void onDestroy()
	{
		// Neither the rest countdown nor the sounds outlive this screen.
		if (countDownTimer != null)
			countDownTimer.cancel();
		sp.release();
		super.onDestroy();
	}

	public void skipRestTime(View view)
	{
		// The skip button is visible only in rest mode, and with a rest time of 0 the exercise
		// view hides it again at once, so a countdown has been started before this runs.
		countDownTimer.cancel();
		nextExercise();
	}
	
	
	public void displayInterstitial() {
		if(interstitial.isLoaded()) interstitial.show();
		else loadAds(this);
	}
	public void initiali_inter() {
		loadAds(this);
	}
	
	public void if_not_init_ads() {
		if(!interstitial.isLoaded()) loadAds(this);
	    
	}
	public void loadAds(Context context) {
		// Each call replaces interstitial with a new ad object, which reports isLoaded as false
		// until its own load completes.
		interstitial = new InterstitialAd(context);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.setAdUnitId(getString(R.string.admob_intertestial_id));
	    interstitial.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() {
	    	  AdLoaded = true;
	      }
	      @Override
	      public void onAdClosed() {
	          super.onAdClosed();
	          // Loads the next interstitial as soon as one is closed, so a later
	          // displayInterstitial can show it.
	          initiali_inter();
	        }
	      @Override
	      public void onAdFailedToLoad(int errorCode) {
	    	  AdLoaded = false;
	      }
	    });
	    interstitial.loadAd(adRequest);
	}
}
