/*
 * Converts screen percentages to pixels and offers stateless geometry tests: a point inside a
 * percentage area, rectangle corner overlap, circle tests, distance and a facing angle between two
 * points. The percentage helpers all use the same hard-coded 800 and 500 scale factors.
 */
package com.selteren.angrychickens.utils;

// Percentages are mapped onto an 800 x 500 camera area.
public class TFAMathUtils {


	/**
	 * Bounds are strict, so a point on an edge is outside; e.g. X from 10% to 50% gives 80 to 400
	 * pixels, and x = 80 fails.
	 */
	public static boolean isPointInsidePercentageArea(float pEntityStartPercentageX, float pEntityStartPercentageY,float pEntityEndPercentageX,
			float pEntityEndPercentageY,  float pPointX, float pPointY) {

		return (  pPointX > ((pEntityStartPercentageX/ 100f)*800f) && 
				pPointX < ((pEntityEndPercentageX/ 100f)*800f)
				&& pPointY > ((pEntityStartPercentageY/ 100f)*500f) &&
				pPointY < ((pEntityEndPercentageY/ 100f)*500f));

	}	

	/**
	 * e.g. 25% maps to 200 pixels.
	 */
	public static final float getXPixelsFromPercentage(final float pXPercentagePoint){
		return (pXPercentagePoint/ 100f)*800f;
	}
	
	/**
	 * e.g. 25% maps to 125 pixels.
	 */
	public static final float getYPixelsFromPercentage(final float pYPercentagePoint){
		return (pYPercentagePoint/ 100f)*500f;
	}
	
	
	/**
	 * Returns degrees measured from "up" (decreasing y) toward point 2, positive to the right;
	 * e.g. (0,0) to (10,-10) gives 45, and (0,0) to (10,10) gives 135.
	 */
	public static float getRotationAngle(float x1, float y1, float x2, float y2) {
		float angleResult = 0;

		float deltaX = Math.abs(x2 - x1);
		float deltaY = Math.abs(y2 - y1);

		// Points sharing an x return 0 before dividing, whether point 2 lies above or below.
		if (deltaX == 0){
			return angleResult;
		}

		float angle =  (float)Math.toDegrees(Math.atan(deltaY/deltaX));



		// The first matching branch wins at ties: a horizontal move right gives 90 here, a move
		// left gives -90 in the next branch.
		if ( x1 <= x2  && y2 <= y1) {
			angleResult =  (90-angle)*1;
		} else if ( x2 <= x1  && y2 <= y1) {
			angleResult =  (90-angle)*-1;
		} else if ( x2 <= x1  && y1 <= y2) {
			angleResult =  (90+angle)*-1;
		} else if ( x1 <= x2  && y1 <= y2) {
			angleResult =  (90+angle)*1;
		}

		return angleResult;
	}

	/**
	 * Arguments are both x values first, then both y values; e.g. getDistance(0, 3, 0, 4) returns
	 * 5.
	 */
	public static float getDistance(final float pX1, final float pX2,
			final float pY1, final float pY2) {
		return (float) Math.sqrt(   ((pX2-pX1) * (pX2-pX1))  +  ((pY2-pY1) * (pY2-pY1))  ) ;
	}

	
	/**
	 * True only when at least one of entity 2's four corners lies within entity 1, edges included;
	 * e.g. entity 2 spanning 0..100 around entity 1 at 40..60 has no corner inside and gives
	 * false.
	 */
	public static boolean isEntity1CollidedWithEntity2(float pEntity1StartX, float pEntity1StartY ,float pEntity1EndX,float pEntity1EndY,float pEntity2StartX, float pEntity2StartY,float pEntity2EndX,float pEntity2EndY) {		
		
		return isPointInsideRectangle(pEntity1StartX, pEntity1StartY,pEntity1EndX, pEntity1EndY, pEntity2StartX, pEntity2StartY) ||
				isPointInsideRectangle(pEntity1StartX, pEntity1StartY,pEntity1EndX, pEntity1EndY, pEntity2EndX, pEntity2StartY) ||
				isPointInsideRectangle(pEntity1StartX, pEntity1StartY,pEntity1EndX, pEntity1EndY, pEntity2StartX, pEntity2EndY) ||
				isPointInsideRectangle(pEntity1StartX, pEntity1StartY,pEntity1EndX, pEntity1EndY, pEntity2EndX, pEntity2EndY);
	}
	
	/**
	 * The same four-corner inclusive test written inline, giving the same result as
	 * isEntity1CollidedWithEntity2 for the same arguments.
	 */
	public static boolean isRectangle1CollidedWithRectangle2(float pEntity1StartX, float pEntity1StartY ,float pEntity1EndX,float pEntity1EndY,float pEntity2StartX, float pEntity2StartY,float pEntity2EndX,float pEntity2EndY) {		
		return  (   (pEntity2StartX	>= pEntity1StartX && pEntity2StartX	<=  pEntity1EndX &&	pEntity2StartY	>=	pEntity1StartY	&&	pEntity2StartY	<=	pEntity1EndY   ) ||
				(   pEntity2EndX	>=	pEntity1StartX &&	 pEntity2EndX	<=	pEntity1EndX	&&	pEntity2StartY	>=	pEntity1StartY	&&	pEntity2StartY	<=	pEntity1EndY   ) ||
				(   pEntity2StartX	>=	pEntity1StartX &&	 pEntity2StartX	<=	pEntity1EndX	&&	pEntity2EndY		>=	pEntity1StartY	&&	pEntity2EndY		<=	pEntity1EndY  ) ||
				(  	pEntity2EndX	>=	pEntity1StartX &&	 pEntity2EndX	<=	pEntity1EndX	&&	pEntity2EndY		>=	pEntity1StartY	&&	pEntity2EndY	<=	pEntity1EndY  )   );
	}

	
	/**
	 * Edges count as inside, unlike the strict comparisons in isPointInsidePercentageArea.
	 */
	private static boolean isPointInsideRectangle(float pEntityStartX, float pEntityStartY ,float pEntityEndX,float pEntityEndY,  float pPointX, float pPointY) {		
		return (  pPointX >= pEntityStartX && pPointX <= pEntityEndX && pPointY >= pEntityStartY && pPointY <= pEntityEndY   );

	}
	
	/**
	 * Compares squared distance with the squared radius sum, so no square root is needed; touching
	 * circles fail the strict test, e.g. centres 5 apart with radii 2 and 3 give 25 < 25, false.
	 */
	public static boolean areTwoCirclesColliding(float centreX1, float centreY1, float radius1, float centreX2, float centreY2, float radius2){
		float dx = centreX2 - centreX1;
		float dy = centreY2 - centreY1;
		float radii = radius1 + radius2;
		return ( (dx * dx + dy * dy) < (radii * radii));
		}
	
	/**
	 * A point on the circumference counts: centre (0,0), radius 5 and point (3,4) give 9 + 16 - 25
	 * = 0, true.
	 */
	public static boolean isPointCollidedWithCircle(float circleCX, float circleCY, float radius, float pointX, float pointY)  {
		return (  Math.pow( (  pointX - circleCX	),2) + Math.pow(  (  pointY	- circleCY	),2   ) - Math.pow( radius, 2)) <= 0.0;
	}
	
}
