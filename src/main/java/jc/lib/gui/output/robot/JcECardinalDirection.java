/*
 * Divides a rectangle into a center area and eight surrounding areas, like a 3×3 grid, and names
 * each area by compass direction. getCenterRectangle sizes the middle area from a relative range.
 * getRectangle builds any area's bounds from that middle area, and getDirection maps a point to
 * the area containing it. Both compute the center the same way, so passing the same bounds and
 * range to both keeps them consistent. getPathExtension turns a direction into a path segment.
 */
package jc.lib.gui.output.robot;

import java.awt.Point;
import java.awt.Rectangle;

import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

public enum JcECardinalDirection {

	/** Center */ CENTER
	,/** East */ EAST
	,/** North-East */ NORTH_EAST
	,/** North */ NORTH
	,/** North-West */ NORTH_WEST
	,/** West */ WEST
	,/** South-West */ SOUTH_WEST
	,/** South */ SOUTH
	,/** South-East */ SOUTH_EAST;

	public String getPathExtension() {
		// CENTER adds no path level; any other constant gives its name followed by
		// JcEnvironmentOS.getPathSeparator().
		if (this == CENTER) return "";
		return super.toString() + JcEnvironmentOS.getPathSeparator();
	}
	public boolean isCardinalDirection() {
		return this == EAST || this == NORTH || this == WEST || this == SOUTH;
	}
	public boolean isOrdinalDirection() {
		// True for only the four diagonal constants.
		return this == CENTER || isCardinalDirection() ? false : true;
	}
	public boolean isCenter() {
		return this == CENTER;
	}

	/**@param pRelativeRange -negative values cause Center to be smaller than the singledimension
	 * @param pOuterBounds is the surrounding area relative to the needed rectangle
	 * @return the rectangle area belonging to the specified direction
	 **/
	public Rectangle getRectangle(Rectangle pOuterBounds, double pRelativeRange) {
		// For example, outer (0,0,100,100) with range 0.2 gives the center (40,40,21,21), whose
		// maxX is 61 and maxY is 61. EAST then becomes createRectangle(61,40,100,61), which is
		// (61,40,40,22).
		final Rectangle		cr           = getCenterRectangle (pOuterBounds, pRelativeRange);
		      Rectangle		ret;
		switch (this) {
		case CENTER:     			ret = cr;							break;
		case EAST:       			ret = createRectangle(cr.getMaxX(), cr           .getMinY(), pOuterBounds.getMaxX(), cr           .getMaxY());		break;
		case NORTH_EAST: 			ret = createRectangle(cr.getMaxX(), pOuterBounds.getMinY(), pOuterBounds.getMaxX(), cr           .getMinY());		break;
		case NORTH:      			ret = createRectangle(cr.getMinX(), pOuterBounds.getMinY(), cr           .getMaxX(), cr           .getMinY());		break;
		case NORTH_WEST: 			ret = createRectangle(pOuterBounds.getMinX(), pOuterBounds.getMinY(), cr           .getMinX(), cr           .getMinY());		break;
		case WEST:       			ret = createRectangle(pOuterBounds.getMinX(), cr           .getMinY(), cr           .getMinX(), cr           .getMaxY());		break;
		case SOUTH_WEST: 			ret = createRectangle(pOuterBounds.getMinX(), cr           .getMaxY(), cr           .getMinX(), pOuterBounds.getMaxY());		break;
		case SOUTH:      			ret = createRectangle(cr.getMinX(), cr           .getMaxY(), cr           .getMaxX(), pOuterBounds.getMaxY());		break;
		case SOUTH_EAST: 			ret = createRectangle(cr.getMaxX(), cr           .getMaxY(), pOuterBounds.getMaxX(), pOuterBounds.getMaxY());		break;
		default: throw new JcXNotImplementedCaseException(this);
		}
		return ret;
	}
	private static Rectangle createRectangle(double pX, double pY, double pX2, double pY2) {
		// Treats (pX,pY) and (pX2,pY2) as inclusive corners, hence the +1. The casts truncate the
		// doubles toward zero.
		return new Rectangle((int)pX, (int)pY, (int)(pX2 - pX + 1), (int)(pY2 - pY + 1));
	}

	public static void main(String... args) {
		System.out.println(EAST.getPathExtension());
	}

	//############## #{_STATIC_}# ##############
	//TODO test me
	public static Rectangle getCenterRectangle(Rectangle pBounds, double pRelativeRange) {
		// For example, bounds (10,20,100,50) with range 0.5 give x=50 and y=25, then dx=25 and
		// dy=12 (12.5 truncated). The edges are 25 and 75 across and 13 and 37 down, which yields
		// Rectangle(35,33,51,25).
		final int w = pBounds.width;
		final int h = pBounds.height;
		//center
		final int x = w / 2;
		final int y = h / 2;
		//range delta
		final int dx = (int) (pRelativeRange * x);
		// A range of 0 gives a 1×1 center at the midpoint. A range of 1 spans from the left edge
		// to twice the half-width, plus one pixel.
		final int dy = (int) (pRelativeRange * y);
		//center-bounds
		final int xLeft  = x - dx;
		final int xRight = x + dx;
		final int yTop   = y - dy;
		final int yBottom= y + dy;

		return new Rectangle(pBounds.x + xLeft, pBounds.y + yTop, xRight - xLeft + 1, yBottom - yTop + 1);
	}

	public static JcECardinalDirection getDirection(Point pLocation, Rectangle pBounds, double pRelativeRange) {
		// Returns null for any point outside pBounds, so callers must expect null.
		if (!pBounds.contains(pLocation)) return null;
		final Rectangle             cr = getCenterRectangle(pBounds, pRelativeRange);
		final JcECardinalDirection  horizonalOrdinal;
		final JcECardinalDirection  verticalOrdinal;

		// The comparisons are inclusive. With a center of (40,40,21,21), x=40 counts as WEST, x=61
		// counts as EAST, and only 41 to 60 counts as CENTER. The same applies to y below.
		if      (pLocation.x <= cr.getMinX()) horizonalOrdinal = WEST;
		else if (cr.getMaxX() <= pLocation.x) horizonalOrdinal = EAST;
		else horizonalOrdinal = CENTER;

		if      (pLocation.y <= cr.getMinY()) verticalOrdinal = NORTH;
		else if (cr.getMaxY() <= pLocation.y) verticalOrdinal = SOUTH;
		else verticalOrdinal = CENTER;

		// Combines the vertical band with the horizontal band into one of nine directions.
		// verticalOrdinal is only ever NORTH, SOUTH or CENTER, so the default branch is not
		// reached.
		switch (verticalOrdinal) {
		case CENTER: return horizonalOrdinal == WEST ? WEST : (horizonalOrdinal == CENTER ? CENTER : EAST); 
		case NORTH : return horizonalOrdinal == WEST ? NORTH_WEST : (horizonalOrdinal == CENTER ? NORTH : NORTH_EAST);
		case SOUTH : return horizonalOrdinal == WEST ? SOUTH_WEST : (horizonalOrdinal == CENTER ? SOUTH : SOUTH_EAST);
		default:
			System.out.println("Error: should not reach here! hor:" + horizonalOrdinal + " vert:" + verticalOrdinal); 
			return null;
		}
	}
}
