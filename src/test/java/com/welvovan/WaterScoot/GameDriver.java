/*
 * Drives the game in tests the way Android would. launch clears Global, sets up the activity,
 * calls the renderer's surface-created then surface-changed methods with a GL10 from DeviceGL, and
 * draws one frame so the queued first scene loads. frames and runUntil call onDrawFrame directly,
 * and touch turns grid coordinates into pixels with DipX and DipY.
 */
package com.welvovan.WaterScoot;

import android.view.MotionEvent;

import com.welvovan.stubs.DeviceGL;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

/**
 * Runs the game as its host would: the launcher activity, its renderer on the GL stand-in, frames
 * and touches. Places are given on the 320x480 grid and touched in screen pixels.
 */
public final class GameDriver
{
	public static WaterScootActivity activity;
	private static GL10 gl;

	public static void resetGlobal() throws Exception
	{
		// Nulls Global's private static the_instance by reflection, so each test starts without
		// values set by others.
		Field instance = Global.class.getDeclaredField("the_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static WaterScootActivity launch() throws Exception
	{
		resetGlobal();
		activity = Robolectric.buildActivity(WaterScootActivity.class).setup().get();
		gl = DeviceGL.create();
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, (int) Global.getInstance().widthPix, (int) Global.getInstance().heightPix);
		frames(1);
		return activity;
	}

	public static void frames(int count)
	{
		for (int i = 0; i < count; i++)
			activity.onDrawFrame(gl);
	}

	public static Scene runUntil(Class<? extends Scene> scene)
	{
		// Gives up after 400 frames and returns whatever scene is current, so callers should check
		// its type.
		for (int i = 0; i < 400 && !scene.isInstance(Global.getInstance().CurrentScene); i++)
			activity.onDrawFrame(gl);
		return Global.getInstance().CurrentScene;
	}

	public static void touch(int action, float gridX, float gridY)
	{
		// With DipX and DipY of 2, grid 160,240 becomes pixel 320,480.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, action, gridX * Global.getInstance().DipX, gridY * Global.getInstance().DipY, 0));
	}

	public static void tap(float gridX, float gridY)
	{
		touch(MotionEvent.ACTION_DOWN, gridX, gridY);
		touch(MotionEvent.ACTION_UP, gridX, gridY);
	}
}
