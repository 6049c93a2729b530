/*
 * Wraps one bound texture as a sprite: a source rectangle inside the texture, a screen position,
 * and scale, rotation, alpha and visibility settings. SetSprite must run before the other methods
 * except BindTexture, because it allocates every point, rectangle and polygon array they write to.
 * Each draw() recomputes the device-scaled position and, if animation is on, steps a sprite-sheet
 * animation by moving rect across the texture grid. It then draws either directly or inside a
 * pushed GL translate, scale and rotate. In button mode, draw also rebuilds a rotated four-corner
 * touch polygon, which pointInPolygon tests by ray casting.
 */
package com.welvovan.WaterScoot;

import android.util.Log;

import java.nio.FloatBuffer;

public class CreateTexture 
{	
	/**
	 * Source region within the texture, in device-converted units; animation moves its x and y
	 * across the sheet, while actual_rect keeps the unconverted values given to SetSprite.
	 */
	public vectorRect rect;
	public vectorPoint point;
	public float rotation;
	public float alpha;
	public float xScale;
	public float yScale;
	/**
	 * These scale only the touch polygon, not the drawing; SetScaleX_Y keeps them equal to xScale
	 * and yScale, while ScaleFactor leaves them unchanged.
	 */
	private float xScalePro;
	private float yScalePro;
	/**
	 * Pixel shift added to every corner of the touch polygon.
	 */
	public float offsetX;
	public float offsetY;
	/**
	 * Drawing origin passed to drawAtPoint for transformable sprites; SetRegistrationPointCenter
	 * sets it to minus half the rect size.
	 */
	public vectorPoint centerOfRotation;
	/**
	 * point multiplied by DipX and DipY; recomputed by SetPosition and on every draw.
	 */
	public vectorPoint universalPoint;
	public vectorPoint universalCenter;
	public boolean _visible;
	
	public boolean transformable;
	public boolean animated;
	public boolean isBlendType;
	public boolean isLoopingAnim;
	/**
	 * -1 loops forever, 0 ends looping at the next wrap, and positive values count the remaining
	 * wraps down.
	 */
	public int loopCount;
	public float animInterval;
	public int animStartTile;
	public int animEndTile;
	/**
	 * Grows by animInterval on each animated draw; the tile changes once it reaches rect.width.
	 */
	public float animCount;
	public int totalTile;
	public int currentCol;
	public int currentRow;
	public int totalCol;
	public int totalRow;
	
	public float d_Counter;
	public boolean d_flag;

	/**
	 * Texture-space origin of tile 1, captured after device conversion; every frame's rect
	 * position is computed from it.
	 */
	public float initialRectx;
	public float initialRecty;
	
	public FloatBuffer vertexBuffer;
	
	public vectorRect actual_rect;
	
	private GetTexture myTexture;
	public boolean isButton;
	
	public int polySides = 4; 
	public vectorPoint[] points;
	public vectorPoint[] pnew;
	public Poly objCollision;
	public boolean isTouched;
	private boolean isFlipped;
	public float[] vtx = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f};

	public Line myLine;
	
	public void BindTexture(GetTexture tex)
	{
		myTexture = tex;
	}
	
	/**
	 * The first four arguments give the source region in the texture and the last two the screen
	 * position.
	 */
	public void SetSprite(float _width, float _height, float _posX, float _posY, float positionX, float positionY)
	{
		
		actual_rect = new vectorRect();
		rect = new vectorRect();
		point = new vectorPoint();
		centerOfRotation = new vectorPoint();
			
		universalPoint = new vectorPoint();
		universalCenter = new vectorPoint(); 

		rect.height = _height;
		rect.width = _width;
		rect.x = _posX;
		rect.y = _posY;
		
		actual_rect.height = _height;
		actual_rect.width = _width;
		actual_rect.x = _posX;
		actual_rect.y = _posY;
		
		point.x = positionX;
		point.y = positionY;
		
		offsetX = 0;
		offsetY = 0;
		
		// SetPosition needs universalPoint and universalCenter, created just above;
		// centerOfRotation is still zero at this point.
		SetPosition(positionX,positionY);
		
		centerOfRotation.x = 0;
		centerOfRotation.y = 0;
		
		alpha = 1.0f;
		_visible = true;
		rotation = 0.0f;
		xScale = 1.0f;
		yScale = 1.0f;
		xScalePro = yScalePro = xScale;
		animated = false;
		isLoopingAnim = false;
		loopCount = -1;
		
		polySides = 4;
		isButton = false;
		isFlipped = false; 
		
		points = new vectorPoint[polySides];
		pnew = new vectorPoint[polySides];
		objCollision = new Poly(polySides);
		
		isBlendType = true ;
		
		for (int i = 0; i < polySides; i++)
		{
			points[i] = new vectorPoint();
			pnew[i] = new vectorPoint();
		}
		
		// Converts rect to device units and overwrites xScale and yScale with the device scale, so
		// the 1.0 set above survives only in xScalePro and yScalePro.
		SupportMultiScreens();
		
		d_Counter = 0.0f;
		d_flag = false;
		
		isTouched = false;
	}
	
	/**
	 * The new region is divided by DEVICE_CONVERSION again, which also resets the animation origin
	 * and the draw scale.
	 */
	public void SetCamera(float _width, float _height, float _posX, float _posY)
	{
					
		rect.height = _height;
		rect.width = _width;
		rect.x = _posX;
		rect.y = _posY;
		
		SupportMultiScreens();
	}
	
	
	public void FlipSprite()
	{
		isFlipped = true ;
	}
	
	public void FlipBackSprite()
	{
		isFlipped = false;
	}
	public void DisplayStats()
	{
		Log.d("CreateTexture ", "rect.height :" + rect.height + " rect.width :" + rect.width + " rect.x " + rect.x + " rect.y " + rect.y);
	}
	
	/**
	 * With a conversion of 2, a 640-wide region at x 640 becomes 320 wide at x 320.
	 */
	public void SupportMultiScreens()
	{
		rect.height = rect.height / Global.getInstance().DEVICE_CONVERSION;
		rect.width = rect.width / Global.getInstance().DEVICE_CONVERSION;
		rect.x = rect.x / Global.getInstance().DEVICE_CONVERSION;
		rect.y = rect.y / Global.getInstance().DEVICE_CONVERSION;
		initialRectx = rect.x;
		initialRecty = rect.y;
		xScale = Global.getInstance().DEVICE_SCALE_W;
		yScale = Global.getInstance().DEVICE_SCALE_H;
	}
	
	public float GetXScale()
	{
		return xScale;
	}
	
	public float GetYScale()
	{
		return yScale;
	}
	
	/**
	 * Multiplies by the device scale, so passing 1 and 1 restores the device default; also syncs
	 * the touch-polygon scale.
	 */
	public void SetScaleX_Y(float xscal, float yscal)
	{
		xScale = Global.getInstance().DEVICE_SCALE_W * xscal;
		yScale = Global.getInstance().DEVICE_SCALE_H * yscal;
		xScalePro = xScale;
		yScalePro = yScale;
	}
	
	/**
	 * Same as SetScaleX_Y except that the touch-polygon scale is left as it was.
	 */
	public void ScaleFactor(float xFactor, float yFactor)
	{
		xScale = Global.getInstance().DEVICE_SCALE_W * xFactor;
		yScale = Global.getInstance().DEVICE_SCALE_H * yFactor;
	}
	
	public void SetScaleProX(float val)
	{
		xScalePro = xScale * val;
	}
	
	public void SetScaleProY(float val)
	{
		yScalePro = yScale * val;
	}
	
	public void SetScaleOffset(float pixelX,float pixelY)
	{
		offsetX = pixelX;
		offsetY = pixelY;
	}
	
	/**
	 * Tiles are numbered from 1, left to right and then top to bottom; speed is the amount added
	 * to animCount on each draw.
	 */
	public void SetAnimSprite(int col, int row, float speed,int TotalTiles)
	{
		currentCol = 0;
		currentRow = 0;
		totalCol = col;
		totalRow = row;
		animStartTile = 1;
		animEndTile = TotalTiles;
		totalTile = TotalTiles;	
		animInterval = speed;
	}
	
	public void SetPosition(float positionX, float positionY)
	{
		point.x = positionX;
		point.y = positionY;
		universalPoint.x = point.x * Global.getInstance().DipX;
		universalPoint.y = point.y * Global.getInstance().DipY;
		universalCenter.x = centerOfRotation.x;
		universalCenter.y = centerOfRotation.y;
	}
	
	public void SetRotation(float num)
	{
		rotation = num;
	}
	public boolean GetButtonMode()
	{
		return isButton;
	}
	public void ButtonModeEnable()
	{
		isButton = true;
	}
	public void ButtonModeDisable()
	{
		isButton = false;		
	}
	
	public void SetTransformable()
	{
		transformable = true;
	}
	
	public void SetNonTransformable()
	{
		transformable = false;
	}
	
	
	public void SetRegistrationPointCenter()
	{
		centerOfRotation.x = -rect.width/2;
		centerOfRotation.y = -rect.height/2;
		transformable = true;
	}
	public void PutRegistrationPoint(float xPos,float yPos)
	{
		centerOfRotation.x = xPos;
		centerOfRotation.y = yPos;
		transformable = true;
	}
	
	/**
	 * The universal values are recomputed every frame, so direct edits to point or
	 * centerOfRotation take effect without calling SetPosition.
	 */
	public void draw()
	{
		if(_visible)
		{
			universalPoint.x = point.x * Global.getInstance().DipX;
			universalPoint.y = point.y * Global.getInstance().DipY;
			universalCenter.x = centerOfRotation.x;
			universalCenter.y = centerOfRotation.y;
			if(animated)
			{
				PlayAnimation();
			}		
			if(!transformable)
			{
				myTexture.drawAtPoint(rect, universalPoint, alpha,isFlipped,isBlendType);
			}
			else
			{
				// Push and pop keep this sprite's transform out of later draws; the order makes
				// scaling and rotation act around universalPoint, with the texture drawn at
				// universalCenter relative to it.
				Global.getInstance().globalGl.glPushMatrix();
				Global.getInstance().globalGl.glTranslatef(universalPoint.x, universalPoint.y, 0.0f);
				Global.getInstance().globalGl.glScalef(xScale, yScale, 1.0f);
				Global.getInstance().globalGl.glRotatef(rotation, 0, 0, 1.0f);			
				myTexture.drawAtPoint(rect, universalCenter,alpha,isFlipped,isBlendType);
				Global.getInstance().globalGl.glPopMatrix();	
			}
			
			// The touch polygon is refreshed only while the sprite is drawn, so hit tests use the
			// position from the last draw.
			if(isButton)
			{
				SetPolygonForTouch();
			}			
		}
	}
	public void StartAnim()
	{
		currentCol = 0;
		currentRow = 0;
		animCount = 0.0f;
		animated = true;
	}	
	public void StopAnim()
	{
		animated = false;
	}
	/**
	 * The non-looping path cycles through all tiles and wraps to tile 1; the totalTile check also
	 * wraps when the grid has more cells than tiles.
	 */
	public void PlayAnimation()
	{
		if(isLoopingAnim)
		{
			LoopAnim();
		}
		else 
		{	
			animCount  = animCount + animInterval;
			// With an interval of 22 and a width of 242, eleven calls (11 × 22 = 242) pass before
			// the column advances.
			if(animCount >=  rect.width)
			{			
				currentCol++;			
				if(currentCol >= totalCol)
				{
					currentCol = 0;
					currentRow++;
					if(currentRow >= totalRow)
					{
						currentCol = 0;
						currentRow = 0;
					}
				}
				animCount = 0.0f;
			}
			if(((currentRow * totalCol) + currentCol) >= totalTile)
			{
				currentCol = 0;
				currentRow = 0;
				animCount = 0.0f;
			}
			rect.x = initialRectx + currentCol * rect.width;
			rect.y = initialRecty + currentRow * rect.height;
		}	
	}
	/**
	 * Unlike PlayAnimation, the row is not wrapped here; reaching animEndTile is what restarts the
	 * sequence, through SetFrame.
	 */
	public void LoopAnim()
	{
		animCount  = animCount + animInterval;
		if(animCount >=  rect.width)
		{	
			currentCol++;
			if(currentCol >= totalCol )
			{
				currentCol = 0;
				currentRow++;
			}
			animCount = 0.0f;
		}
		// The zero-based index is compared, so with start 2 and end 4 the tiles shown are 2, 3 and
		// 4; index 4 (tile 5) jumps back to tile 2 before it is shown.
		if(((currentRow * totalCol) + currentCol) >= animEndTile )
		{		
			animCount = 0.0f;	
			
			if(loopCount == -1)
			{
				SetFrame(animStartTile);
			}
			else if(loopCount == 0)
			{
				// The sequence resets to tile 1 and looping stops, so later animated draws take
				// the PlayAnimation path.
				SetFrame(1);
				StopLooping();
			}
			else if (loopCount >= 1)
			{
				loopCount--;
				SetFrame(animStartTile);
			}
		}
		rect.x = initialRectx + currentCol * rect.width;
		rect.y = initialRecty + currentRow * rect.height;
	}
	
	/**
	 * Resets loopCount to -1, so LoopCount must be called after this to limit repeats.
	 */
	public void LoopAnimationBtw(int TileStart,int TileEnd)
	{
		animStartTile = TileStart;
		animEndTile = TileEnd;
		SetFrame(animStartTile);
		loopCount = -1;
		StartLooping();
	}
	
	public void LoopCount(int num)
	{
		loopCount = num;
	}
	
	
	public void StartLooping()
	{
		isLoopingAnim = true;
	}
	public void StopLooping()
	{
		isLoopingAnim = false;
	}
	/**
	 * One-based, matching SetFrame.
	 */
	public int GetFrame()
	{
		return (currentRow * totalCol) + currentCol + 1;
	}
	public int GetLoopCount()
	{
		return loopCount;
	}
	/**
	 * With 3 columns, tile 7 becomes index 6, which is row 2, column 0; while totalCol is 0 only
	 * animCount is cleared.
	 */
	public void SetFrame(int tileNum)
	{
		animCount = 0.0f;
		tileNum = tileNum - 1;
		if(totalCol>0)
		{
			currentRow = (tileNum/totalCol);
			currentCol = (tileNum % totalCol);
			rect.x = initialRectx + currentCol * rect.width;
			rect.y = initialRecty + currentRow * rect.height;
		}
	}
	
	
	public void CreateLine()
	{
		myLine = new Line();
	}
	
	/**
	 * Needs CreateLine first and a polygon filled by a button-mode draw; outlines the four touch
	 * corners in white.
	 */
	public void DisplayBoundary()
	{
		if(_visible && !(alpha <= 0.0f))
		{
			myLine.DrawLine(points[0],points[1],1.0f,1.0f,1.0f,3.0f);
			myLine.DrawLine(points[1],points[2],1.0f,1.0f,1.0f,3.0f);
			myLine.DrawLine(points[2],points[3],1.0f,1.0f,1.0f,3.0f);
			myLine.DrawLine(points[3],points[0],1.0f,1.0f,1.0f,3.0f);
		}
	}

	
	
	/**
	 * Axis-aligned test against point and the converted, unscaled rect size; a hidden sprite never
	 * matches.
	 */
	public boolean IstouchInside(float x,float y)
	{
		if(_visible)
		{
			if ( x >= point.x &&
					y >= point.y &&
					x < point.x + rect.width &&
					y < point.y  + rect.height)
			{
				return true;
			}				
		}
		return false;
	}
	
	/**
	 * Non-transformable sprites get a polygon whose first corner sits at universalPoint, while
	 * transformable ones get one centred on it, half the scaled size each way; both are then
	 * rotated and copied into objCollision.
	 */
	public void SetPolygonForTouch()
	{
		if (!transformable)
		{
			points[0].SetXY(universalPoint.x + offsetX ,universalPoint.y + offsetY);
			points[1].SetXY(universalPoint.x + offsetX + rect.width * xScalePro ,universalPoint.y + offsetY );
			points[2].SetXY(universalPoint.x + offsetX + rect.width * xScalePro ,universalPoint.y + offsetY + rect.height * yScalePro);
			points[3].SetXY(universalPoint.x + offsetX ,universalPoint.y + offsetY + rect.height * yScalePro);
			RotatePolygon();
			objCollision.SetPoints( points[0].x, points[0].y, 0);
			objCollision.SetPoints( points[1].x, points[1].y, 1);
			objCollision.SetPoints( points[2].x, points[2].y, 2);
			objCollision.SetPoints( points[3].x, points[3].y, 3);
		}
		else 
		{
			points[0].SetXY(universalPoint.x + offsetX - (rect.width/2) * xScalePro  ,universalPoint.y + offsetY + (rect.height/ 2) * yScalePro );
			points[1].SetXY(universalPoint.x + offsetX + (rect.width/2) * xScalePro ,universalPoint.y + offsetY + (rect.height/2) * yScalePro );
			points[2].SetXY(universalPoint.x + offsetX + (rect.width/2) * xScalePro  ,universalPoint.y + offsetY - (rect.height/2) * yScalePro);
			points[3].SetXY(universalPoint.x + offsetX - (rect.width/2) * xScalePro  ,universalPoint.y + offsetY - (rect.height/2) * yScalePro);
			RotatePolygon();
			objCollision.SetPoints( points[0].x, points[0].y, 0);
			objCollision.SetPoints( points[1].x, points[1].y, 1);
			objCollision.SetPoints( points[2].x, points[2].y, 2);
			objCollision.SetPoints( points[3].x, points[3].y, 3);
		}
	}
	
	public float GetPointX(int index)
	{
		return points[index].x;
			
	}
	
	public float GetPointY(int index)
	{
		return points[index].y;
			
	}
	
	/**
	 * Transformable sprites are tested against the rotated polygon; others fall back to the
	 * rectangle test, which ignores scale and rotation.
	 */
	public boolean pointInPolygon(float x, float y)
	{
			int i, j;
			boolean  output = false;
			
			if (transformable)
			{
				// Ray casting: toggle on every edge crossed left of the point
				for (i=0, j = polySides -1; i< polySides; j = i++)
				{
					if (((points[i].y < y) && (points[j].y >= y) || (points[j].y < y) && (points[i].y >= y))
							 && (points[i].x + ( y - points[i].y ) / (points[j].y - points[i].y) * (points[j].x - points[i].x) < x))
					{
						if (output == true)
						{
							output = false;
						}
						else
						{
							output = true;
						}
					}
				}
			}
			else
			{
				if (IstouchInside(x, y))
				{
					output = true;
				}
			}

		return output;
	}
	
	
	/**
	 * Rotates each corner around universalPoint by the same angle GL uses in draw; at 90 degrees,
	 * cos is 0 and sin is 1, so a corner 10 to the right of the pivot moves to 10 below it in y.
	 */
	public void RotatePolygon()
	{
		double arcus = 2*rotation*Math.PI/360;
		float cosinus = (float) Math.cos(arcus);
		float sinus = (float) Math.sin(arcus);

		for (int i = 0 ; i < polySides; i++)
		{			 
			
			float x = points[i].x - universalPoint.x;
			float y = points[i].y - universalPoint.y;

			pnew[i].x = x * cosinus - y * sinus + universalPoint.x;
			pnew[i].y = x * sinus + y * cosinus + universalPoint.y;
			
			points[i].x = pnew[i].x;
			points[i].y = pnew[i].y;

		}
	}
	
}
