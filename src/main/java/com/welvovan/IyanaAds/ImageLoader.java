/*
 * Sets the loader drawable at once, then fetches and decodes the URL on a new thread and posts the
 * bitmap through a Handler on the main looper, since views may only be changed on the UI thread. A
 * null URL, a failed fetch or data that does not decode all leave the loader in place.
 */
package com.welvovan.IyanaAds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows an image from the web in an ImageView: the loader at once, the image once it has been
 * fetched and decoded off the UI thread.
 */
public class ImageLoader
{
	private Handler handler;

	public ImageLoader(Context context)
	{
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, int loader, final ImageView imageView)
	{
		imageView.setImageResource(loader);
		if (url == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				try
				{
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream returns null for data it cannot decode, so nothing is posted
					// and the loader stays.
					if (bitmap != null)
					{
						handler.post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				}
				catch (IOException e)
				{
					Log.d("ImageLoader", "No image from " + url, e);
				}
			}
		}).start();
	}
}
