/*
 * Launches the whole game and taps through its scenes in order: LogoLoading, FollowUs,
 * DefaultScreen, InstructionScreen, then GamePlayScreen. Along the way it checks the GCM register
 * request, the page each link opens, the interstitial cache and the background loop being stopped.
 * The shadow SoundPool writes plays and stops into a static list, so a stop can be matched to the
 * stream id of the looping play.
 */
package com.welvovan.WaterScoot;

import static com.welvovan.WaterScoot.GameDriver.frames;
import static com.welvovan.WaterScoot.GameDriver.runUntil;
import static com.welvovan.WaterScoot.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The start: the game launched on Robolectric's 320x470 screen (the sd art) and played from the
 * logo into the race.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WaterScootActivityTest.SoundPoolLog.class)
public class WaterScootActivityTest
{
	/** Records plays and stops; each play gets the next stream id. */
	@Implements(SoundPool.class)
	public static class SoundPoolLog extends ShadowSoundPool
	{
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId)
		{
			calls.add("play " + loop);
			// The list is appended before its size is taken, so the n-th recorded call gets id n
			// and a play's id is its index plus one.
			return calls.size();
		}

		@Implementation
		protected void stop(int streamId)
		{
			calls.add("stop " + streamId);
		}
	}

	private String nextPage()
	{
		// Reads the data URI of the last activity the game started, which is the link a tap
		// opened.
		return shadowOf(GameDriver.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchPlaysFromTheLogoIntoTheRace() throws Exception
	{
		GameDriver.launch();
		// The launch registers for push messages, which shows up as a started REGISTER service.
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(GameDriver.activity).getNextStartedService().getAction());
		assertTrue(Global.getInstance().CurrentScene instanceof LogoLoading);
		assertTrue(runUntil(FollowUs.class) instanceof FollowUs);

		// The play button, tapped while the overlay still fades, does nothing.
		tap(216, 160);
		frames(60);
		assertTrue(Global.getInstance().CurrentScene instanceof FollowUs);
		tap(216, 160);
		// Reaching DefaultScreen flips the interstitial cache, and reaching InstructionScreen
		// flips it back.
		boolean cached = Global.getInstance().cb.hasCachedInterstitial();
		assertTrue(runUntil(DefaultScreen.class) instanceof DefaultScreen);
		assertEquals(!cached, Global.getInstance().cb.hasCachedInterstitial());
		// A loop of -1 repeats forever in SoundPool; bgloop is the stream id of the last such
		// play, or 0 if there was none.
		int bgloop = SoundPoolLog.calls.lastIndexOf("play -1") + 1;
		assertTrue(bgloop > 0);

		frames(30);
		// The top-left spot on DefaultScreen opens the studio's page.
		tap(50, 60);
		assertEquals("https://www.facebook.com/pages/ExampleStudio/000000000000000", nextPage());
		tap(160, 300);
		assertTrue(runUntil(InstructionScreen.class) instanceof InstructionScreen);
		assertTrue(SoundPoolLog.calls.contains("stop " + bgloop));
		assertEquals(cached, Global.getInstance().cb.hasCachedInterstitial());

		frames(30);
		tap(160, 240);
		assertTrue(runUntil(GamePlayScreen.class) instanceof GamePlayScreen);
	}

	@Test
	public void followUsCyclesItsPagesAndOpensTheGames() throws Exception
	{
		GameDriver.launch();
		FollowUs followUs = (FollowUs) runUntil(FollowUs.class);
		frames(30);
		// FollowUs starts on page 1 and moves to the next page every 180 frames, going from 3 back
		// to 0; a tap at the top opens the current page's link.
		int[] order = { 1, 2, 3, 0 };
		String[] pages = { "https://plus.google.com/000000000000000000000", "https://twitter.com/ExampleGames",
				"http://beta.examplegames.example/android-games/android-subscribe.php",
				"https://www.facebook.com/pages/ExampleGames/000000000000000" };
		for (int i = 0; i < order.length; i++)
		{
			assertEquals(order[i], followUs.ActiveScreenNum);
			tap(160, 34);
			assertEquals(pages[i], nextPage());
			frames(180);
		}
		// The third game tile's centre on this screen.
		tap(206, 327);
		assertEquals("http://market.android.com/details?id=com.examplegames.MagicBlocks", nextPage());
	}
}
