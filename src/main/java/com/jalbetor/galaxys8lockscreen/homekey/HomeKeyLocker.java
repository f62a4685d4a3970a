/*
 * lock shows one translucent dialog window over the activity that takes neither touches nor focus.
 * unlock dismisses it and clears the field, so a later lock call can show a new one.
 */
package com.jalbetor.galaxys8lockscreen.homekey;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

/**
 * Lays a see-through overlay window over the activity while it is locked, for the
 * keys to land on; touches pass through. Android delivers HOME to no app, so the
 * lock screen also comes back by itself when it is left (onUserLeaveHint).
 */
public class HomeKeyLocker {
	private Dialog mOverlayDialog;

	public void lock(Activity activity) {
		// A second lock call while the overlay is shown does nothing, so overlays never stack.
		if (mOverlayDialog == null) {
			mOverlayDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
			mOverlayDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			mOverlayDialog.show();
		}
	}

	public void unlock() {
		if (mOverlayDialog != null) {
			mOverlayDialog.dismiss();
			mOverlayDialog = null;
		}
	}
}
