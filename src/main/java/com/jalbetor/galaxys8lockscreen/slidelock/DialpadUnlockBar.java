/*
 * Adds nothing to UnlockBar; only its type differs, so layouts and code can tell the two apart.
 */
package com.jalbetor.galaxys8lockscreen.slidelock;

import android.content.Context;
import android.util.AttributeSet;

/** The slide bar that opens the dialer; it slides as the unlock bar does. */
public class DialpadUnlockBar extends UnlockBar {

	public DialpadUnlockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
