/*
 * Shows one full-screen instruction image with looping background music and moves to gameplay on
 * any tap. LoadScene shows or caches an interstitial through cb, starts the track and builds the
 * sprite, while Draw runs the splash overlay fade in and out. A touch-up anywhere starts the
 * fade-out, after which a new GamePlayScreen is stored as RunningOnScene and queued.
 */
package com.welvovan.WaterScoot;

import android.util.Log;

public class InstructionScreen extends Scene{
	
	private CreateTexture Instruction_Main; 
	private GetTexture Instruction_texture_0;
	
	private boolean transitionDown;
	private boolean transitionUp;	
	
	public boolean	isFullyLoaded = false;

	public InstructionScreen()
	{
		isFullyLoaded = false;
	}

	public void LoadSound()
	{
		// Loops until UnLoadSound stops it.
		Global.getInstance().gameSoundPool.Play("bgloop",true);
	}
	public void UnLoadSound()
	{
		Global.getInstance().gameSoundPool.Stop("bgloop");
	}

	public void LoadScene()
	{	 
		// Shows an interstitial if one is cached; otherwise requests one so a later visit can show
		// it.
		if(Global.getInstance().cb.hasCachedInterstitial()){
			Global.getInstance().cb.showInterstitial() ; 
		}		
		else{
			Global.getInstance().cb.cacheInterstitial();	
		}
		
		transitionDown=true;
		transitionUp=false;
		
		LoadSound();
		Log.d("InstructionScreen","-- LoadScene -- ");
		String bundlePath=Global.getInstance().GraphicPath;
		String textureName="instruction.png";
		String TextureFile=bundlePath+textureName;
		Instruction_texture_0=new GetTexture();				
		Instruction_texture_0.loadGLTextureInPath(TextureFile);
        
		Instruction_Main=new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Instruction_Main.SetSprite(640,960,0,0,160,240);
		else
			Instruction_Main.SetSprite(480,640,0,0,160,240);
		Instruction_Main.SetRegistrationPointCenter();
	
		// Input stays off until the sprite exists and the fade-in has finished.
		isFullyLoaded=true;
		super.LoadScene();
	}
	
	public void UnLoadScene()
	{
		Instruction_texture_0.RemoveTexture();
		UnLoadSound();
		super.UnLoadScene();
	}
	
	public void GameLoop()
	{
	    if(isFullyLoaded)
	    	super.GameLoop();	   
	}	
	
	public void Draw()
	{
		if(isFullyLoaded){
			Instruction_Main.draw();
			Global.getInstance().splashScreen.draw();
			if(transitionDown)
			{
			// Alpha drops by splashScreenSpeed each frame until it falls below 0, then clamps and
			// enables input.
			Global.getInstance().splashScreen.alpha-=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha<0f)
			{
				Global.getInstance().splashScreen.alpha=0f;
				transitionDown=false;
			}
			}
			if(transitionUp)
			{
				Global.getInstance().splashScreen.alpha+=Global.getInstance().splashScreenSpeed;
				
				if(Global.getInstance().splashScreen.alpha>1f)
				{
				Global.getInstance().splashScreen.alpha=1f;
				Director objDirector=new Director();
				// The new scene is also stored in RunningOnScene, so other code can reach the
				// gameplay screen through Global.
				objDirector.AddNextScene(Global.getInstance().RunningOnScene=new GamePlayScreen());    
				}
			}	
			super.Draw();
		}	
	}
	
	public void TouchDown(float x,float y)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		 // Every accepted press plays the click sound before the base class handles it.
		 Global.getInstance().gameSoundPool.Play("clicksound", false);
		 Log.d("InstructionScreen : ","Down x value :"+x+" y value :"+y);	
		 super.TouchDown(x,y);
		}
	}
	

	public void TouchUp(float x,float y)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		 // Any release, wherever it lands, starts the fade to gameplay and ends touch handling for
		 // this screen.
		 transitionUp=true;
		 Log.d("InstructionScreen : ","UP x value :"+x+" y value :"+y);	
		 super.TouchUp(x,y);
		}
	}
	
	public void TouchMove(float x,float y)
	{	
		if(isFullyLoaded && !transitionDown && !transitionUp)
			super.TouchMove(x,y);	
	}
}
