/*
 * Maps t to an output by linear interpolation between evenly spaced sample values, returning
 * exactly 0 and 1 at or beyond the ends.
 */
package com.common.base.view.widget.expandable_layout.util;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {
	private final float[] values;
	private final float step;

	public PiecewiseInterpolator(float[] values) {
		this.values = values;
		this.step = 1f / (values.length - 1);
	}

	@Override
	public float getInterpolation(float t) {
		if (t >= 1f)
			return 1f;
		if (t<=0f)
			return 0f;
		// Picks the segment and blends within it; e.g. five values and t=0.6 give p=2, step 0.25,
		// blending 0.4 of the way toward values[3].
		int p = Math.min((int) (t * (values.length - 1)), values.length - 2);
		return this.values[p]
				+ ((t - p * step) / this.step) * (this.values[p + 1] - this.values[p]);
	}
}
