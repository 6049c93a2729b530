/*
 * Holds process-wide state shared by scenes and services: the current and running scenes, sound
 * pool, texture path, splash overlay and its fade speed, screen and density metrics, device type,
 * accelerometer readings, current activity, ad settings and registration id. getInstance creates
 * the single instance on the first call and returns that same object afterwards.
 */
package com.welvovan.WaterScoot;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.welvovan.audio.IyanaAudio;

import javax.microedition.khronos.opengles.GL10;

public class Global {
	private static Global the_instance = null;
	/**
	 * Boxed Boolean fields stay null until assigned, so unboxing one before that throws.
	 */
	public Boolean CreatedSplashScreen;
	public Scene CurrentScene;
	public Scene	RunningOnScene;
	public IyanaAudio gameSoundPool;
	public boolean GamePauseFlag = false;
	public String GraphicPath;
	public GetTexture gTexture_0;
	/**
	 * Fade overlay whose alpha scenes change by splashScreenSpeed each frame.
	 */
	public CreateTexture splashScreen;
	public float splashScreenSpeed = 0.05f;
	
	public Boolean GameIsInSleepMode;
	public GL10 globalGl;
	
	public CreateTexture QuitGame_Board, QuitGame_ButtonYes, QuitGame_ButtonNo;
	
	public float VIEW_PORT_NEW_WIDTH, VIEW_PORT_NEW_HEIGHT;
	public float VIEW_PORT_START_X, VIEW_PORT_START_Y;
	public float PHONE_WIDTH, PHONE_HEIGHT, CHANGE_IN_PIXEL_PER_DENSITY;

	public float DipX, DipY, DEVICE_CONVERSION, DEVICE_SCALE_W, DEVICE_SCALE_H;
	public float GAME_DENSITY;

	public Context context;
	public int global_highScore_value;
 
	public float heightPix, widthPix;
	public String UserName = "", email_id = "";
	
	/**
	 * Scenes choose their larger sprite layouts when this is 3 or more.
	 */
	public int DEVICE_TYPE;

	public float carSpeedInc = 0.0f, nextAiCarRandom = 1.0f, currentLane1Speed = 0.0f, currentLane2Speed = 0.0f, currentLane3Speed = 0.0f, currentLane4Speed = 0.0f;
	
	public float acclX, acclY, acclZ, prevAcclX = 0.0f, prevAcclY = 0.0f, prevAcclZ = 0.0f;
	public float GESTURE_THRESHOLD_DP = 16.0f;
	/**
	 * The activity that FollowUs uses to start browser intents.
	 */
	public Activity currentActivity;

	public Boolean GameIsActive;
	
	public Global instance;
	
	public String houseads_id;
	public String houseads_link_img;
	public String houseads_link_web;
	
	public boolean PROMOTE_HOUSE_ADS;
	public boolean DONT_SHOW_ADS;
	public boolean defaultScreen;
	
	public String regId;
	public Chartboost cb;  
	public LinearLayout layout;  
	

	/**
	 * Creates the instance on first use; later calls return the same object.
	 */
	public static Global getInstance() {
		if (the_instance == null) {
			the_instance = new Global();
		}
		return the_instance;
	}

}
