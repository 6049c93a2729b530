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
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.welvovan.WaterScoot.GameDriver;
import com.welvovan.WaterScoot.Global;
import com.welvovan.WaterScoot.R;
import com.welvovan.stubs.HouseAdServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IyanaAdsActivityTest
{
	@Before
	public void setUp() throws Exception
	{
		GameDriver.resetGlobal();
	}

	private IyanaAdsActivity open(File folder) throws Exception
	{
		HttpServer server = HouseAdServer.start(folder);
		try
		{
			return Robolectric.buildActivity(IyanaAdsActivity.class).setup().get();
		}
		finally
		{
			server.stop(0);
		}
	}

	private static int loaderOf(ImageView image)
	{
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aPromotedAdIsShownAndOpensItsPage() throws Exception
	{
		HttpServer server = HouseAdServer.start(new File("stubs/houseads"));
		try
		{
			IyanaAdsActivity activity = Robolectric.buildActivity(IyanaAdsActivity.class).setup().get();
			assertTrue(Global.getInstance().PROMOTE_HOUSE_ADS);
			assertEquals("http://www.examplestudio.example/ad-links/ad.png", Global.getInstance().houseads_link_img);
			assertEquals("1", Global.getInstance().houseads_id);

			ImageView image = (ImageView) activity.findViewById(R.id.image);
			for (int i = 0; i < 200 && loaderOf(image) == R.drawable.loader; i++)
			{
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

			image.performClick();
			assertEquals("http://www.examplestudio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
			activity.findViewById(R.id.imageClose).performClick();
			assertTrue(activity.isFinishing());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void anAdSwitchedOffIsNotRead() throws Exception
	{
		Path folder = Files.createTempDirectory("houseads");
		Files.createDirectories(folder.resolve("ad-links"));
		Files.write(folder.resolve("ad-links/android-ad-on-off.php"), "NO".getBytes());
		Files.copy(new File("stubs/houseads/ad-links/android-ad-link.php").toPath(), folder.resolve("ad-links/android-ad-link.php"));

		IyanaAdsActivity activity = open(folder.toFile());
		assertFalse(Global.getInstance().PROMOTE_HOUSE_ADS);
		assertNull(Global.getInstance().houseads_link_img);
		assertEquals(R.drawable.loader, loaderOf((ImageView) activity.findViewById(R.id.image)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void offlineTheScreenCloses() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		IyanaAdsActivity activity = open(new File("stubs/houseads"));
		assertTrue(activity.isFinishing());
		assertNull(Global.getInstance().houseads_link_img);
	}
}
