/*
 * Provides static hit tests on axis-aligned libGDX rectangles: overlap between two rectangles, and
 * whether a point lies inside one.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OverlapTester {
	
	/**Test if two rectangles intersect
	 * @param pRectangle1 - first rectangle
	 * @param pRectangle2 - second rectangle*/
	public static boolean overlapRectangles(Rectangle pRectangle1, Rectangle pRectangle2){
		// Strict comparisons mean rectangles that only share an edge do not overlap. For x 0,
		// width 10 against x 10, the test 10 > 10 fails.
		return pRectangle1.x < pRectangle2.x + pRectangle2.width && pRectangle1.x + pRectangle1.width > pRectangle2.x && 
				 pRectangle1.y < pRectangle2.y + pRectangle2.height && pRectangle1.y + pRectangle1.height > pRectangle2.y;
	}
	
	public static boolean pointInRectangle(Rectangle pRectangle, Vector2 pVector2){
		// Inclusive bounds, unlike the overlap test, so a point exactly on an edge counts as
		// inside.
		return pRectangle.x <= pVector2.x && pRectangle.x + pRectangle.width >= pVector2.x && 
					pRectangle.y <= pVector2.y && pRectangle.y + pRectangle.height >= pVector2.y;
	}
	
	/**
	 * Same test as above, taking raw coordinates instead of a Vector2.
	 */
	public static boolean pointInRectangle(Rectangle pRectangle, float pX, float pY){
		return pRectangle.x <= pX && pRectangle.x + pRectangle.width >= pX && 
				 pRectangle.y <= pY && pRectangle.y + pRectangle.height >= pY;
	}
	
}
