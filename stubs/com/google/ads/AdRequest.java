package com.google.ads;

/**
 * Stand-in for an AdMob ad request (see AdView).
 */
public class AdRequest
{
}
