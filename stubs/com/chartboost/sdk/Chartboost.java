package com.chartboost.sdk;

import android.util.Log;

/**
 * Stand-in for the Chartboost ad service, which can't be had here. It caches one interstitial on
 * request; showing it writes a log line and uses it up.
 */
public class Chartboost
{
	private static Chartboost sharedChartboost;
	private boolean cachedInterstitial;

	public static Chartboost sharedChartboost()
	{
		if (sharedChartboost == null)
		{
			sharedChartboost = new Chartboost();
		}
		return sharedChartboost;
	}

	public void cacheInterstitial()
	{
		// Caching succeeds at once, where Chartboost fetches an ad over the network.
		cachedInterstitial = true;
	}

	public boolean hasCachedInterstitial()
	{
		return cachedInterstitial;
	}

	public void showInterstitial()
	{
		Log.d("Chartboost", "interstitial shown");
		cachedInterstitial = false;
	}
}
