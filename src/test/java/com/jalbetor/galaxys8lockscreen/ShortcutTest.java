/*
 * Covers the five shortcut slots. The shortcut bar shows only when pref_shortcutbar is set, and an
 * empty slot opens the picker with the same index. A pick stores a PNG icon and a package name
 * under that slot's keys; the slot then shows that icon and launches the app, followed by the
 * passcode pad. A long press removes both keys and brings back the placeholder icon.
 */
package com.jalbetor.galaxys8lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** App shortcuts 1–5 and their pickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortcutTest {
	/**
	 * ICONS and PICKERS are paired by index: the slot at index i opens PICKERS[i].
	 */
	static final int[] ICONS = { R.id.shortcuticonone, R.id.shortcuticontwo, R.id.shortcuticonthree,
			R.id.shortcuticonfour, R.id.shortcuticonfive };
	private static final Class<?>[] PICKERS = { AllAppsActivity.class, AllAppsActivity_Two.class,
			AllAppsActivity_Three.class, AllAppsActivity_Four.class, AllAppsActivity_Five.class };
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, 0);

	@Before
	public void setUp() {
		installTwoApps();
	}

	/**
	 * Registers com.example.mail and com.example.maps with a launcher intent filter, so pickers
	 * list them and launch intents resolve; NotificationTest reuses it.
	 */
	static void installTwoApps() {
		Application app = RuntimeEnvironment.getApplication();
		for (String pkg : new String[] { "com.example.mail", "com.example.maps" }) {
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		}
	}

	private boolean showsPlaceholder(ImageView icon) {
		// Compares constant states, because the image view holds its own drawable object loaded
		// from the same resource.
		return icon.getDrawable().getConstantState().equals(app.getDrawable(R.drawable.appshortcut).getConstantState());
	}

	@Test
	public void shortcutBarFollowsItsSetting() {
		assertEquals(View.GONE, Robolectric.setupActivity(LockScreenAppActivity.class)
				.findViewById(R.id.appshortcutlayout).getVisibility());
		prefs.edit().putBoolean("pref_shortcutbar", true).commit();
		assertEquals(View.VISIBLE, Robolectric.setupActivity(LockScreenAppActivity.class)
				.findViewById(R.id.appshortcutlayout).getVisibility());
	}

	@Test
	public void emptyShortcutOpensItsPicker() {
		// A fresh activity is built each round, because opening a picker finishes the lock screen.
		for (int i = 0; i < ICONS.length; i++) {
			LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
			activity.findViewById(ICONS[i]).performClick();
			assertEquals(PICKERS[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void pickedAppShowsOnItsShortcutAndLaunches() {
		AllAppsActivity picker = Robolectric.setupActivity(AllAppsActivity_Two.class);
		ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(list.getAdapter().getCount() >= 2);
		// Labels come from the package manager, so the mail row is found by its text instead of
		// being assumed to sit at a fixed position.
		int mail = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView label = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
			if (label.getText().toString().contains("mail")) {
				mail = i;
			}
		}
		shadowOf(list).performItemClick(mail);
		assertEquals("com.example.mail", prefs.getString("packagenametwo", null));
		// The stored icon is read back from the second slot's key, which AllAppsActivity_Two
		// passes in.
		byte[] png = Base64.decode(prefs.getString("bitmapimagetwo", ""), Base64.DEFAULT);
		// A PNG file starts with one signature byte followed by the letters PNG, so bytes 1 to 3
		// show the stored icon is PNG data.
		assertEquals("PNG", new String(png, 1, 3));
		assertEquals(LockScreenAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());

		// With a passcode set, launching a shortcut's app is expected to be followed, after a
		// delay, by LockAppActivity.
		UnlockTest.setPasscode("1234");
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		ImageView icon = activity.findViewById(R.id.shortcuticontwo);
		// sameAs compares pixels, so the slot must show exactly the stored PNG.
		assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
		icon.performClick();
		assertEquals("com.example.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(activity.isFinishing());
		// Runs the main looper's delayed work for 500 ms, so the passcode pad has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(LockAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void longPressClearsAShortcut() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, png);
		prefs.edit().putString("bitmapimagethree", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
				.putString("packagenamethree", "com.example.maps").commit();
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		ImageView icon = activity.findViewById(R.id.shortcuticonthree);
		assertFalse(showsPlaceholder(icon));
		icon.performLongClick();
		assertTrue(showsPlaceholder(icon));
		// The long press must remove both keys, not just blank them.
		assertFalse(prefs.contains("bitmapimagethree") || prefs.contains("packagenamethree"));
		// The cleared slot then acts as empty and opens its own picker.
		icon.performClick();
		assertEquals(AllAppsActivity_Three.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
