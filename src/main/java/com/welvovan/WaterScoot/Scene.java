/*
 * Every hook is empty, so a subclass overrides only what it uses and may call super freely. Per
 * frame GameLoop runs before Draw; on a switch the old scene unloads before the new one loads.
 */
package com.welvovan.WaterScoot;

/**
 * Base of every screen. The Director loads and unloads it, the renderer runs GameLoop and Draw on
 * each frame and the activity hands on touches in screen pixels.
 */
public class Scene
{
	public void LoadScene()
	{
	}

	public void UnLoadScene()
	{
	}

	public void GameLoop()
	{
	}

	public void Draw()
	{
	}

	public void TouchDown(float x, float y)
	{
	}

	public void TouchUp(float x, float y)
	{
	}

	public void TouchMove(float x, float y)
	{
	}
}
