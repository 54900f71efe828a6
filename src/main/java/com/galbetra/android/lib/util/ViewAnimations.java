package com.galbetra.android.lib.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animators.
 */
public class ViewAnimations {

    /** Animates the view's alpha through the given values; the caller sets the duration and starts it. */
    public static ObjectAnimator ofAlpha(View view, float... values) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, values);
    }
}
