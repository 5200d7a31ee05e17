// Stand-in for the Google Mobile Ads SDK's interstitial (an ad service, not served here): it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/** There is no ad network, so every load fails. */
	public void loadAd(AdRequest request) {
		if (adListener != null)
			adListener.onAdFailedToLoad(0);
	}

	public boolean isLoaded() {
		// Always false in this stub, unlike the SDK, where it becomes true after a successful
		// load.
		return false;
	}

	/** Nothing is loaded, so nothing is shown. */
	public void show() {
	}
}
