/*
 * Loads each named WAV from assets/sounds into one SoundPool, keyed by name. Play records the
 * stream id so Stop can end it; muteAll and unMuteAll pause and resume all streams together. A
 * missing file is only logged and leaves that name without a sound.
 */
package com.welvovan.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short game sounds, loaded by name from assets/sounds and played through one SoundPool.
 */
public class IyanaAudio
{
	/**
	 * At most four streams play at once.
	 */
	private SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private HashMap<String, Integer> soundIds = new HashMap<String, Integer>();
	private HashMap<String, Integer> streamIds = new HashMap<String, Integer>();

	public IyanaAudio(Context context, String... names)
	{
		for (String name : names)
		{
			try
			{
				AssetFileDescriptor descriptor = context.getAssets().openFd("sounds/" + name + ".wav");
				soundIds.put(name, soundPool.load(descriptor, 1));
				descriptor.close();
			}
			catch (IOException e)
			{
				Log.e("IyanaAudio", "No sound " + name, e);
			}
		}
	}

	public void Play(String name, boolean loop)
	{
		// A loop count of -1 repeats until stopped and 0 plays once; playing a name again
		// overwrites its stream id, so Stop ends only the latest.
		streamIds.put(name, soundPool.play(soundIds.get(name), 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f));
	}

	public void Stop(String name)
	{
		Integer streamId = streamIds.remove(name);
		if (streamId != null)
		{
			soundPool.stop(streamId);
		}
	}

	public void muteAll()
	{
		soundPool.autoPause();
	}

	public void unMuteAll()
	{
		soundPool.autoResume();
	}
}
