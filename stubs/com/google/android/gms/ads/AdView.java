// Stand-in for the Google Mobile Ads SDK's banner view (an ad service, not served here): an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * attrs is passed only to View, so the ad size and unit attributes are ignored, unlike the SDK
	 * view.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** There is no ad network: the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
