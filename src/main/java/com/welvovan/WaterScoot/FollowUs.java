/*
 * Shows a promotion screen with a full-screen background, a play button, a row of game tiles that
 * each open a store page, and one rotating follow button with its caption that opens a web page.
 * LoadScene builds all sprites from two textures. Each frame, Draw renders them, advances the
 * rotation and runs the shared splash overlay fade. The touch handlers act only after loading and
 * while no fade is running. Pressing play shrinks the button on touch-down and starts the fade-out
 * on touch-up; when the overlay turns opaque, DefaultScreen is queued.
 */
package com.welvovan.WaterScoot;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class FollowUs extends Scene{
	
	/**
	 * Background and play button are both cut from the FollowUs.png sheet and share
	 * FollowUs_texture_0.
	 */
	private CreateTexture FollowUs_Main;
	private CreateTexture FollowUs_PlayButton;
	/**
	 * Parallel arrays indexed by follow slot: entry i of FollowUs_Buttons and FollowUs_Texts shows
	 * frame i+1, and both are drawn and hit-tested only while ActiveScreenNum equals i.
	 */
	private CreateTexture[]   FollowUs_Buttons;
	private CreateTexture[]   FollowUs_Texts;
	/**
	 * Game tiles bound to the second texture; tile i shows frame i+1 and opens store page i in
	 * TouchDown.
	 */
	private CreateTexture   []   FollowUS_Games;
	private GetTexture FollowUs_texture_0;	
	
	/**
	 * transitionDown is true while the overlay fades out after loading, and transitionUp is set
	 * once play is released; while either is set, all touches are ignored.
	 */
	private boolean transitionDown;
	private boolean transitionUp;	
	
	/**
	 * Set at the end of LoadScene; Draw, GameLoop and the touch handlers do nothing before then.
	 */
	public boolean	isFullyLoaded = false;
	
	/**
	 * Array sizes for tiles and follow slots; the URL branches in TouchDown cover indexes 0 to 3.
	 */
	public int NUMBER_OF_GAMES 		= 4;
	public int NUMBER_FOLLOW_BUTTONS = 4;
	/**
	 * Starts at 1, so the slots show in the order 1, 2, 3, then wrap to 0.
	 */
	public int ActiveScreenNum = 1; 
	/**
	 * Draw calls counted toward the next slot change; each slot stays for counterLimit frames.
	 */
	public float counter = 0,counterLimit = 180;
 
	private GetTexture FollowUsPlayButton_texture_0;
 
	public void LoadSound()
	{
	}
	public void UnLoadSound()
	{
	}

	public void LoadScene()
	{	
		// Start with the overlay fading out to reveal the screen, and block input until it ends.
		transitionDown=true;
		transitionUp=false;
		
		LoadSound();
		Log.d("FollowUsScreen","-- LoadScene -- ");
		String bundlePath=Global.getInstance().GraphicPath;
		String textureName="FollowUs.png";
		String TextureFile1=bundlePath+textureName;
		
		String textureNamePlayButton="FollowUsPlayButton.png";
		String TextureFile2=bundlePath+textureNamePlayButton;
		
		
		FollowUs_texture_0=new GetTexture();				
		FollowUs_texture_0.loadGLTextureInPath(TextureFile1);
		
		FollowUsPlayButton_texture_0 = new GetTexture();
		FollowUsPlayButton_texture_0.loadGLTextureInPath(TextureFile2);
		
		
	 
		FollowUs_Main=new CreateTexture();
		FollowUs_Main.BindTexture(FollowUs_texture_0);
		// DEVICE_TYPE 3 or higher uses the larger sheet coordinates; lower types use a smaller
		// layout.
		if(Global.getInstance().DEVICE_TYPE >= 3)
		FollowUs_Main.SetSprite(640,960,0,0,160,240);
		else
			FollowUs_Main.SetSprite(480,640,0,0,160,240);
		FollowUs_Main.SetRegistrationPointCenter();
		
		
		FollowUs_PlayButton=new CreateTexture();
		FollowUs_PlayButton.BindTexture(FollowUs_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3){
				FollowUs_PlayButton.SetSprite(256,74,768,296, 240,160);	
				FollowUs_PlayButton.ScaleFactor(1, 1);
		}
		else{
			FollowUs_PlayButton.SetSprite(206,60,614,240, 216,160);
			FollowUs_PlayButton.ScaleFactor(0.75f, 0.75f);
		}
		FollowUs_PlayButton.SetRegistrationPointCenter();
		FollowUs_PlayButton.StartAnim();
		FollowUs_PlayButton.ButtonModeEnable();
		
  	
		int i;
		// Tile offset from the centre in tile steps: with four tiles wide is 1.5, so i-wide gives
		// -1.5, -0.5, 0.5 and 1.5, centring the row on x 160.
		float wide=(NUMBER_OF_GAMES-1)/2f;
		
		FollowUS_Games=new CreateTexture[NUMBER_OF_GAMES];
		for (i=0;i<NUMBER_OF_GAMES;i++)
		{	
			FollowUS_Games[i]=new CreateTexture();
			FollowUS_Games[i].BindTexture(FollowUsPlayButton_texture_0);
			
			if(Global.getInstance().DEVICE_TYPE >= 3){
				FollowUS_Games[i].SetSprite(130,160, 0, 0, 0, 180);
				// Each step is 1.2 scaled tile widths divided by DipX, so the four centres sit 1.8
				// and 0.6 widths either side of 160; the small layout uses the Y scale and y 327
				// instead.
				FollowUS_Games[i].SetPosition((160 + (((i-wide)*(FollowUS_Games[i].GetXScale()*(FollowUS_Games[i].rect.width)*1.2f))/Global.getInstance().DipX)),360);
			}
			else{
				FollowUS_Games[i].SetSprite(104,128, 0, 0, 0, 180);
				FollowUS_Games[i].SetPosition((160 + (((i-wide)*(FollowUS_Games[i].GetYScale()*(FollowUS_Games[i].rect.width)*1.2f))/Global.getInstance().DipX)),327);
			}				
			
			FollowUS_Games[i].SetRegistrationPointCenter();
			FollowUS_Games[i].SetAnimSprite(7, 2, FollowUS_Games[i].rect.width*0.25f, 9);
			// Frame i+1 gives each tile its own game image, matching the store page chosen for
			// index i in TouchDown.
			FollowUS_Games[i].SetFrame(i+1);		
			FollowUS_Games[i].ButtonModeEnable();
					
		}
		 
		
		FollowUs_Buttons=new CreateTexture[NUMBER_FOLLOW_BUTTONS];
	
 
		for (i=0;i< FollowUs_Buttons.length;i++)
		{				
			FollowUs_Buttons[i]=new CreateTexture();
			FollowUs_Buttons[i].BindTexture(FollowUs_texture_0);
			
			if(Global.getInstance().DEVICE_TYPE >= 3){
				FollowUs_Buttons[i].SetSprite(256,74,768,0, 220,190);
				// All buttons share one position; only the active slot is drawn, so they take the
				// spot in turns.
				FollowUs_Buttons[i].SetPosition(160, 50);
			} 
			else{
				FollowUs_Buttons[i].SetSprite(206,60,614,0, 220,190);
				FollowUs_Buttons[i].SetPosition(160, 34);		
			}
			
			FollowUs_Buttons[i].SetRegistrationPointCenter();
			FollowUs_Buttons[i].SetAnimSprite(1, 4, FollowUs_Buttons[i].rect.width*0.25f, 4);
			FollowUs_Buttons[i].SetFrame(i+1);	
			FollowUs_Buttons[i].ButtonModeEnable();
												
		}
		
		
		FollowUs_Texts=new CreateTexture[NUMBER_FOLLOW_BUTTONS];
		for (i=0;i< FollowUs_Texts.length;i++)
		{	
			

			FollowUs_Texts[i]=new CreateTexture();
			FollowUs_Texts[i].BindTexture(FollowUs_texture_0);
			
			if(Global.getInstance().DEVICE_TYPE >= 3){
				FollowUs_Texts[i].SetSprite(306,68,718,750, 220,190);
				FollowUs_Texts[i].SetPosition(160, 90);
			}
			else{
				FollowUs_Texts[i].SetSprite(244,55,574,600, 220,190);
				FollowUs_Texts[i].SetPosition(160, 84);				
			}
			
			FollowUs_Texts[i].SetRegistrationPointCenter();
			FollowUs_Texts[i].SetAnimSprite(1, 4, FollowUs_Texts[i].rect.width*0.25f, 4);
			FollowUs_Texts[i].SetFrame(i+1);	
			FollowUs_Texts[i].ButtonModeEnable();
			
						
		}
		 		 
		
		
		
		
		
		// Set only after every sprite exists, since Draw and the touch handlers index these arrays
		// without null checks.
		isFullyLoaded=true;
		super.LoadScene();
	}
	
	public void UnLoadScene()
	{
		UnLoadSound();
		// Frees both textures loaded in LoadScene.
		FollowUs_texture_0.RemoveTexture();	
		FollowUsPlayButton_texture_0.RemoveTexture();
		super.UnLoadScene();
	}
	
	public void GameLoop()
	{
	    // The base loop runs only once the sprites exist.
	    if(isFullyLoaded)
	    	super.GameLoop();	   
	}	
	
	public void Draw()
	{
		if(isFullyLoaded){		 
			FollowUs_Main.draw();
			FollowUs_PlayButton.draw();	
			
			
			int i;
	
		 			
			for (i=0;i<NUMBER_OF_GAMES;i++)
				FollowUS_Games[i].draw();		
			
			// Hide every caption and button, then re-show only the active slot; TouchDown checks
			// _visible, so taps on hidden slots do nothing.
			for (i=0;i< FollowUs_Texts.length;i++)
				FollowUs_Texts[i]._visible=false;
			
			for (i=0;i< FollowUs_Buttons.length;i++)
				FollowUs_Buttons[i]._visible=false;		
			
			for (i=0;i< FollowUs_Buttons.length;i++){
				
				if(ActiveScreenNum==i){
					FollowUs_Texts[i]._visible=true;
					FollowUs_Buttons[i]._visible=true;
					
					FollowUs_Texts[i].draw();
					FollowUs_Buttons[i].draw();		
				}			
				
			}
 
				
			// cycle to the next follow button after counterLimit frames
			counter++;
			// With counterLimit 180, each slot stays for 180 Draw calls, and the wrap check keeps
			// ActiveScreenNum within 0 to NUMBER_FOLLOW_BUTTONS-1.
			if(counter>=counterLimit){
				counter=0;
				ActiveScreenNum++;
				if(ActiveScreenNum>=NUMBER_FOLLOW_BUTTONS) ActiveScreenNum=0;
			}
			
		
			
			
			
			
			// The overlay is drawn after the screen contents so it covers them, and its alpha
			// drives both fades.
			Global.getInstance().splashScreen.draw();
			if(transitionDown)
			{
			// Alpha drops by splashScreenSpeed each frame; at 0.05, a fade from 1 takes about 20
			// frames, then alpha clamps to 0 and input is enabled.
			Global.getInstance().splashScreen.alpha-=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha<0f)
			{
				Global.getInstance().splashScreen.alpha=0f;
				transitionDown=false;
			}
			}
			if(transitionUp)
			{
				// Fades to opaque after play is released; once alpha passes 1, it clamps and a new
				// Director queues DefaultScreen.
				Global.getInstance().splashScreen.alpha+=Global.getInstance().splashScreenSpeed;
				
				if(Global.getInstance().splashScreen.alpha>1f)
				{
				Global.getInstance().splashScreen.alpha=1f;
				Director objDirector=new Director();
				objDirector.AddNextScene(new DefaultScreen());
				}
			}		
			
			
			super.Draw();
		}	
	}
	
	public void TouchDown(float x,float y)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		  // Press feedback only; the scene change waits for TouchUp.
		  if(FollowUs_PlayButton.pointInPolygon(x,y)){ 
			  
			  if(Global.getInstance().DEVICE_TYPE >= 3)
				  FollowUs_PlayButton.ScaleFactor(0.8f, 0.8f);
			  else
				  FollowUs_PlayButton.ScaleFactor(0.7f, 0.7f);
			  
		  }
		  
		  // A tap on tile i opens store page i through an ACTION_VIEW intent started from the
		  // current activity.
		  for (int i = 0; i < NUMBER_OF_GAMES; i++) {

				if (FollowUS_Games[i].pointInPolygon(x, y)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					if (i == 0)
						browserIntent.setData(Uri.parse("http://market.android.com/details?id=com.examplegames.TrickyLocker"));
					else if (i == 1)
						browserIntent.setData(Uri.parse("http://market.android.com/details?id=example.exampledroid"));
					else if (i == 2)
						browserIntent.setData(Uri.parse("http://market.android.com/details?id=com.examplegames.MagicBlocks"));
					else if (i == 3)
						browserIntent.setData(Uri.parse("http://market.android.com/details?id=com.examplegames.DollysRescue"));							
					else{
						browserIntent.setData(Uri.parse("http://market.android.com/details?id=example.exampledroid"));
						browserIntent.setData(Uri.parse("market://search?q=pub:Examplegames"));
					}
					Global.getInstance().currentActivity.startActivity(browserIntent);
				}
			}  
		  
		  for (int i = 0; i < NUMBER_FOLLOW_BUTTONS; i++) {

				// Only the slot currently drawn reacts; a tap on its caption or its button opens
				// that slot's page.
				if (ActiveScreenNum == i && FollowUs_Texts[i]._visible) {
					if(FollowUs_Texts[i].pointInPolygon(x,y) || FollowUs_Buttons[i].pointInPolygon(x,y)){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					if (i == 0)
						browserIntent.setData(Uri.parse("https://www.facebook.com/pages/ExampleGames/000000000000000"));
					else if (i == 1)
						browserIntent.setData(Uri.parse("https://plus.google.com/000000000000000000000"));
					else if (i == 2)
						browserIntent.setData(Uri.parse("https://twitter.com/ExampleGames"));
					else if (i == 3)
						browserIntent.setData(Uri.parse("http://beta.examplegames.example/android-games/android-subscribe.php"));									
					else
						browserIntent.setData(Uri.parse("http://beta.examplegames.example/android-games/android-subscribe.php"));
					 
					Global.getInstance().currentActivity.startActivity(browserIntent);
					}				
				}
			} 
		  super.TouchDown(x,y);
		}
	}
	

	public void TouchUp(float x,float y)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		  // Releasing over play starts the fade-out, after which no touches are handled.
		  if(FollowUs_PlayButton.pointInPolygon(x,y))
		  {
			  transitionUp = true;
		  }
		  else
		  {
			  // Releases over a visible tile are consumed here so the base class never receives
			  // them; the tile's action already ran in TouchDown.
			  for (int i = 0; i < NUMBER_OF_GAMES; i++) {
					if (FollowUS_Games[i]._visible && FollowUS_Games[i].pointInPolygon(x, y))
						return;
			  } 
			  super.TouchUp(x,y);
		  }
			
		}		
	}
	
	public void TouchMove(float x,float y)
	{	
		// Drags are forwarded only while input is enabled.
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		super.TouchMove(x,y);	
		}	
	}
}
