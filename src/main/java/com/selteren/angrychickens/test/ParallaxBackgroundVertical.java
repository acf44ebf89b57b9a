/*
 * Draws a plain background colour, then layers of shapes that repeat down the screen and shift
 * with one shared parallax value, each layer scaled by its own factor. Layers are drawn in the
 * order they were attached, so later layers paint over earlier ones. A separate counter mirrors
 * the list size and bounds the draw loop.
 */
package com.selteren.angrychickens.test;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ParallaxBackgroundVertical extends Background {

	private final ArrayList<ParallaxEntityVertical> mParallaxEntities = new ArrayList<ParallaxEntityVertical>();
	/**
	 * Attach and detach keep this equal to the list size, and the draw loop uses it as its bound.
	 */
	private int mParallaxEntityCount;
	protected float mParallaxValue;

	public ParallaxBackgroundVertical(float pRed, float pGreen, float pBlue)	{
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(float pParallaxValue)	{
		this.mParallaxValue = pParallaxValue;
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		super.onDraw(pGLState, pCamera);

		final float parallaxValue = this.mParallaxValue;
		final ArrayList<ParallaxEntityVertical> parallaxEntities = this.mParallaxEntities;

		for (int i = 0; i < this.mParallaxEntityCount; i++) {
			parallaxEntities.get(i).onDraw(pGLState, pCamera, parallaxValue);
		}
	}

	public void attachParallaxEntity(final ParallaxEntityVertical pParallaxEntity)	{
		this.mParallaxEntities.add(pParallaxEntity);
		this.mParallaxEntityCount++;
	}
	
	/**
	 * The count is decremented first and restored if nothing was removed, so it stays equal to the
	 * list size. If the same entity was attached twice, only one occurrence is removed.
	 */
	public boolean detachParallaxEntity(final ParallaxEntityVertical pParallaxEntity) {
		this.mParallaxEntityCount--;
		final boolean success = this.mParallaxEntities.remove(pParallaxEntity);
		if (!success) {
			this.mParallaxEntityCount++;
		}
		return success;
	}

	/**
	 * One layer of the background. A factor of 0 keeps it still, and a larger factor makes it
	 * scroll faster for the same parallax value.
	 */
	public static class ParallaxEntityVertical {

		final float mParallaxFactor;
		final IAreaShape mAreaShape;

		public ParallaxEntityVertical(float pParallaxFactor,
				final IAreaShape pAreaShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
		}

		public IAreaShape getAreaShapeEntity() {
			return mAreaShape;
		}

		/**
		 * Draws the shape tiled vertically over the camera height, shifted by
		 * the parallax value scaled with this entity's parallax factor.
		 * 
		 * @param pGLState
		 * @param pCamera
		 * @param pParallaxValue
		 */
		public void onDraw(final GLState pGLState, final Camera pCamera,
				final float pParallaxValue) {
			pGLState.pushModelViewGLMatrix();

			{
				final float cameraHeight = pCamera.getHeight();
				final float shapeHeight = this.mAreaShape.getHeightScaled();
				// Java's % keeps the sign of the dividend, so a negative product gives an offset
				// between minus one shape height and zero.
				float baseOffset = (pParallaxValue * this.mParallaxFactor)
						% shapeHeight;

				// Moves a positive offset up by one height so drawing starts at or above the top
				// edge. With value 130, factor 1 and height 100, the offset 30 becomes -70,
				// leaving no gap at the top.
				while (baseOffset > 0) {
					baseOffset -= shapeHeight;
				}

				pGLState.translateModelViewGLMatrixf(0, baseOffset, 0);

				float currentMaxY = baseOffset;

				// Draws at least once, then steps down one shape height until the camera height is
				// covered. With offset -70, height 100 and camera height 480, it draws six copies,
				// at -70, 30, 130, 230, 330 and 430.
				do {
					mAreaShape.onDraw(pGLState, pCamera);
					pGLState.translateModelViewGLMatrixf(0, shapeHeight, 0);
					currentMaxY += shapeHeight;
				} while (currentMaxY < cameraHeight);
			}

			// Popping the matrix undoes every translation above, so it does not carry over into
			// whatever is drawn next.
			pGLState.popModelViewGLMatrix();
		}
	}

}
