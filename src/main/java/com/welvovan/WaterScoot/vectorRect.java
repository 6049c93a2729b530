package com.welvovan.WaterScoot;

/**
 * A rectangle: its top-left corner and its size.
 */
public class vectorRect
{
	public float x;
	public float y;
	public float width;
	public float height;
}
