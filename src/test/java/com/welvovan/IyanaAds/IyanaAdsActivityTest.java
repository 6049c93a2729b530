/*
 * Tests IyanaAdsActivity with Robolectric against a local HTTP server that serves files from a
 * folder. The answer for the ad switch is held behind a latch, so each test first checks that
 * creating the activity does not wait for the network. open then releases the answer and pumps the
 * main looper until the image gets a new click listener or the activity finishes. The cases are a
 * promoted ad that loads its image and opens its page, an ad switched off, and no network.
 */
package com.welvovan.IyanaAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welvovan.WaterScoot.GameDriver;
import com.welvovan.WaterScoot.Global;
import com.welvovan.WaterScoot.R;
import com.welvovan.stubs.HouseAdServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IyanaAdsActivityTest
{
	/**
	 * Started in open, so every test must call open before tearDown stops it.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws Exception
	{
		// Clears the Global singleton, so values set by an earlier test cannot carry over.
		GameDriver.resetGlobal();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	/**
	 * Opens the screen with the stand-in serving folder, its ad switch held until the screen is up,
	 * and waits until the answers are read and the image is set up again.
	 */
	private IyanaAdsActivity open(final File folder) throws Exception
	{
		server = HouseAdServer.start(folder);
		// Released once the activity is set up; the handler waits at most five seconds, then
		// answers anyway.
		final CountDownLatch held = new CountDownLatch(1);
		server.createContext("/ad-links/android-ad-on-off.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException
			{
				try
				{
					held.await(5, TimeUnit.SECONDS);
				}
				catch (InterruptedException e)
				{
				}
				// After the wait, the switch is answered from the folder like any other file.
				HouseAdServer.files(folder).handle(exchange);
			}
		});
		IyanaAdsActivity activity = Robolectric.buildActivity(IyanaAdsActivity.class).setup().get();
		// The UI thread does not wait for the server.
		assertFalse(Global.getInstance().PROMOTE_HOUSE_ADS);
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		// The listener before any answer; a different one means the activity has acted on the
		// answers.
		View.OnClickListener before = shadowOf(image).getOnClickListener();
		held.countDown();
		// At most 200 rounds of 25 ms, five seconds; idling the main looper runs what the
		// background work posted.
		for (int i = 0; i < 200 && !activity.isFinishing() && shadowOf(image).getOnClickListener() == before; i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static int loaderOf(ImageView image)
	{
		// The resource the current drawable came from, telling the loader apart from a downloaded
		// bitmap.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aPromotedAdIsShownAndOpensItsPage() throws Exception
	{
		IyanaAdsActivity activity = open(new File("stubs/houseads"));
		assertTrue(Global.getInstance().PROMOTE_HOUSE_ADS);
		assertEquals("http://www.examplestudio.example/ad-links/ad.png", Global.getInstance().houseads_link_img);
		assertEquals("1", Global.getInstance().houseads_id);

		ImageView image = (ImageView) activity.findViewById(R.id.image);
		// Waits up to five seconds for ImageLoader to replace the loader.
		for (int i = 0; i < 200 && loaderOf(image) == R.drawable.loader; i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The served image is 300 pixels wide, so this shows the downloaded bitmap, not the
		// loader.
		assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// A click starts the ad's page as the next activity, and the close button finishes the
		// screen.
		image.performClick();
		assertEquals("http://www.examplestudio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.imageClose).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAdSwitchedOffIsNotRead() throws Exception
	{
		// A temporary folder whose switch says NO next to the usual link file, so only the switch
		// differs.
		Path folder = Files.createTempDirectory("houseads");
		Files.createDirectories(folder.resolve("ad-links"));
		Files.write(folder.resolve("ad-links/android-ad-on-off.php"), "NO".getBytes());
		Files.copy(new File("stubs/houseads/ad-links/android-ad-link.php").toPath(), folder.resolve("ad-links/android-ad-link.php"));

		IyanaAdsActivity activity = open(folder.toFile());
		assertFalse(Global.getInstance().PROMOTE_HOUSE_ADS);
		assertNull(Global.getInstance().houseads_link_img);
		// Nothing read, so the image keeps its loader and the screen stays open.
		assertEquals(R.drawable.loader, loaderOf((ImageView) activity.findViewById(R.id.image)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void offlineTheScreenCloses() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: the activity finishes and reads nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		IyanaAdsActivity activity = open(new File("stubs/houseads"));
		assertTrue(activity.isFinishing());
		assertNull(Global.getInstance().houseads_link_img);
	}
}
