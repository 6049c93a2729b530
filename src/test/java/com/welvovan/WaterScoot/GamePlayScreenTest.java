/*
 * Drives a real GamePlayScreen frame by frame through GameDriver, with fake touches and direct
 * writes to the player's and rivals' fields between frames. The setup queues the race on a
 * Director and waits until it is the current scene. The tests then check that swipes change lanes,
 * when the first rival enters and leaves, and that hits end the race with the distance saved as
 * the high score.
 */
package com.welvovan.WaterScoot;

import static com.welvovan.WaterScoot.GameDriver.frames;
import static com.welvovan.WaterScoot.GameDriver.runUntil;
import static com.welvovan.WaterScoot.GameDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayScreenTest
{
	private GamePlayScreen race;

	@Before
	public void startRace() throws Exception
	{
		GameDriver.launch();
		race = new GamePlayScreen();
		new Director().AddNextScene(race);
		runUntil(GamePlayScreen.class);
		// The overlay fades out before the race starts.
		frames(25);
	}

	/**
	 * A press and release at the same height, dx apart; the tests show a 10-pixel drag keeps the
	 * lane, while 40 moves one lane, rightward for positive dx.
	 */
	private void swipe(float dx)
	{
		touch(MotionEvent.ACTION_DOWN, 160, 300);
		touch(MotionEvent.ACTION_UP, 160 + dx, 300);
	}

	@Test
	public void swipesChangeLaneWithinTheFourLanes()
	{
		assertEquals(1, race.Player.lane);
		float x = race.Player.point.x;
		swipe(10);
		assertEquals(1, race.Player.lane);
		swipe(40);
		assertEquals(2, race.Player.lane);
		assertTrue(race.Player.point.x > x);
		swipe(40);
		swipe(40);
		assertEquals(3, race.Player.lane);
		// Four left swipes from lane 3 would pass lane 0, yet the lane stops at 0.
		for (int i = 0; i < 4; i++)
			swipe(-40);
		assertEquals(0, race.Player.lane);
	}

	@Test
	public void aRivalStartsOnceThePlayerHasGoneFarEnough()
	{
		race.Player.speed = race.Player.averageSpeed;
		// Twenty short of frequencyAIcarCall at average speed: one frame is not enough to reach
		// it, but six frames are.
		race.Player.distanceTravelled = race.Player.frequencyAIcarCall - 20;
		frames(1);
		assertFalse(race.Rivals[0].isActive);
		frames(5);
		assertTrue(race.Rivals[0].isActive);
		// A negative y means the rival starts above the screen.
		assertTrue(race.Rivals[0].point.y < 0);
		assertFalse(race.Rivals[1].isActive);
		// It comes down the screen, and is freed once it has left it.
		race.Rivals[0].lane = (race.Player.lane + 1) % 4;
		float y = race.Rivals[0].point.y;
		frames(1);
		assertTrue(race.Rivals[0].point.y > y);
		// 600 is below the 470-pixel-high test screen.
		race.Rivals[0].point.y = 600;
		frames(1);
		assertFalse(race.Rivals[0].isActive);
	}

	@Test
	public void hitsTakeHealthUntilTheRaceEnds()
	{
		Car rival = race.Rivals[0];
		rival.isActive = true;
		rival.lane = race.Player.lane;
		// Same lane and same y make a collision certain on the next frame.
		rival.point.y = race.Player.point.y;
		frames(1);
		assertTrue(rival.isHit);
		assertFalse(rival.isActive);
		assertEquals(75, race.Player.health, 0);

		// With 25 health left, the next hit ends the race.
		race.Player.health = 25;
		rival.isActive = true;
		rival.point.y = race.Player.point.y;
		frames(1);
		assertFalse(race.Player.isAlive);
		assertTrue(runUntil(DefaultScreen.class) instanceof DefaultScreen);
		// The high score is the distance cut down to an int.
		assertEquals((int) race.Player.distanceTravelled, Global.getInstance().global_highScore_value);
	}
}
