/*
 * Tests push handling with the game not running. push sends a receive broadcast through the
 * manifest's receiver, checks that it started GCMIntentService, runs that service directly and
 * waits up to five seconds for notification 0. One test sends a full message and checks the
 * notification, the activities started and the display broadcast; the other leaves url and icon
 * empty and checks the defaults.
 */
package com.welvovan.WaterScoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvovan.IyanaAds.IyanaAdsActivity;
import com.welvovan.stubs.HouseAdServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/** Sends a push message, with the game not running, through the manifest's receiver and the service it starts. */
	private Notification push(String message) throws Exception
	{
		// No game state, as when only the push starts the app.
		GameDriver.resetGlobal();
		// Cleared, so getNextStartedService returns the service this push started.
		shadowOf(app).clearStartedServices();
		// The category must match the package for the manifest's receiver to take the broadcast;
		// the message holds title, text, url, image url and icon name, separated by commas.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.welvovan.WaterScoot").putExtra("message", message));
		// Delivers the broadcast to the receiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		// Robolectric records started services without running them, so the service is built and
		// started here by hand.
		Robolectric.buildIntentService(GCMIntentService.class, service).create().get().onStartCommand(service, 0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polled, as the notification may be posted after onStartCommand returns.
		for (int i = 0; i < 200 && shadowOf(manager).getNotification(0) == null; i++)
			Thread.sleep(25);
		return shadowOf(manager).getNotification(0);
	}

	@Test
	public void aMessageOpensTheAdsAndPostsItsNotification() throws Exception
	{
		// Serves the image the message points at.
		HttpServer server = HouseAdServer.start(new File("stubs/houseads"));
		try
		{
			Notification notification = push("Race day,New track,http://www.examplestudio.example/,http://www.examplestudio.example/ad-links/ad.png,ic_color");
			assertEquals("Race day", notification.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("New track", notification.extras.getString(Notification.EXTRA_TEXT));
			assertEquals("http://www.examplestudio.example/", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
			assertEquals(R.drawable.ic_color, notification.getSmallIcon().getResId());
			// The badge shows the service's running message count.
			assertEquals(GCMIntentService.msgCount, notification.number);
			// The image was fetched from the local server and set as the large icon.
			assertNotNull(notification.getLargeIcon());

			ShadowApplication shadowApp = shadowOf(app);
			List<String> started = new ArrayList<String>();
			for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null;)
			{
				// A service starts activities in a task of their own.
				assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
				started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
			}
			// Both the ads screen and the store search are opened.
			assertTrue(started.contains(IyanaAdsActivity.class.getName()));
			assertTrue(started.contains("market://search?q=examplegames"));
			boolean broadcast = false;
			for (Intent intent : shadowApp.getBroadcastIntents())
				broadcast |= "com.welvovan.waterscoot.DISPLAY_MESSAGE".equals(intent.getAction());
			assertTrue(broadcast);
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void aMessageWithoutUrlOrIconKeepsTheDefaults() throws Exception
	{
		// With empty url and icon, the notification opens the store search, uses the default icon
		// and has no large image.
		Notification notification = push("Race day,New track,,,");
		assertEquals("Race day", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("market://search?q=examplegames", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		assertEquals(R.drawable.ic_dev, notification.getSmallIcon().getResId());
		assertNull(notification.getLargeIcon());
	}
}
