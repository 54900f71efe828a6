/*
 * Animates an int from the last value it reached to each enqueued target in turn, 200 ms per
 * target, and hands every intermediate value to the listener. enqueue starts the chain only while
 * no animator runs. Each animation that ends without being cancelled polls the next target. A null
 * animator marks the chain idle. cancel empties the queue and stops the running animation; reset
 * does the same and sets the starting point back to 0.
 */
package com.common.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayDeque;

/**
 * Animates an int value towards each value enqueued, one after another (the web views' progress
 * bar): the listener gets every intermediate value.
 */
public class AnimatedValueQueue {

    public interface Listener {
        void onValue(int value);
    }

    private static final long DURATION_MS = 200;

    private final ArrayDeque<Integer> pending = new ArrayDeque<>();
    private Listener listener;
    private ValueAnimator animator;
    private int current;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void enqueue(int value) {
        pending.add(value);
        // The null check keeps a single chain: a value added during an animation waits in the
        // queue until the running one ends.
        if (animator == null) {
            next();
        }
    }

    private void next() {
        Integer target = pending.poll();
        if (target == null) {
            animator = null;
            return;
        }
        animator = ValueAnimator.ofInt(current, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            // current is stored on every frame, so after a cancel the next target starts from the
            // value actually shown.
            current = (int) a.getAnimatedValue();
            if (listener != null) {
                listener.onValue(current);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd; this flag stops that end from
            // starting the next target.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    next();
                }
            }
        });
        animator.start();
    }

    /** Stops the running animation and drops the values still waiting. */
    public void cancel() {
        pending.clear();
        if (animator != null) {
            ValueAnimator a = animator;
            // animator is cleared before cancel, so an enqueue after it sees the chain idle and
            // starts afresh.
            animator = null;
            a.cancel();
        }
    }

    /** As cancel, and starts again from 0. */
    public void reset() {
        cancel();
        current = 0;
    }
}
