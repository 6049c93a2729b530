package com.welvovan.WaterScoot;

/**
 * A point, in grid or screen units as its owner uses it.
 */
public class vectorPoint
{
	public float x;
	public float y;

	public void SetXY(float _x, float _y)
	{
		x = _x;
		y = _y;
	}
}
