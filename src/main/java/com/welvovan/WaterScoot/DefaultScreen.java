/*
 * Runs the title scene: LoadScene loads the startup texture, its sprites and four link buttons
 * from the shared texture, and starts the background music; UnLoadScene frees the texture and
 * stops the music. Draw renders the background, the animated tap prompt and the buttons, then a
 * shared splash overlay. Its alpha fades out after loading and fades back in after a tap outside
 * the buttons. When the fade-in completes, an InstructionScreen becomes the running scene and is
 * handed to Director. Touch input is ignored while either fade runs.
 */
package com.welvovan.WaterScoot;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class DefaultScreen extends Scene
{	
	private GetTexture Startup_texture_0;

	private CreateTexture Startup_Main;
	private CreateTexture Tap_to_start;
	private CreateTexture facebook_btn;
	private CreateTexture twitter_btn;
	private CreateTexture moreGames_btn;
	private CreateTexture rateIt_btn;
	
	/**
	 * transitionDown fades the overlay out after loading, and transitionUp fades it back in before
	 * the scene switch.
	 */
	private boolean transitionUp;
	private boolean transitionDown;
	private int counter;
	
	
	public DefaultScreen()
	{
		counter = 0;
	}
	
	public void LoadSound()
	{
		Global.getInstance().gameSoundPool.unMuteAll();
		Global.getInstance().gameSoundPool.Play("bgloop", true);
			
	}
	
	public void UnLoadSound()
	{
		Global.getInstance().gameSoundPool.Stop("bgloop");
	
	}
		
	
	public void LoadScene()
	{
			if(Global.getInstance().cb.hasCachedInterstitial())
			{
				Global.getInstance().cb.showInterstitial();
			}
			else
			{
				Global.getInstance().cb.cacheInterstitial();
			}
			
		transitionDown = true;
		transitionUp = false;
		
		Log.d("DefaultScreen", "-- Default LoadScene -- ");
		
		Startup_texture_0 = new GetTexture();
		Startup_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath + "startupscreen.png");
		
		Startup_Main = new CreateTexture();
		Startup_Main.BindTexture(Startup_texture_0);
		
		// DEVICE_TYPE 3 and above use the larger texture regions; other types use smaller ones.
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			Startup_Main.SetSprite(640.0f,960.0f,0.0f,0.0f,160.0f,240.0f);
		}
		else 
		{
			Startup_Main.SetSprite(480.0f,640.0f,0.0f,0.0f,160.0f,240.0f);
		}
		Startup_Main.SetRegistrationPointCenter();
		
		Tap_to_start = new CreateTexture();
		Tap_to_start.BindTexture(Startup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3)
		{
			Tap_to_start.SetSprite(242.0f,22.0f,640.0f,0.0f,240.0f,100.0f);	
		}
		else 
		{
			Tap_to_start.SetSprite(198.0f,18.0f,640.0f,0.0f,240.0f,100.0f);
		}
		Tap_to_start.SetRegistrationPointCenter();
		// One column and five rows, so frames step down the texture; a speed equal to rect.height
		// makes each frame last width divided by height draws, for example 242 / 22 = 11 on the
		// larger layout.
		Tap_to_start.SetAnimSprite(1, 5, Tap_to_start.rect.height, 5);
		Tap_to_start.StartAnim();
		
		LoadSound();
		LoadIyanaAddons();
		super.LoadScene();
		
		
	}
	
	public void LoadIyanaAddons()
	{
		facebook_btn = new CreateTexture();
		facebook_btn.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			facebook_btn.SetSprite(100.0f, 100.0f, 642.0f, 0.0f, 50.0f, 60.0f);
		}
		else 
		{
			facebook_btn.SetSprite(80.0f, 80.0f, 510.0f, 0.0f, 50.0f, 60.0f);
		}
		facebook_btn.SetRegistrationPointCenter();
		facebook_btn.ButtonModeEnable();
		
		twitter_btn = new CreateTexture();
		twitter_btn.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			twitter_btn.SetSprite(100.0f, 100.0f, 742.0f, 0.0f, 100.0f, 60.0f);
		}
		else 
		{
			twitter_btn.SetSprite(80.0f, 80.0f, 590.0f, 0.0f, 100.0f, 60.0f);
		}
		twitter_btn.SetRegistrationPointCenter();
		twitter_btn.ButtonModeEnable();
		
		moreGames_btn = new CreateTexture();
		moreGames_btn.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			moreGames_btn.SetSprite(200.0f, 100.0f, 640.0f, 200.0f, 240.0f, 60.0f);
		}
		else 
		{
			moreGames_btn.SetSprite(160.0f, 80.0f, 510.0f, 160.0f, 240.0f, 60.0f);
		}
		moreGames_btn.SetRegistrationPointCenter();
		moreGames_btn.ButtonModeEnable();
		
		rateIt_btn = new CreateTexture();
		rateIt_btn.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			rateIt_btn.SetSprite(200.0f, 100.0f, 640.0f, 100.0f, 200.0f, 60.0f);
		}
		else 
		{
			rateIt_btn.SetSprite(160.0f, 80.0f, 510.0f, 80.0f, 200.0f, 60.0f);
		}
		rateIt_btn.SetRegistrationPointCenter();
		rateIt_btn.ButtonModeEnable();
		
		// rateIt_btn is built but hidden, so every touch branch for it is skipped and its draw
		// does nothing.
		rateIt_btn._visible = false;
	}
	
	/**
	 * Each Open method starts an ACTION_VIEW intent for a fixed URI through the global context.
	 */
	public void OpenFacebook()
	{
		Uri uri = Uri.parse("https://www.facebook.com/pages/ExampleStudio/000000000000000");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);	
		Global.getInstance().context.startActivity(intent);
	}
	
	public void OpenTwitter()
	{
		Uri uri = Uri.parse("https://twitter.com/ExampleStudio");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Global.getInstance().context.startActivity(intent);
	}
	public void OpenMoreGames()
	{
		Uri uri = Uri.parse("market://search?q=examplestudio");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Global.getInstance().context.startActivity(intent);
	}
	
	
	/**
	 * Only this scene's own texture is removed; the buttons use the shared gTexture_0, which stays
	 * loaded.
	 */
	public void UnLoadScene()
	{
		Startup_texture_0.RemoveTexture();	
		UnLoadSound();
		super.UnLoadScene();
	}
	
	
	
	public void GameLoop()
	{		
		super.GameLoop();
	}
	
	/**
	 * Draw order sets the layering: the splash overlay comes last, so it covers everything while
	 * its alpha is above zero.
	 */
	public void Draw()
	{	
		Startup_Main.draw();	
		
		Tap_to_start.draw();
		
		facebook_btn.draw();
		twitter_btn.draw();
		moreGames_btn.draw();
		rateIt_btn.draw();
		
		Global.getInstance().splashScreen.draw();
		
		
		if(transitionDown == false)
		{
			counter++;
			if(counter > 10)
			{
				counter = 170;
			}
		}
		if(transitionDown)
		{			
			// Falls by splashScreenSpeed each frame and clamps at 0; reaching 0 ends
			// transitionDown and unlocks touch.
			Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha < 0.0f)
			{
				Global.getInstance().splashScreen.alpha = 0.0f;
				transitionDown = false;
			}
		}
		if(transitionUp)
		{
			// Once full alpha is reached, a new InstructionScreen becomes the running scene and is
			// passed to Director.
			Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha > 1.0f)
			{
				Global.getInstance().splashScreen.alpha = 1.0f;
				Director objDirector = new Director();
				Global.getInstance().RunningOnScene = new InstructionScreen();
				objDirector.AddNextScene(Global.getInstance().RunningOnScene);
			}			
		}
		
		super.Draw();
	}
	
	
	
	/**
	 * Once both fades are done, the click sound plays on every press. A press on a visible button
	 * shrinks it to 0.8 scale, and the first matching button in this order wins. Presses elsewhere
	 * go to Scene.
	 */
	public void TouchDown(float x,float y)
	{
		if(!transitionDown && !transitionUp)
		{
			Global.getInstance().gameSoundPool.Play("clicksound", false);
			if(facebook_btn._visible && facebook_btn.pointInPolygon(x, y))
			{
				facebook_btn.xScale = 0.8f;
				facebook_btn.yScale = 0.8f;
			}
			else if(twitter_btn._visible && twitter_btn.pointInPolygon(x, y))
			{
				twitter_btn.xScale = 0.8f;
				twitter_btn.yScale = 0.8f;
			}
			else if(moreGames_btn._visible && moreGames_btn.pointInPolygon(x, y))
			{
				moreGames_btn.xScale = 0.8f;
				moreGames_btn.yScale = 0.8f;
			}
			else if(rateIt_btn._visible && rateIt_btn.pointInPolygon(x, y))
			{
				rateIt_btn.xScale = 0.8f;
				rateIt_btn.yScale = 0.8f;
			}
			else
			{
				Log.d("InstructionScreen : ", "Down x value :" + x + " y value :" + y);		
				
				super.TouchDown(x, y);
			}
		}
		
		
	}
	/**
	 * Releasing over a button sets its scale to 1.0, replacing the device scale set by SetSprite,
	 * and opens its link. Releasing anywhere else starts the fade-in that leaves this scene.
	 */
	public void TouchUp(float x,float y)
	{
		if(!transitionDown && !transitionUp)
		{
			if(facebook_btn._visible && facebook_btn.pointInPolygon(x, y))
			{
				facebook_btn.xScale = 1.0f;
				facebook_btn.yScale = 1.0f;
				OpenFacebook();
			}
			else if(twitter_btn._visible && twitter_btn.pointInPolygon(x, y))
			{
				twitter_btn.xScale = 1.0f;
				twitter_btn.yScale = 1.0f;
				OpenTwitter();
			}
			else if(moreGames_btn._visible && moreGames_btn.pointInPolygon(x, y))
			{
				moreGames_btn.xScale = 1.0f;
				moreGames_btn.yScale = 1.0f;
				OpenMoreGames();
			}
			else if(rateIt_btn._visible && rateIt_btn.pointInPolygon(x, y))
			{
				rateIt_btn.xScale = 1.0f;
				rateIt_btn.yScale = 1.0f;
			}
			else
			{
				
				transitionUp = true;
				
				Log.d("InstructionScreen : ", "UP x value :" + x + " y value :" + y);			
				super.TouchUp(x, y);
			}
		}
	}
	
	public void TouchMove(float x,float y)
	{
		if(!transitionDown && !transitionUp)
		{
			super.TouchMove(x, y);
		}
	}
}
