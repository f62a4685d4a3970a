/*
 * Follows the finger sideways while pressed and snaps back on release or cancel. It calls the
 * listener only when released at least three quarters of its width away from where it went down.
 */
package com.jalbetor.galaxys8lockscreen.slidelock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** A bar to slide a finger across: a slide over most of its width calls onUnlock. */
public class UnlockBar extends TextView {
	private static final float UNLOCK_FRACTION = 0.75f;
	private OnUnlockListener listener;
	private float startX;

	public interface OnUnlockListener {
		void onUnlock();
	}

	public UnlockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUnlockListener(OnUnlockListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the view itself moves, and a view-relative X
			// would shift along with it.
			startX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			setTranslationX(event.getRawX() - startX);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setTranslationX(0);
			// A 400-pixel bar needs a slide of 300 in either direction; a cancel never unlocks,
			// and nothing happens when no listener is set.
			if (event.getAction() == MotionEvent.ACTION_UP && listener != null
					&& Math.abs(event.getRawX() - startX) >= getWidth() * UNLOCK_FRACTION) {
				listener.onUnlock();
			}
			break;
		}
		return true;
	}
}
