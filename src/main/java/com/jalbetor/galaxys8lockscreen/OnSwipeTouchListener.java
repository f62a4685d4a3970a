/*
 * Remembers where the finger went down, and on the up event compares the horizontal and vertical
 * moves. If the larger of the two is over 100 pixels, the callback for that direction runs;
 * subclasses override the callbacks.
 */
package com.jalbetor.galaxys8lockscreen;

import android.view.MotionEvent;
import android.view.View;

/** Tells a swipe across a view in one of four directions from the point it went down to the point it went up. */
public class OnSwipeTouchListener implements View.OnTouchListener {
	private static final float SWIPE_THRESHOLD = 100;
	private float downX, downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;
			// With down at (0,0) and up at (150,-40), 150 beats 40 and is over 100, so
			// onSwipeRight runs.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD) {
					if (diffX > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				}
			} else if (Math.abs(diffY) > SWIPE_THRESHOLD) {
				if (diffY > 0) {
					onSwipeBottom();
				} else {
					onSwipeTop();
				}
			}
		}
		// Always consumes the event; a view that declines ACTION_DOWN gets no later events of that
		// gesture, so the up event would never arrive.
		return true;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
