/*
 * Draws one coloured segment into the shared GL context, turning texturing off for the draw and
 * back on after, so the textured sprites drawn next are unaffected.
 */
package com.welvovan.WaterScoot;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A plain coloured line segment, drawn untextured.
 */
public class Line
{
	private FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public void DrawLine(vectorPoint from, vectorPoint to, float r, float g, float b, float width)
	{
		GL10 gl = Global.getInstance().globalGl;
		// Absolute puts keep the buffer at position 0 for glVertexPointer.
		vertexBuffer.put(0, from.x).put(1, from.y).put(2, to.x).put(3, to.y);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(r, g, b, 1.0f);
		gl.glLineWidth(width);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINES, 0, 2);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
