/*
 * Builds LockScreenAppActivity under Robolectric and checks what it shows and does for the
 * settings in its shared preferences file. The checks cover the time and date formats, the torch
 * and its sounds, the unlock and click sounds, the clock tick and next-alarm text, the battery
 * percent, the status-bar overlay and the permission request, the home-key dialog, and the
 * wallpaper, clock, colour and font options. Each case writes preferences before building a fresh
 * activity, because the activity reads them when it is created. Helpers reach private fields by
 * reflection to see which sounds played and which flash mode the camera is in.
 */
package com.jalbetor.galaxys8lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The lock screen as it opens: its clock, date, battery, alarm, options, sounds, torch, overlays. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE; this is the same file the activity reads, so edits here set its
	 * options.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, 0);

	private static String text(LockScreenAppActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reaches the activity's private mSoundManager and then its mSoundPool field; renaming either
	 * field breaks every sound assertion.
	 */
	private static ShadowSoundPool sounds(LockScreenAppActivity activity) {
		return shadowOf((android.media.SoundPool) ReflectionHelpers.getField(
				ReflectionHelpers.getField(activity, "mSoundManager"), "mSoundPool"));
	}

	/**
	 * Waits just past one second so the clock thread has posted a tick, then runs it on the main
	 * looper.
	 */
	private static void tick() throws InterruptedException {
		Thread.sleep(1100); // the clock thread ticks each second
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheTimeAndDate() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		Date now = new Date();
		// By default the clock shows 24-hour hours over minutes on two lines.
		assertEquals(new SimpleDateFormat("HH\nmm").format(now), text(activity, R.id.clock));
		assertEquals(new SimpleDateFormat("E, d MMM, yyyy").format(now), text(activity, R.id.calendar));
	}

	@Test
	public void torchTurnsTheFlashOnAndOffWithItsSounds() {
		// A camera feature is declared before the activity is built, so the torch has a flash to
		// drive.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		View torch = activity.findViewById(R.id.torchtoggle);
		assertEquals(View.VISIBLE, torch.getVisibility());
		torch.performClick();
		// The activity's private camera field is read to see the flash mode each click sets.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.light_switch_on));
		torch.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.light_switch_off));

		// pref_torchsound set to true is expected to silence the torch's switch sounds.
		prefs.edit().putBoolean("pref_torchsound", true).commit();
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		activity.findViewById(R.id.torchtoggle).performClick();
		assertFalse(sounds(activity).wasResourcePlayed(R.raw.light_switch_on));

		// pref_torch set to true is expected to hide the torch button entirely.
		prefs.edit().putBoolean("pref_torch", true).commit();
		assertEquals(View.GONE, Robolectric.setupActivity(LockScreenAppActivity.class)
				.findViewById(R.id.torchtoggle).getVisibility());
	}

	@Test
	public void unlockAndClickSoundsPlayUnlessSilenced() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		// A slide of 10000 pixels is far longer than any bar, so it unlocks whatever the bar's
		// width.
		UnlockTest.slide(activity.findViewById(R.id.unlock), 10000);
		activity.findViewById(R.id.calendar).performClick();
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.dewdrops));
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.selection));

		// With both set to true, neither the unlock sound nor the click sound is expected to play.
		prefs.edit().putBoolean("pref_unlocksound", true).putBoolean("pref_sound", true).commit();
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		UnlockTest.slide(activity.findViewById(R.id.unlock), 10000);
		activity.findViewById(R.id.calendar).performClick();
		assertFalse(sounds(activity).wasResourcePlayed(R.raw.dewdrops));
		assertFalse(sounds(activity).wasResourcePlayed(R.raw.selection));
	}

	@Test
	public void clockTicksAndShowsTheNextAlarm() throws InterruptedException {
		// pref_hr set to true switches the clock to the 12-hour hh form checked below.
		prefs.edit().putBoolean("pref_hr", true).commit();
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		LockScreenAppActivity activity = controller.get();
		((TextView) activity.findViewById(R.id.clock)).setText("");
		activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new SimpleDateFormat("hh\nmm").format(new Date()), text(activity, R.id.clock));
		tick();
		// On each tick the second hand is expected to carry a RotateAnimation.
		assertTrue(activity.findViewById(R.id.imgsecond).getAnimation() instanceof RotateAnimation);
		// With no next alarm in the system settings, the text reads ALARM OFF.
		assertEquals("ALARM OFF", text(activity, R.id.alarmtext));
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 7:00");
		tick();
		// The stored alarm is shown upper-cased, after a leading space.
		assertEquals(" MON 7:00", text(activity, R.id.alarmtext));
		// After destroy, later alarm changes must not reach the old activity, so its text stays at
		// MON 7:00.
		controller.pause().stop().destroy(); // its clock stops
		tick();
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Tue 8:00");
		tick();
		assertEquals(" MON 7:00", text(activity, R.id.alarmtext));

		// pref_alarm set to false hides both the alarm text and its icon.
		prefs.edit().putBoolean("pref_alarm", false).commit();
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.alarmtext).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.alarmclockicon).getVisibility());
	}

	@Test
	public void batteryShowsItsPercent() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
		shadowOf(Looper.getMainLooper()).idle();
		// A level of 45 on a scale of 100 shows as 45%.
		assertEquals("45%", text(activity, R.id.textViewBatteryInfo));
	}

	private View statusBarOverlay() {
		// Searches the windows added through the window manager for the interceptor view; null
		// means no status-bar overlay is up.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (view instanceof StatusBarTouchInterceptor) {
				return view;
			}
		}
		return null;
	}

	@Test
	public void statusBarIsCoveredWithTheOverlayPermission() {
		// With overlay permission granted before creation, the activity is expected to add the
		// interceptor at once.
		ShadowSettings.setCanDrawOverlays(true);
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		View overlay = statusBarOverlay();
		// The overlay must consume a touch, which is what keeps the status bar from being pulled
		// down.
		assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		controller.pause().stop().destroy();
		// Destroying the activity must also remove the overlay window.
		assertEquals(null, statusBarOverlay());
	}

	@Test
	public void overlayPermissionIsAskedForWithoutIt() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		// Without the permission, a toast asks for it and the overlay settings screen is started
		// for a result.
		assertEquals("Please give my app this permission!", ShadowToast.getTextOfLatestToast());
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
		assertEquals(null, statusBarOverlay());
		ShadowSettings.setCanDrawOverlays(true);
		// Once the permission is granted, the result callback alone must add the overlay, without
		// the activity being recreated.
		shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_OK, null);
		assertNotNull(statusBarOverlay());
	}

	@Test
	public void homeKeyOverlayIsUpWhileShownAndLeavingBringsItBack() {
		ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		// The home-key overlay dialog must be showing as soon as the activity is up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// userLeaving delivers onUserLeaveHint, which must start the lock screen again.
		controller.userLeaving();
		assertEquals(LockScreenAppActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();
		// Destroying the activity must dismiss the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void optionsChangeWallpaperClockColoursAndFont() {
		// Wallpaper, pref_sc, clock and calendar colours and switchfont are all set together and
		// checked on one build.
		prefs.edit().putString("background_settings", "Wallpaper Five").putBoolean("pref_sc", true)
				.putString("clock_color", "Red").putString("calendar_color", "Blue").putBoolean("switchfont", true).commit();
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		assertEquals(R.drawable.galaxyseightwallpapers_five,
				shadowOf(activity.findViewById(R.id.bgimageview).getBackground()).getCreatedFromResId());
		// pref_sc swaps the digital clock layout for clock1.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.clock1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.digitalclock_layout).getVisibility());
		TextView clock = activity.findViewById(R.id.clock);
		assertEquals(Color.RED, clock.getCurrentTextColor());
		assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.calendar)).getCurrentTextColor());
		// switchfont set to true picks the Clock2017R font; the second build, with it false,
		// expects Clock2017L.
		assertTrue(shadowOf(clock.getTypeface()).getFontDescription().getFamilyName().endsWith("Clock2017R.ttf"));

		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		// A blank 6x4 PNG stored in the gallery preferences is enough for the activity to decode a
		// background.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
		app.getSharedPreferences(LockScreenAppActivity.GALLERY_PREFS_NAME, 0).edit()
				.putString("image_data", Base64.encodeToString(picture.toByteArray(), Base64.DEFAULT)).commit();
		// check_gallery set to true is expected to show the stored picture as the image view's
		// content and leave no background drawable.
		prefs.edit().putBoolean("check_gallery", true).putBoolean("switchfont", false).commit();
		activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		ImageView background = activity.findViewById(R.id.bgimageview);
		assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
		assertEquals(null, background.getBackground());
		assertTrue(shadowOf(((TextView) activity.findViewById(R.id.clock)).getTypeface())
				.getFontDescription().getFamilyName().endsWith("Clock2017L.ttf"));
	}
}
