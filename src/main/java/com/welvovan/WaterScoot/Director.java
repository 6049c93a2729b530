/*
 * Keeps at most one pending scene in a static field, so any Director instance queues for all, and
 * a second request before the switch replaces the first.
 */
package com.welvovan.WaterScoot;

/**
 * Switches scenes between frames. AddNextScene only queues the scene, so a scene may ask from its
 * own Draw; the renderer calls ChangeScene once each frame is drawn.
 */
public class Director
{
	private static Scene nextScene;

	public void AddNextScene(Scene scene)
	{
		nextScene = scene;
	}

	public static void ChangeScene()
	{
		if (nextScene != null)
		{
			Scene scene = nextScene;
			// Cleared before LoadScene runs, so a scene queued from inside LoadScene waits for the
			// next call.
			nextScene = null;
			if (Global.getInstance().CurrentScene != null)
			{
				Global.getInstance().CurrentScene.UnLoadScene();
			}
			Global.getInstance().CurrentScene = scene;
			scene.LoadScene();
		}
	}
}
