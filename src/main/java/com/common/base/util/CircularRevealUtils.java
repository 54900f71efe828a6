/*
 * Builds and starts circular reveal animations on a view, centred on a screen point such as its
 * centre or its top-right or bottom-right corner. Show methods grow the circle from zero to the
 * radius that reaches the view's farthest corner, and hide methods shrink it back to zero; both go
 * through createCircularReveal. startAnimator applies the shared duration and a linear
 * interpolator. The post methods defer everything with View.post, so the view's size and screen
 * position are measured after layout, and the helpers named Visible set the view VISIBLE before
 * animating.
 */
package com.common.base.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;

public class CircularRevealUtils {

    /**
     * Milliseconds, applied by startAnimator to every animation it starts.
     */
    private static int duration = 300;

    /**
     * The view is made visible first so the shrinking circle can be seen.
     */
    private static void startHideAtTopRightVisible(View view, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        startAnimator(hideAtTopRight(view,listener));
    }

    public static void postHideAtCenter(View view, Animator.AnimatorListener listener) {
        // Posting delays the work until after layout; before layout, width, height and screen
        // location can still be zero.
        view.post(() -> startHideAtCenterVisible(view,listener));
    }

    public static void postHideAtBottomRight(View view, Animator.AnimatorListener listener) {
        view.post(()->startHideAtBottomRightVisible(view,listener));
    }

    public static void postHideAtTopRight(View view, Animator.AnimatorListener listener) {
        view.post(()->startHideAtTopRightVisible(view,listener));
    }

    /**
     * The builders return null for a null view, so a null animator is ignored here.
     */
    public static void startAnimator(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * x and y are screen coordinates, and the radius reaches the farthest corner of the view's
     * on-screen rectangle so the circle covers it fully. Example: a 100x200 view at screen (0,0)
     * with x=100 and y=0 gives hypotX=100, hypotY=200 and a radius of about 223.6.
     */
    public static Animator createCircularReveal(View view, int x, int y, boolean reverse, Animator.AnimatorListener listener) {
        if (view == null) {
            return null;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int l = location[0], t = location[1], r = l + view.getWidth(), b = t + view.getHeight();

        // Takes the distance to the farther edge on each axis; abs keeps this correct even when
        // the point lies outside the view.
        int hypotY = Math.max(Math.abs(y - t), Math.abs(y - b));
        int hypotX = Math.max(Math.abs(x - l), Math.abs(x - r));

        // shrinks from the radius covering the whole view down to zero; reverse grows from zero instead
        float startRadius = (float) Math.hypot(hypotX, hypotY);
        float finalRadius = 0;
        if(reverse){
            finalRadius = startRadius;
            startRadius = 0;
        }
        // ViewAnimationUtils wants the centre in the view's own coordinates, so the screen origin
        // is subtracted; in the example the centre stays (100,0).
        Animator anim = ViewAnimationUtils.createCircularReveal(view, x - l, y - t, startRadius, finalRadius);
        if(listener != null){
            anim.addListener(listener);
        }
        return anim;
    }

    public static Animator showAtPoint(View view, int x, int y, Animator.AnimatorListener listener){
        return createCircularReveal(view,x,y,true,listener);
    }

    /**
     * Only the centre point comes from v; the circle is drawn on view. A null v returns null.
     */
    public static Animator showAtCenterOf(View view,View v, Animator.AnimatorListener listener){
        if(v == null){
            return null;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        return showAtPoint(view,location[0] + v.getWidth()/2, location[1] + v.getHeight()/2,listener);
    }

    public static Animator showAtTopRight(View view, Animator.AnimatorListener listener){
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return showAtPoint(view, location[0] + view.getWidth(), location[1], listener);
    }

    /**
     * Computes the same top-right point as showAtTopRight.
     */
    public static Animator showFromTopRight(View view, Animator.AnimatorListener listener){
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return showAtPoint(view, location[0] + view.getWidth(), location[1], listener);
    }

    public static Animator showAtBottomRight(View view,Animator.AnimatorListener listener){
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return showAtPoint(view, location[0] + view.getWidth(), location[1] + view.getHeight(), listener);
    }

    public static Animator hideAtPoint(View view,int x, int y, Animator.AnimatorListener listener){
        return createCircularReveal(view,x,y,false,listener);
    }

    public static Animator hideAtCenterOf(View view, View v,Animator.AnimatorListener listener){
        if(v == null){
            return null;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        return hideAtPoint(view,location[0] + v.getWidth()/2, location[1] + v.getHeight()/2,listener);
    }

    public static Animator hideAtCenter(View view,Animator.AnimatorListener listener){
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return hideAtPoint(view,location[0] + view.getWidth()/2, location[1] + view.getHeight()/2,listener);
    }

    public static Animator hideAtBottomRight(View view) {
        return hideAtBottomRight(view,null);
        }

    public static Animator hideAtBottomRight(View view,Animator.AnimatorListener listener) {
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return hideAtPoint(view, location[0] + view.getWidth(), location[1] + view.getHeight(), listener);
    }

    public static Animator hideAtTopRight(View view,Animator.AnimatorListener listener){
        if(view == null){
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return hideAtPoint(view,location[0] + view.getWidth(), location[1],listener);
    }

    public static void postShowAtTopRight(View view,Animator.AnimatorListener listener){
        view.post(()->{
            startShowAtTopRight(view,listener);
        });
    }

    /**
     * Unlike postShowAtTopRight, this sets the view VISIBLE first, so a hidden view appears as the
     * circle grows.
     */
    public static void postShowAtTopRightVisible(View view,Animator.AnimatorListener listener){
        view.post(()->startShowAtTopRightVisible(view,listener));
    }

    public static void postShowAtBottomRight(View view, Animator.AnimatorListener listener){
        view.post(()->startShowAtBottomRight(view,listener));
    }

    /**
     * Starts without changing visibility, so a GONE or INVISIBLE view stays unseen.
     */
    private static void startShowAtTopRight(View view, Animator.AnimatorListener listener){
        startAnimator(showAtTopRight(view,listener));
    }

    private static void startShowAtTopRightVisible(View view, Animator.AnimatorListener listener){
        view.setVisibility(View.VISIBLE);
        startAnimator(showFromTopRight(view,listener));
    }

    private static void startShowAtBottomRight(View view, Animator.AnimatorListener listener){
        startAnimator(showAtBottomRight(view,listener));
    }

    private static void startHideAtCenterVisible(View view, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        startAnimator(hideAtCenter(view,listener));
    }

    private static void startHideAtBottomRightVisible(View view, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        startAnimator(hideAtBottomRight(view,listener));
    }

}
