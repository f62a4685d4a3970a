/*
 * Posts two notifications straight to NotificationService while a lock screen is up. It checks
 * that the list gets one row per notification, showing the title and text joined by a space, with
 * the icon. It also checks that tapping a row launches the posting app and finishes the lock
 * screen, that a destroyed lock screen gets no more rows, and that a row for an app with no
 * launcher entry opens nothing.
 */
package com.jalbetor.galaxys8lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Notifications posted on the phone show on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private StatusBarNotification posted(String pkg, String title, String text) {
		// A real drawable is used as the small icon, so the service has an icon to turn into PNG
		// bytes.
		Notification notification = new Notification.Builder(app).setSmallIcon(R.drawable.alarmclock)
				.setContentTitle(title).setContentText(text).build();
		// The package is passed as both package and op package, with id 1 and no tag.
		return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0);
	}

	@Test
	public void postedNotificationsShowAsRowsThatOpenTheirApp() {
		// Both packages get launcher activities, so a tapped row can resolve a launch intent for
		// its app.
		ShortcutTest.installTwoApps();
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		LockScreenAppActivity activity = controller.get();
		NotificationService service = Robolectric.setupService(NotificationService.class);
		service.onNotificationPosted(posted("com.example.mail", "Anna", "Lunch at one?"));
		service.onNotificationPosted(posted("com.example.maps", "Traffic", "Slow on the bridge"));
		// The local broadcasts are handled on the main looper, so it is drained before the list is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = activity.findViewById(R.id.notificationlist);
		// The adapter is expected to hold one row per notification, in the order they were posted.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Anna Lunch at one?", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(android.R.id.icon)).getDrawable()).getBitmap());
		assertEquals("Traffic Slow on the bridge", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(android.R.id.text1)).getText().toString());

		shadowOf(list).performItemClick(0);
		assertEquals("com.example.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		// Launching the app also finishes the lock screen.
		assertTrue(activity.isFinishing());

		// a closed lock screen gets no more rows; a row of an app with no launcher entry opens nothing
		controller.pause().stop().destroy();
		LockScreenAppActivity next = Robolectric.setupActivity(LockScreenAppActivity.class);
		// The android package has no launcher activity installed here, so its row has nothing to
		// open.
		service.onNotificationPosted(posted("android", "USB debugging", "connected"));
		shadowOf(Looper.getMainLooper()).idle();
		// The old list still has two rows, which shows the destroyed activity has stopped
		// receiving.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf((ListView) next.findViewById(R.id.notificationlist)).performItemClick(0);
		// The new lock screen stays open because no launch intent was found.
		assertFalse(next.isFinishing());
	}
}
