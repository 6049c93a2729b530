/*
 * Loads one PNG from the assets into a GL texture and draws rectangular regions of it as textured
 * quads. loadGLTextureInPath must run first and on the GL thread, because drawAtPoint divides by
 * the bitmap size it records. Both draw buffers are shared and refilled on each call;
 * RemoveTexture frees the GL name.
 */
package com.welvovan.WaterScoot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One PNG from the assets as a GL texture. Sprites draw regions of it as quads.
 */
public class GetTexture
{
	/**
	 * The GL texture name, filled by glGenTextures.
	 */
	private int[] textures = new int[1];
	/**
	 * Bitmap size in pixels, turning region pixels into 0 to 1 texture coordinates.
	 */
	private float width;
	private float height;
	/**
	 * Four corners of two floats each; direct and native-ordered so GL can read them, and reused
	 * so drawing allocates nothing.
	 */
	private FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private FloatBuffer textureBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public void loadGLTextureInPath(String path)
	{
		Bitmap bitmap;
		try
		{
			InputStream in = Global.getInstance().context.getAssets().open(path);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch (IOException e)
		{
			// A missing asset is fatal; width and height would otherwise stay zero and break every
			// division in drawAtPoint.
			throw new RuntimeException("No texture " + path, e);
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		GL10 gl = Global.getInstance().globalGl;
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels are in GL after the upload, so the bitmap's memory is released at once.
		bitmap.recycle();
	}

	public void RemoveTexture()
	{
		Global.getInstance().globalGl.glDeleteTextures(1, textures, 0);
	}

	/**
	 * rect is the region divided by DEVICE_CONVERSION, as SetSprite leaves it; it is drawn
	 * rect.width x rect.height with its top-left corner at point.
	 */
	public void drawAtPoint(vectorRect rect, vectorPoint point, float alpha, boolean flipped, boolean blend)
	{
		float conversion = Global.getInstance().DEVICE_CONVERSION;
		// Multiplying back by DEVICE_CONVERSION returns to sheet pixels: with conversion 2, rect x
		// 320 and width 40 cover sheet pixels 640 to 720.
		float left = rect.x * conversion / width;
		float right = (rect.x + rect.width) * conversion / width;
		float top = rect.y * conversion / height;
		float bottom = (rect.y + rect.height) * conversion / height;
		// Swapping left and right mirrors the image horizontally without moving the quad.
		if (flipped)
		{
			float swap = left;
			left = right;
			right = swap;
		}
		// Corners go top-left, top-right, bottom-left, bottom-right, the order a four-vertex
		// triangle strip needs; absolute puts leave each buffer at position 0 for the pointer
		// calls.
		textureBuffer.put(0, left).put(1, top).put(2, right).put(3, top).put(4, left).put(5, bottom).put(6, right).put(7, bottom);
		vertexBuffer.put(0, point.x).put(1, point.y).put(2, point.x + rect.width).put(3, point.y)
				.put(4, point.x).put(5, point.y + rect.height).put(6, point.x + rect.width).put(7, point.y + rect.height);

		GL10 gl = Global.getInstance().globalGl;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		// Blending uses the function set in onSurfaceCreated; sprites drawn without it overwrite
		// what is below.
		if (blend)
		{
			gl.glEnable(GL10.GL_BLEND);
		}
		else
		{
			gl.glDisable(GL10.GL_BLEND);
		}
		// Bitmaps are uploaded with premultiplied alpha, so every channel is scaled.
		gl.glColor4f(alpha, alpha, alpha, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
