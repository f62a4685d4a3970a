/*
 * Drives the lock screen activity under Robolectric through each way it can be left: the unlock
 * bar, background swipes, the passcode pad, the clear button, the dialpad bar, the camera button,
 * the date and clock views, and a phone call. Static helpers store a passcode in the app's shared
 * preferences and synthesize touches and clicks, and several are package-visible for use by other
 * tests. Each test writes its preferences before building an activity, then checks isFinishing and
 * the intents or broadcasts the Robolectric shadows recorded. With a passcode stored, an opened
 * app is followed by a started LockAppActivity, which the same pad helpers then drive.
 */
package com.jalbetor.galaxys8lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The ways out of the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
	/**
	 * The shared Robolectric application, whose shadow records started activities and broadcasts,
	 * and which supplies the shadowed vibrator and telephony services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Uses commit, which writes synchronously, so an activity built right after sees the values.
	 * Mode 0 is Context.MODE_PRIVATE, and the passcode is stored as a plain string under password.
	 */
	static void setPasscode(String passcode) {
		RuntimeEnvironment.getApplication().getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, 0).edit()
				.putBoolean("showSetupScreen", false).putString("password", passcode).commit();
	}

	/**
	 * Builds one MotionEvent with downTime 0, the current uptime as event time and metaState 0,
	 * and hands it straight to the view.
	 */
	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/**
	 * Down at (10,10), a move halfway and an up at 10 + distance, all on one row, so only
	 * horizontal travel varies; distance 300 moves to 160 and ends at 310.
	 */
	static void slide(View bar, float distance) {
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		touch(bar, MotionEvent.ACTION_MOVE, 10 + distance / 2, 10);
		touch(bar, MotionEvent.ACTION_UP, 10 + distance, 10);
	}

	/**
	 * Takes a Dialog or an Activity, so the pad helpers work on both; any other object throws
	 * ClassCastException.
	 */
	private static View find(Object window, int id) {
		return window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id);
	}

	/**
	 * Clicks the ids in order, so press(pad, one, two) types "12"; an id absent from the window
	 * gives null and a NullPointerException.
	 */
	static void press(Object window, int... ids) {
		for (int id : ids) {
			find(window, id).performClick();
		}
	}

	/** A wrong code on a pad (the lock screen's dialog or LockAppActivity) shows as asterisks, then shakes, vibrates, clears and says so. */
	private void wrongCodeIsRefused(Object pad) {
		// Three fives are one short of the four-digit passcode the callers store, so they stay
		// masked in the field; the fourth five completes a wrong code and triggers the refusal.
		EditText pass = (EditText) find(pad, R.id.pass);
		press(pad, R.id.five, R.id.five, R.id.five);
		assertEquals("***", pass.getTransformationMethod().getTransformation(pass.getText(), pass).toString());
		press(pad, R.id.five);
		assertEquals("", pass.getText().toString());
		assertEquals("Passcode is wrong ! Try again.", ((TextView) find(pad, R.id.passcodetext)).getText().toString());
		// The shake is checked only as some animation attached to unlocklayout, and the vibration
		// as the 500 ms the shadow vibrator last received.
		assertTrue(find(pad, R.id.unlocklayout).getAnimation() != null);
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	/**
	 * Pops the next started activity from the shadow's queue, so each call consumes one intent; if
	 * nothing was started it throws NullPointerException.
	 */
	private String nextAction() {
		return shadowOf(app).getNextStartedActivity().getAction();
	}

	private Intent askedForThePasscode() {
		// Advances the main looper clock by 500 ms so that a delayed start of LockAppActivity
		// runs; callers may build that activity from the returned intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent ask = shadowOf(app).getNextStartedActivity();
		assertEquals(LockAppActivity.class.getName(), ask.getComponent().getClassName());
		return ask;
	}

	private static void pressCamera(LockScreenAppActivity activity) {
		// The camera button is reached as the last child of the row that holds the unlock bar.
		ViewGroup bottomRow = (ViewGroup) activity.findViewById(R.id.unlock).getParent();
		bottomRow.getChildAt(bottomRow.getChildCount() - 1).performClick();
	}

	@Test
	public void slidingTheBarUnlocksAPhoneWithoutCamera() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		View unlock = activity.findViewById(R.id.unlock);
		assertEquals(View.VISIBLE, unlock.getVisibility());
		// A slide of a third of the bar's width must not unlock, while a full-width slide must.
		slide(unlock, unlock.getWidth() / 3f);
		assertFalse(activity.isFinishing());
		slide(unlock, unlock.getWidth());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipingTheBackgroundUnlocksInEachDirection() {
		// With pref_stu set, the bar is gone and swipetext shows; each end point lies 200 px
		// right, left, up or down of the start at (300,300), and a fresh activity is built per
		// direction because each swipe finishes the one before.
		app.getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, 0).edit().putBoolean("pref_stu", true).commit();
		float[][] ends = { { 500, 300 }, { 100, 300 }, { 300, 100 }, { 300, 500 } };
		for (float[] end : ends) {
			LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
			assertEquals(View.GONE, activity.findViewById(R.id.unlock).getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.swipetext).getVisibility());
			View background = activity.findViewById(R.id.bgimageview);
			touch(background, MotionEvent.ACTION_DOWN, 300, 300);
			touch(background, MotionEvent.ACTION_UP, end[0], end[1]);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void passcodePadUnlocksOnlyWithTheRightCode() {
		setPasscode("1234");
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		// 10000 exceeds any bar width, so this is a full slide; with a passcode stored it shows
		// the pad dialog instead of finishing.
		slide(activity.findViewById(R.id.unlock), 10000);
		assertFalse(activity.isFinishing());
		Dialog pad = ShadowDialog.getLatestDialog();
		assertTrue(pad.isShowing());
		wrongCodeIsRefused(pad);
		assertFalse(activity.isFinishing());

		// The right digits after the refused attempt show that the field was cleared and the pad
		// still accepts input.
		press(pad, R.id.one, R.id.two, R.id.three, R.id.four);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clearButtonRestartsTheLockScreen() {
		setPasscode("1234");
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		// Opens the pad directly, without a slide.
		activity.unlockscreenDialog();
		Dialog pad = ShadowDialog.getLatestDialog();
		// One digit then clear dismisses the dialog, finishes the activity and starts a fresh
		// LockScreenAppActivity.
		press(pad, R.id.one, R.id.clear);
		assertFalse(pad.isShowing());
		assertTrue(activity.isFinishing());
		assertEquals(LockScreenAppActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dialpadBarShowsItsLabelAndOpensTheDialer() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		View dialpad = activity.findViewById(R.id.dialpad);
		View label = activity.findViewById(R.id.dialpad_text_label);
		// A press shows the label; a 2 px move and release hides it again without opening
		// anything.
		touch(dialpad, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(View.VISIBLE, label.getVisibility());
		touch(dialpad, MotionEvent.ACTION_UP, 12, 10);
		assertEquals(View.GONE, label.getVisibility());
		assertFalse(activity.isFinishing());
		slide(dialpad, dialpad.getWidth());
		assertEquals(Intent.ACTION_DIAL, nextAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraButtonSendsTheCameraKeyAndCloses() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		pressCamera(activity);
		// The first recorded broadcast must be the camera key event carried in EXTRA_KEY_EVENT.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.CAMERA_BUTTON", sent.getAction());
		assertEquals(KeyEvent.KEYCODE_CAMERA, ((KeyEvent) sent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dateAndClockOpenTheirSettings() throws InterruptedException {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		activity.findViewById(R.id.calendar).performClick();
		assertEquals(Settings.ACTION_DATE_SETTINGS, nextAction());
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		activity.findViewById(R.id.clock).performClick();
		assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextAction());

		// With pref_sc set, the analog clock is checked; its listener appears only after the clock
		// thread ticks, so the loop polls up to 100 times, about two seconds in all.
		app.getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, 0).edit().putBoolean("pref_sc", true).commit();
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		View analog = activity.findViewById(R.id.AnalogClock);
		for (int i = 0; i < 100 && !analog.hasOnClickListeners(); i++) {
			Thread.sleep(20); // the clock thread sets the listener on its first tick
			shadowOf(Looper.getMainLooper()).idle();
		}
		analog.performClick();
		assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withAPasscodeTheOpenedAppAsksForIt() {
		setPasscode("1234");
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		activity.findViewById(R.id.calendar).performClick();
		assertEquals(Settings.ACTION_DATE_SETTINGS, nextAction());
		// With a passcode, the date settings intent is followed by a LockAppActivity start;
		// building that activity from the same intent tests its own pad.
		Intent ask = askedForThePasscode();

		LockAppActivity lock = Robolectric.buildActivity(LockAppActivity.class, ask).setup().get();
		wrongCodeIsRefused(lock);
		assertFalse(lock.isFinishing());
		press(lock, R.id.one, R.id.two, R.id.three, R.id.four);
		assertTrue(lock.isFinishing());

		// the dialer, the camera and an empty shortcut's picker ask for it too
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		slide(activity.findViewById(R.id.dialpad), 10000);
		assertEquals(Intent.ACTION_DIAL, nextAction());
		askedForThePasscode();
		pressCamera(Robolectric.setupActivity(LockScreenAppActivity.class));
		askedForThePasscode();
		// On a fresh lock screen, each icon in ShortcutTest.ICONS opens a picker whose class name
		// contains AllAppsActivity, followed by the passcode request.
		for (int icon : ShortcutTest.ICONS) {
			Robolectric.setupActivity(LockScreenAppActivity.class).findViewById(icon).performClick();
			assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().contains("AllAppsActivity"));
			askedForThePasscode();
		}
	}

	@Test
	public void takingACallClosesUntilTheLockScreenIsGone() {
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Going offhook and idling the looper lets the phone state listener finish the activity;
		// after destroy the event flags must be back to LISTEN_NONE, so the listener was
		// unregistered.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}
}
