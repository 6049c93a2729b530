/*
 * Runs the race. LoadScene builds water and scooter sprites from one sheet and puts the player in
 * lane 1. Each frame GameLoop advances distance, starts rivals at intervals and moves and collides
 * them, and Draw paints everything under the splash overlay while stepping its fade. Touches are
 * ignored while either fade runs. When health reaches zero the high score is kept, the overlay
 * fades in and DefaultScreen is queued through Director.
 */
package com.welvovan.WaterScoot;

import android.util.Log;

/**
 * The race. The player's scooter rides one of four lanes near the bottom of the screen and is
 * swiped between them; rival scooters come down the lanes, and each one that meets the player
 * takes health. At no health the overlay fades in and the game goes back to DefaultScreen.
 */
public class GamePlayScreen extends Scene
{
	private static final int NUMBER_OF_LANES = 4;
	private static final int NUMBER_OF_RIVALS = 4;
	/**
	 * Each hit takes this much, and the race ends once health is at or below zero.
	 */
	private static final float HIT_DAMAGE = 25;
	// Car's speeds are density units per second; this makes them grid units per frame.
	private static final float PACE = 0.1f;

	private GetTexture Race_texture_0;
	private CreateTexture Water;
	public Car Player;
	public Car[] Rivals;

	/**
	 * transitionDown is the fade-out after loading and transitionUp the fade-in after the player
	 * dies; either one blocks touches.
	 */
	private boolean transitionDown;
	private boolean transitionUp;
	/**
	 * X of the last accepted TouchDown; TouchUp subtracts it to get the swipe.
	 */
	private float touchDownX;

	/**
	 * Gates GameLoop, Draw and touches until every sprite exists.
	 */
	public boolean isFullyLoaded = false;

	public void LoadScene()
	{
		// Touches and the race wait until the overlay has faded out.
		transitionDown = true;
		transitionUp = false;

		Log.d("GamePlayScreen", "-- LoadScene -- ");
		// Texture loading needs the GL context, so LoadScene must run on the GL thread, where
		// Director.ChangeScene calls it from onDrawFrame.
		Race_texture_0 = new GetTexture();
		Race_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath + "race.png");

		Water = new CreateTexture();
		Water.BindTexture(Race_texture_0);
		// Region sizes follow the hd or sd sheet that GraphicPath selects.
		if (Global.getInstance().DEVICE_TYPE >= 3)
			Water.SetSprite(640, 960, 0, 0, 160, 240);
		else
			Water.SetSprite(480, 640, 0, 0, 160, 240);
		Water.SetRegistrationPointCenter();

		Player = new Car();
		SetScooter(Player, 0);
		Player.RestoreVariables();
		Player.lane = 1;
		// Lane 1 of 0 to 3 gives x = 160 + (1 - 1.5) * 60 = 130.
		Player.SetPosition(LaneX(Player.lane), 400);

		Rivals = new Car[NUMBER_OF_RIVALS];
		for (int i = 0; i < NUMBER_OF_RIVALS; i++)
		{
			Rivals[i] = new Car();
			SetScooter(Rivals[i], 1);
			// Inactive rivals are the pool StartRival takes from, so at most four are on the water
			// at once.
			Rivals[i].isActive = false;
		}

		isFullyLoaded = true;
		super.LoadScene();
	}

	/**
	 * The sheet holds the water, then the player's scooter, then a rival's.
	 */
	private void SetScooter(Car car, int scooter)
	{
		// Scooter 0 starts at x 640 on hd or 480 on sd, and scooter 1 one width further, at 720 or
		// 544.
		car.BindTexture(Race_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3)
			car.SetSprite(80, 160, 640 + scooter * 80, 0, 160, 400);
		else
			car.SetSprite(64, 128, 480 + scooter * 64, 0, 160, 400);
		car.SetRegistrationPointCenter();
	}

	private float LaneX(int lane)
	{
		// Lanes are 60 apart and centred on 160: lane 0 gives 70, 1 gives 130, 2 gives 190, 3
		// gives 250.
		return 160 + (lane - (NUMBER_OF_LANES - 1) / 2f) * 60;
	}

	private float ScooterLength()
	{
		// The player's sprite height times its y scale, over DipY; used both as hit distance and
		// as off-screen margin.
		return Player.rect.height * Player.yScale / Global.getInstance().DipY;
	}

	public void UnLoadScene()
	{
		// Only the race sheet is freed; the splash overlay uses the shared common texture.
		Race_texture_0.RemoveTexture();
		super.UnLoadScene();
	}

	public void GameLoop()
	{
		// The race stands still during the fade-out and after the player dies.
		if (isFullyLoaded && !transitionDown && Player.isAlive)
		{
			float density = Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY;
			// Speed climbs by the display density each frame until it reaches averageSpeed.
			Player.speed = Math.min(Player.averageSpeed, Player.speed + density);
			Player.distanceTravelled += Player.speed * PACE;

			// A rival is due each time frequencyAIcarCall of distance has passed since the last;
			// the mark resets even when the pool is full and none starts.
			if (Player.distanceTravelled - Player.distanceTravelledForAICarCall >= Player.frequencyAIcarCall)
			{
				Player.distanceTravelledForAICarCall = Player.distanceTravelled;
				StartRival();
			}

			// Computed once per frame, as the player's sprite does not change inside the loop.
			float length = ScooterLength();
			for (Car rival : Rivals)
			{
				if (rival.isActive)
				{
					// Rivals are slower, so they come down the screen at the difference.
					rival.point.y += (Player.speed - rival.speed) * PACE / density;
					// A hit needs the same lane and centres closer than one scooter length; the
					// rival is retired at once, so it hits only once.
					if (rival.lane == Player.lane && Math.abs(rival.point.y - Player.point.y) < length)
					{
						rival.isHit = true;
						rival.isActive = false;
						Player.health -= HIT_DAMAGE;
						if (Player.health <= 0)
						{
							Player.isAlive = false;
							// Distance is cut to an int and kept only if it beats the stored high
							// score.
							Global.getInstance().global_highScore_value = Math.max(Global.getInstance().global_highScore_value, (int) Player.distanceTravelled);
							// Draw then fades the overlay in and queues DefaultScreen once it is
							// opaque.
							transitionUp = true;
						}
					}
					else if (rival.point.y > 480 + length || rival.point.y < -length)
					{
						rival.isActive = false;
					}
				}
			}
		}
		super.GameLoop();
	}

	/**
	 * Sends a free rival down a random lane from just above the screen.
	 */
	private void StartRival()
	{
		// Takes the first inactive slot; with all four busy, no rival starts.
		for (Car rival : Rivals)
		{
			if (!rival.isActive)
			{
				rival.isActive = true;
				rival.isHit = false;
				rival.Speed();
				// Math.random() is below 1, so the lane is always 0 to 3.
				rival.lane = (int) (Math.random() * NUMBER_OF_LANES);
				// Half a length above y 0, so a centred rival starts just off the top edge.
				rival.SetPosition(LaneX(rival.lane), -ScooterLength() / 2);
				return;
			}
		}
	}

	public void Draw()
	{
		if (isFullyLoaded)
		{
			// Painted back to front: water, rivals, the player, then the overlay over all.
			Water.draw();
			for (Car rival : Rivals)
			{
				if (rival.isActive)
					rival.draw();
			}
			Player.draw();

			Global.getInstance().splashScreen.draw();
			if (transitionDown)
			{
				// Fades out by splashScreenSpeed per frame; clamping at 0 ends the transition and
				// lets the race and touches start.
				Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
				if (Global.getInstance().splashScreen.alpha < 0f)
				{
					Global.getInstance().splashScreen.alpha = 0f;
					transitionDown = false;
				}
			}
			if (transitionUp)
			{
				Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
				if (Global.getInstance().splashScreen.alpha > 1f)
				{
					// onDrawFrame calls ChangeScene right after Draw, so the queued DefaultScreen
					// loads at the end of this same frame.
					Global.getInstance().splashScreen.alpha = 1f;
					Director objDirector = new Director();
					objDirector.AddNextScene(new DefaultScreen());
				}
			}
			super.Draw();
		}
	}

	public void TouchDown(float x, float y)
	{
		if (isFullyLoaded && !transitionDown && !transitionUp)
		{
			touchDownX = x;
			super.TouchDown(x, y);
		}
	}

	/**
	 * A swipe longer than GESTURE_THRESHOLD_DP moves the player one lane that way.
	 */
	public void TouchUp(float x, float y)
	{
		if (isFullyLoaded && !transitionDown && !transitionUp)
		{
			// Positive is rightward. The threshold is GESTURE_THRESHOLD_DP times density, so with
			// a threshold of 30 at density 2 the swipe must exceed 60 pixels.
			float swipe = x - touchDownX;
			if (Math.abs(swipe) > Global.getInstance().GESTURE_THRESHOLD_DP * Global.getInstance().CHANGE_IN_PIXEL_PER_DENSITY)
			{
				// Clamped to 0 to 3, so a swipe past an edge lane keeps the player in it.
				Player.lane = Math.max(0, Math.min(NUMBER_OF_LANES - 1, Player.lane + (swipe > 0 ? 1 : -1)));
				Player.point.x = LaneX(Player.lane);
			}
			super.TouchUp(x, y);
		}
	}

	public void TouchMove(float x, float y)
	{
		if (isFullyLoaded && !transitionDown && !transitionUp)
			super.TouchMove(x, y);
	}
}
