package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob banner, an ad service that can't be had here: an empty view that logs
 * each ad request.
 */
public class AdView extends View
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	public void loadAd(AdRequest request)
	{
		// Fetches nothing, unlike AdMob, which loads a banner.
		Log.d("AdView", "ad requested");
	}
}
