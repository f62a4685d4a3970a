/*
 * Copies each posted notification's package, title and text, plus its small icon as PNG bytes when
 * it has one, into an intent with action "Msg". It sends that intent through
 * LocalBroadcastManager, so only receivers inside this app get it.
 */
package com.jalbetor.galaxys8lockscreen;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

/** Hands each notification posted on the phone to the lock screen as the local broadcast "Msg". */
public class NotificationService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Notification notification = sbn.getNotification();
		Bundle extras = notification.extras;
		Intent msg = new Intent("Msg");
		msg.putExtra("package", sbn.getPackageName());
		// String.valueOf turns a missing title or text into the string "null" instead of throwing.
		msg.putExtra("title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE)));
		msg.putExtra("text", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT)));
		// The small icon can be absent, and so can the drawable loaded from it; in either case no
		// icon extra is sent.
		Drawable icon = notification.getSmallIcon() == null ? null : notification.getSmallIcon().loadDrawable(this);
		if (icon != null) {
			msg.putExtra("icon", AllAppsActivity.toPng(icon));
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
	}
}
