/*
 * Tests the drawing and scene code with Robolectric against a GL10 made with a dynamic proxy,
 * which answers every call with 0 or null and copies the texture coordinates passed to
 * glTexCoordPointer. setUp fixes DEVICE_CONVERSION at 2 and every other scale at 1, so sheet
 * pixels map to grid units by halving and the expected numbers can be traced by hand.
 */
package com.welvovan.WaterScoot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	/**
	 * Texture coordinates of the last quad, in the order drawAtPoint puts them.
	 */
	private final float[] texCoords = new float[8];

	@Before
	public void setUp() throws Exception
	{
		GameDriver.resetGlobal();
		Global global = Global.getInstance();
		global.context = RuntimeEnvironment.getApplication();
		global.DEVICE_CONVERSION = 2;
		global.DipX = global.DipY = global.DEVICE_SCALE_W = global.DEVICE_SCALE_H = 1;
		// A GL10 that keeps the texture coordinates of the last quad.
		global.globalGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				if (method.getName().equals("glTexCoordPointer"))
					((FloatBuffer) args[3]).get(0, texCoords);
				// Methods returning int get 0; the rest get null, which is what void calls return.
				return method.getReturnType() == int.class ? 0 : null;
			}
		});
	}

	@Test
	public void drawAtPointMapsTheRegionOntoTheTexture()
	{
		GetTexture texture = new GetTexture();
		texture.loadGLTextureInPath("hd/race.png");
		CreateTexture scooter = new CreateTexture();
		scooter.BindTexture(texture);
		scooter.SetSprite(80, 160, 640, 0, 0, 0);

		texture.drawAtPoint(scooter.rect, scooter.point, 1, false, true);
		// The region at x 640, 80 by 160, becomes rect 320, 40, 80; on a sheet 1024 pixels square
		// that gives left 640 / 1024 = 0.625, right 720 / 1024 = 0.703125 and bottom 160 / 1024 =
		// 0.15625.
		assertArrayEquals(new float[] { 0.625f, 0, 0.703125f, 0, 0.625f, 0.15625f, 0.703125f, 0.15625f }, texCoords, 1e-6f);
		texture.drawAtPoint(scooter.rect, scooter.point, 1, true, true);
		// Flipped, only left and right swap; top and bottom stay.
		assertArrayEquals(new float[] { 0.703125f, 0, 0.625f, 0, 0.703125f, 0.15625f, 0.625f, 0.15625f }, texCoords, 1e-6f);
	}

	@Test
	public void directorSwitchesOnceAfterUnloadingTheSceneBefore()
	{
		final List<String> calls = new ArrayList<String>();
		class Named extends Scene
		{
			final String name;

			Named(String name)
			{
				this.name = name;
			}

			public void LoadScene()
			{
				calls.add("load " + name);
			}

			public void UnLoadScene()
			{
				calls.add("unload " + name);
			}
		}
		Scene second = new Named("second");
		// first loads with nothing to unload; second is queued twice but loads once, and the last
		// ChangeScene finds nothing queued.
		new Director().AddNextScene(new Named("first"));
		Director.ChangeScene();
		new Director().AddNextScene(second);
		new Director().AddNextScene(second);
		Director.ChangeScene();
		Director.ChangeScene();
		assertEquals(Arrays.asList("load first", "unload first", "load second"), calls);
		assertSame(second, Global.getInstance().CurrentScene);
	}

	@Test
	public void aDrawnButtonIsHitInsideItsPolygonOnly()
	{
		GetTexture texture = new GetTexture();
		texture.loadGLTextureInPath("hd/common.png");
		CreateTexture button = new CreateTexture();
		button.BindTexture(texture);
		button.SetSprite(100, 100, 642, 0, 50, 60);
		button.SetRegistrationPointCenter();
		button.ButtonModeEnable();
		button.draw();
		// 50 x 50 on screen, centred on 50,60.
		assertTrue(button.pointInPolygon(50, 60));
		// 70,80 is 20 off centre on both axes, inside the half-size of 25; 80,60 and 50,90 are 30
		// off on one axis, outside.
		assertTrue(button.pointInPolygon(70, 80));
		assertFalse(button.pointInPolygon(80, 60));
		assertFalse(button.pointInPolygon(50, 90));
	}

	@Test
	public void aLoopStartedOnASheetRestartsOnItsFirstTile()
	{
		GetTexture texture = new GetTexture();
		texture.loadGLTextureInPath("hd/common.png");
		CreateTexture sprite = new CreateTexture();
		sprite.BindTexture(texture);
		sprite.SetSprite(100, 100, 642, 0, 50, 60);
		sprite.SetAnimSprite(2, 1, sprite.rect.width, 2);
		sprite.StartAnim();
		sprite.StartLooping();
		sprite.draw();
		sprite.draw();
		// After two draws with looping on, frame 1 and rect.x back at initialRectx show the first
		// tile again.
		assertEquals(1, sprite.GetFrame());
		assertEquals(sprite.initialRectx, sprite.rect.x, 0);
	}
}
