/*
 * Creates every corner up front, so SetPoints only overwrites one; an index outside 0 to sides - 1
 * throws.
 */
package com.welvovan.WaterScoot;

/**
 * The corners of a polygon, in the order they were set.
 */
public class Poly
{
	public vectorPoint[] points;

	public Poly(int sides)
	{
		points = new vectorPoint[sides];
		for (int i = 0; i < sides; i++)
		{
			points[i] = new vectorPoint();
		}
	}

	public void SetPoints(float x, float y, int index)
	{
		points[index].SetXY(x, y);
	}
}
