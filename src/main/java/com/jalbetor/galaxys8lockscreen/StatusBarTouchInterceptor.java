/*
 * Consumes every touch it receives by returning true, so nothing under it sees those touches.
 */
package com.jalbetor.galaxys8lockscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** The overlay laid over the status bar: it takes the touches there, so the bar can't be pulled down. */
public class StatusBarTouchInterceptor extends View {

	public StatusBarTouchInterceptor(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
