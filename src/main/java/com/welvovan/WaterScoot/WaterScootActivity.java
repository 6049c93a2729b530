/*
 * Sets the game up and runs it. onCreate fills the Global singleton with display sizes and scale
 * factors, starts sound, ads and push registration, and makes the activity its own GLSurfaceView
 * renderer. On the GL thread, onSurfaceCreated stores the GL handle and, on the first creation
 * only, loads the shared splash texture and queues LogoLoading. Each onDrawFrame runs the current
 * scene's GameLoop and Draw, then lets Director switch; touch events go to the current scene in
 * screen pixels.
 */
package com.welvovan.WaterScoot;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.google.android.gcm.GCMRegistrar;
import com.welvovan.audio.IyanaAudio;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Launcher activity. It fills Global from the display, sets up sound, ads and push registration,
 * renders the current scene on a GLSurfaceView and hands touches to it.
 */
public class WaterScootActivity extends Activity implements GLSurfaceView.Renderer
{
	private GLSurfaceView glSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Global global = Global.getInstance();
		// Global must be filled before the renderer starts, as texture loading reads context and
		// GraphicPath.
		global.context = this;
		global.currentActivity = this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		global.widthPix = global.PHONE_WIDTH = dm.widthPixels;
		global.heightPix = global.PHONE_HEIGHT = dm.heightPixels;
		// 480 pixels wide or more counts as hd and loads from hd/; anything narrower uses sd/.
		global.DEVICE_TYPE = dm.widthPixels >= 480 ? 3 : 2;
		global.GraphicPath = global.DEVICE_TYPE >= 3 ? "hd/" : "sd/";
		// Scenes place sprites on a 320x480 grid; a background region (640x960 on hd, 480x640 on
		// sd) is divided down to 320 wide and scaled to fill the screen.
		float backgroundWidth = global.DEVICE_TYPE >= 3 ? 640 : 480;
		float backgroundHeight = global.DEVICE_TYPE >= 3 ? 960 : 640;
		global.DipX = global.widthPix / 320;
		global.DipY = global.heightPix / 480;
		// DEVICE_CONVERSION is 640 / 320 = 2 on hd and 480 / 320 = 1.5 on sd.
		global.DEVICE_CONVERSION = backgroundWidth / 320;
		global.DEVICE_SCALE_W = global.widthPix * global.DEVICE_CONVERSION / backgroundWidth;
		// On hd these reduce to widthPix / 320 and heightPix / 480; on sd the height factor is
		// heightPix * 1.5 / 640, so 1.125 for a 480-pixel-high screen.
		global.DEVICE_SCALE_H = global.heightPix * global.DEVICE_CONVERSION / backgroundHeight;
		// Pixels per density-independent pixel; GamePlayScreen steps speed by it and scales the
		// swipe threshold with it.
		global.CHANGE_IN_PIXEL_PER_DENSITY = dm.density;

		global.cb = Chartboost.sharedChartboost();
		global.gameSoundPool = new IyanaAudio(this, "bgloop", "clicksound");
		GCMRegistrar.register(this, CommonUtilities.SENDER_ID);

		glSurfaceView = new GLSurfaceView(this);
		// setRenderer starts the GL thread; onSurfaceCreated, onSurfaceChanged and onDrawFrame run
		// there, not on the UI thread.
		glSurfaceView.setRenderer(this);
		setContentView(glSurfaceView);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Set again on resume, so Global points at this activity once it is back in front.
		Global.getInstance().currentActivity = this;
		glSurfaceView.onResume();
		Global.getInstance().gameSoundPool.unMuteAll();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glSurfaceView.onPause();
		// autoPause pauses every playing stream, and unMuteAll in onResume resumes them.
		Global.getInstance().gameSoundPool.muteAll();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		Global global = Global.getInstance();
		global.globalGl = gl;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Source factor ONE suits premultiplied bitmaps, which is why drawAtPoint scales all four
		// colour channels by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		// The surface is created again after a pause; while a scene exists, the shared overlay is
		// not rebuilt and the start scene is not queued again.
		if (global.CurrentScene == null)
		{
			global.gTexture_0 = new GetTexture();
			global.gTexture_0.loadGLTextureInPath(global.GraphicPath + "common.png");
			global.splashScreen = new CreateTexture();
			global.splashScreen.BindTexture(global.gTexture_0);
			if (global.DEVICE_TYPE >= 3)
			{
				global.splashScreen.SetSprite(640, 960, 0, 0, 160, 240);
			}
			else
			{
				global.splashScreen.SetSprite(480, 640, 0, 0, 160, 240);
			}
			global.splashScreen.SetRegistrationPointCenter();
			// Only queued; the first onDrawFrame loads it through Director.ChangeScene.
			new Director().AddNextScene(new LogoLoading());
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom and top are swapped so y grows downward and one unit is one pixel, matching touch
		// coordinates.
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// GameLoop, Draw, then ChangeScene: a switch asked for during the frame happens after it
		// is drawn, and the new scene's first GameLoop runs next frame.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Scene scene = Global.getInstance().CurrentScene;
		if (scene != null)
		{
			scene.GameLoop();
			scene.Draw();
		}
		Director.ChangeScene();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Scene scene = Global.getInstance().CurrentScene;
		if (scene != null)
		{
			// Other actions, such as cancel, match no case and are dropped.
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				scene.TouchDown(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				scene.TouchUp(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				scene.TouchMove(event.getX(), event.getY());
				break;
			}
		}
		// Every event is consumed, even when no scene exists yet.
		return true;
	}
}
