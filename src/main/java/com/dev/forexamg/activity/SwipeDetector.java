/*
 * Reports downward flings to the SwipeListner given at construction: onFling calls onSwipe and
 * consumes the event only when the fling is long and fast enough.
 */
package com.dev.forexamg.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
    SwipeListner swipeListner;
    SwipeDetector(SwipeListner swipeListner){
        this.swipeListner=swipeListner;
    }

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // For example, a fling from y=100 to y=300 at a speed of 450 passes. Any upward fling
        // gives a negative difference and fails.
        if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
            swipeListner.onSwipe();
            return true;
        }
            return false;
    }
    public interface SwipeListner{
        void onSwipe();
    }
}
