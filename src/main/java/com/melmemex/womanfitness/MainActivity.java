package com.melmemex.womanfitness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.example.data.SavingData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Home screen. Every navigation button passes through displayInterstitial first.
 */
public class MainActivity extends Activity {

	
	private String x;
	private AdView mAdView;
	protected InterstitialAd interstitial;
	protected boolean AdLoaded = false;
	private int adsCounter = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


	    mAdView = findViewById(R.id.adViewad);	    
	    AdRequest adRequest_ad_First_adView = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest_ad_First_adView);
		
	    // Loaded here so that interstitial is set before any button handler reads it.
	    loadAds(this);
		
		SavingData.mainActivity = this;
		x = "Span";
		
		//Store Exercise DB
		String toFile= "/data/data/" + getPackageName() +"/databases";
		File folder = new File(toFile);
		File database = new File(folder, "ExerciseDateDB");
	    if(!database.exists()) {
	        folder.mkdirs();
	    
			try 
			{
		        folder.createNewFile();
				
				CopyDB(getBaseContext().getAssets().open("exercisedatedb"),
						new FileOutputStream(database));
			} catch (IOException e) {
				// A part copy is removed so that the next start copies again.
				database.delete();
				e.printStackTrace();
			}
	    }
	}

	public void viewExercisesActivity(View view)
	{
		displayInterstitial();		
		Intent i = new Intent(this, ViewExercisesActivity.class);
		startActivity(i);
	}
	
	public void settingsActivity(View view)
	{	
		displayInterstitial();
		
		Intent i = new Intent(this, SettingsActivity.class);
		startActivity(i);
	}
	
	public void calendarActivity(View view)
	{
		displayInterstitial();
	
		Intent i = new Intent(this, CalendarView.class);
		startActivity(i);
	}
	
	public void startTrainingActivity(View view)
	{
		displayInterstitial();
		
		Intent i = new Intent(this, ExerciseStartActivity.class);
		startActivity(i);
	}
	
	public void appsActivity(View view)
	{
		displayInterstitial();
		Uri uri = Uri.parse(getString(R.string.play_more_apps));
    
		Intent myAppsLink = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(myAppsLink);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Copies in 1 KB chunks until read returns no more bytes, then closes both streams.
	 */
	public void CopyDB(InputStream inputStream,
            OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
	}

	/**
	 * Shows an ad at most on every second call. The first call only counts and preloads. Later
	 * calls either show a loaded ad and reset the counter to 0, or keep counting and load again
	 * until an ad is loaded. For example, the counter goes from 0 to 1 without an ad, then the ad
	 * is shown and the counter returns to 0.
	 */
	public void displayInterstitial() {
		if(adsCounter >= 1){
			if(interstitial.isLoaded())
			{
				interstitial.show();
				adsCounter = 0;
			}
			else { adsCounter++; loadAds(this); }
		}
		else
		{
			adsCounter++;
		    if(!interstitial.isLoaded()) loadAds(this);									
		}
	}

	public void initiali_inter() {
		loadAds(this);
	}

	/**
	 * Each call replaces interstitial. Closing an ad loads the next one.
	 */
	public void loadAds(Context context) {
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
