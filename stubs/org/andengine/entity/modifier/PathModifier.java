// Stand-in for AndEngine's PathModifier: moves the entity along the segments of a path at an even speed.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends DurationEntityModifier {
	private final Path mPath;
	private final IEaseFunction mEaseFunction;

	public PathModifier(float pDuration, Path pPath) {
		this(pDuration, pPath, EaseLinear.getInstance());
	}

	public PathModifier(float pDuration, Path pPath, IEaseFunction pEaseFunction) {
		super(pDuration);
		mPath = pPath;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		final float p = mDuration == 0 ? 1 : mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
		final ArrayList<float[]> points = mPath.mPoints;
		float distance = p * mPath.getLength();
		for (int i = 1; i < points.size(); i++) {
			final float[] a = points.get(i - 1);
			final float[] b = points.get(i);
			final float segment = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
			if (distance <= segment || i == points.size() - 1) {
				final float t = segment == 0 ? 1 : Math.min(1, distance / segment);
				pItem.setPosition(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t);
				return;
			}
			distance -= segment;
		}
		// With one point the entity jumps there, and with none nothing moves; AndEngine's
		// PathModifier throws when a path has fewer than two points.
		if (points.size() == 1) {
			pItem.setPosition(points.get(0)[0], points.get(0)[1]);
		}
	}

	public static class Path {
		private final ArrayList<float[]> mPoints = new ArrayList<float[]>();

		/** The capacity is only a hint: a path takes as many points as it is given. */
		public Path(int pCapacity) {
		}

		public Path(Path pPath) {
			for (float[] point : pPath.mPoints) {
				mPoints.add(point.clone());
			}
		}

		public Path to(float pX, float pY) {
			mPoints.add(new float[] { pX, pY });
			return this;
		}

		float getLength() {
			float length = 0;
			for (int i = 1; i < mPoints.size(); i++) {
				length += (float) Math.hypot(mPoints.get(i)[0] - mPoints.get(i - 1)[0], mPoints.get(i)[1] - mPoints.get(i - 1)[1]);
			}
			return length;
		}
	}
}
