package com.google.ads;

/**
 * Stand-in for the AdMob banner size (see AdView).
 */
public class AdSize
{
	/**
	 * Holds no size, unlike AdMob's 320x50 BANNER.
	 */
	public static final AdSize BANNER = new AdSize();
}
