package com.welvovan.WaterScoot;

import android.util.Log;

/**
 * Splash scene: the overlay fades out to show the logo, holds it about 121 frames, fades back in,
 * then hands over to FollowUs.
 */
public class LogoLoading extends Scene {
	private CreateTexture Logo_Main;
	private GetTexture Logo_texture_0;

	private boolean transitionDown;
	private boolean transitionUp;
	private int counter = 0;

	public void SetUpSplashScreen() {
		// Start fully opaque so the first fade has something to reveal.
		Global.getInstance().splashScreen.alpha = 1;
	}

	@Override
	public void LoadScene() {
		SetUpSplashScreen();
		Log.d("LogoLoading", "-- LoadScene -- ");

		String TextureFile = Global.getInstance().GraphicPath + "ball.png";
		Logo_texture_0 = new GetTexture();
		Logo_texture_0.loadGLTextureInPath(TextureFile);
		Logo_Main = new CreateTexture();
		Logo_Main.BindTexture(Logo_texture_0);

		// DEVICE_TYPE 3 and above get the 640x960 sprite; all others get 480x640.
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Logo_Main.SetSprite(640, 960, 0, 0, 160, 240);
		} else {
			Logo_Main.SetSprite(480, 640, 0, 0, 160, 240);
		}
		Logo_Main.SetRegistrationPointCenter();

		// Begin in the fade-out phase, which also blocks touches.
		transitionDown = true;
		transitionUp = false;

		super.LoadScene();
	}

	@Override
	public void UnLoadScene() {
		Logo_texture_0.RemoveTexture();
		super.UnLoadScene();
	}

	/************************************************************************************************
	 * Function Name : GameLoop()
	 * 
	 * Summary : Runs the scene's game loop
	 * 
	 * @return Nothing
	 ************************************************************************************************/
	public void GameLoop() {
		super.GameLoop();
	}

	/************************************************************************************************
	 * Function Name : Draw()
	 * 
	 * Summary : Draws the sprites and runs the splash fade transition
	 * 
	 * @return Nothing
	 ************************************************************************************************/
	public void Draw() {
		Logo_Main.draw();
		// Drawn after the logo so the overlay covers it.
		Global.getInstance().splashScreen.draw();

		// logic for transition: hold the logo for a while, then fade out again
		if (!transitionDown) {
			// Counts frames once fade-out ends. The counter is only zeroed at construction, so a
			// reloaded instance skips the hold.
			counter++;
			if (counter > 120) {
				// Jumping to 200 keeps the counter above 120 on later frames.
				counter = 200;
				transitionUp = true;
			}
		}

		// fade the splash overlay away to reveal the logo
		if (transitionDown) {
			Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;

			if (Global.getInstance().splashScreen.alpha < 0) {
				// Clamp so the fade-in starts from exactly 0.
				Global.getInstance().splashScreen.alpha = 0;
				transitionDown = false;
			}
		}

		if (transitionUp) {
			// fade the overlay back in, then move on to the next scene
			Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;

			if (Global.getInstance().splashScreen.alpha > 1) {
				// Clamp to fully opaque before switching scenes.
				Global.getInstance().splashScreen.alpha = 1;

				Director objDirector = new Director();
				// RunningOnScene is set before the Director queues it.
				Global.getInstance().RunningOnScene = new FollowUs();
				objDirector.AddNextScene(Global.getInstance().RunningOnScene);
			}
		}

		super.Draw();
	}

	/************************************************************************************************
	 * Function Name : TouchDown()
	 * 
	 * Summary : Handles the touchDown event
	 * 
	 * @return Nothing
	 ************************************************************************************************/
	public void TouchDown(float x, float y) {
		// Touches pass through only between the two fades; once fade-in starts they stay blocked.
		if (!transitionDown && !transitionUp) {
			Log.d("InstructionScreen : ", "Down x value :" + x + " y value :" + y);
			super.TouchDown(x, y);
		}
	}

	/************************************************************************************************
	 * Function Name : TouchUp()
	 * 
	 * Summary : Handles the touchup event
	 * 
	 * @return Nothing
	 ************************************************************************************************/
	public void TouchUp(float x, float y) {
		if (!transitionDown && !transitionUp)
			super.TouchUp(x, y);
	}

	/************************************************************************************************
	 * Function Name : TouchMove()
	 * 
	 * Summary : Handles the touchMove event
	 * 
	 * @return Nothing
	 ************************************************************************************************/
	public void TouchMove(float x, float y) {
		if (!transitionDown && !transitionUp)
			super.TouchMove(x, y);
	}
}
