/*
 * Holds per-car state: lane, position, health, speed limits, braking and nitro modes, and the
 * distance-based frequencies for calling AI cars and objects, all as public fields that other code
 * reads and writes. Speed and frequency values are pixel amounts scaled by Global's
 * CHANGE_IN_PIXEL_PER_DENSITY.
 */
package com.welvovan.WaterScoot;

public class Car extends CreateTexture {	
	
	public int lane;
	public float initialPosX;
	public float initialPosY;
	public int CarType = 1;
	public boolean isActive;
	public boolean isLoaded = false;
	public boolean isAlive = true;
	
	public float proHealth = 100;
	public float health = 100;	
	/**
	 * Initializers read the density factor at construction, so it must be set before any Car is
	 * created; RestoreVariables reads it again.
	 */
	public float speed = 30 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float speedToStart = 30 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public int TrackLane = 0;
	public float LapDistance;
	
	public float relativeSpeed = 0;
	public float generateNextRipple = 0;
	
	public float averageSpeed = 80 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float speedMax = 180 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float speedMin = -20 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	/**
	 * Left at 0 until RestoreVariables sets it to one density unit.
	 */
	public float speedBrakeMin;
	
	public boolean NitroMode = false;
	public boolean BrakeMode = false;
	public boolean isHit;
	
	public float hitSpeedX;
	public float hitSpeedY;	
	
	public int perCarPornyTail = 12;
	
	public int CarID = 0;
	public float currentDistanceTravelled = 0;
	public float distanceTravelled;
	public float TileChangeDistance = 2000;
	
	public float distanceTravelledForAICarCall;
	
	public float frequencyObjectCall = 200 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float StandardfrequencyAIcarCall = 120 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float frequencyAIcarCall = 200 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float Min_frequencyAICall = 80 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	public float Min_frequencyObjectCall = 20 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
	
	public int NextCarFrequency = 0;
	public int NextCarMaxFrequency = 2;
	
	public Car()
	{
		 relativeSpeed = 0;
		 perCarPornyTail = 12;
		 CarType = 1;
		 isLoaded= false;
		 isHit = false;
		 health = 100;
		 isAlive = true;
	}
	
	 /**
	  * The random part is 0 to 16 inclusive and is not scaled by density; with a factor of 1.5 the
	  * speed lands between 45 and 61.
	  */
	 public void Speed()
	 {
		 generateNextRipple = 0;
		 speed = speedToStart + Math.round(Math.random()*16);
	 }	 
	 
	/**
	 * Restores the speed fields to their initial values but spaces AI cars much further apart:
	 * 594, 700 and 495 density units instead of 120, 200 and 80, and NextCarMaxFrequency 4 instead
	 * of 2. A car's spawn spacing therefore depends on whether this has been called.
	 */
	public void RestoreVariables()
	{
		relativeSpeed = 0;	
		generateNextRipple = 0;
		speed = 30 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		averageSpeed = 80 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		speedMax = 180 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		speedMin = -20 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		speedBrakeMin =  1*Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		NitroMode = false;		
		BrakeMode = false;
		frequencyObjectCall = 200 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		Min_frequencyObjectCall = 20 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		StandardfrequencyAIcarCall = 594 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		frequencyAIcarCall = 700 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		Min_frequencyAICall = 495 * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
		NextCarFrequency = 0;
		NextCarMaxFrequency = 4;
	}
}
