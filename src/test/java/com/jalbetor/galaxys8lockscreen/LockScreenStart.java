/*
 * Fills the lock screen's preferences from -Dpref. system properties, then declares a camera and
 * launches LockScreenAppActivity through the app's own launch intent. It sends a battery level of
 * 80 out of 100, prints the clock, date, battery and alarm texts, and writes the whole window to
 * target/lockscreen.png. Native graphics mode and a fixed 360x640 dp xhdpi screen make the
 * screenshot real pixels at a known size.
 */
package com.jalbetor.galaxys8lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the lock screen under Robolectric as the launcher would, prints what it shows
 * and saves a screenshot. Not part of the tests: run it with mvn test -Dtest=LockScreenStart
 * (settings as -Dpref.KEY=VALUE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenStart {

	@Test
	public void start() throws Exception {
		// settings given as -Dpref.KEY=VALUE (true and false are booleans)
		SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
		// -Dpref.pref_hr=true stores the boolean pref_hr as true, while -Dpref.clock_color=Red
		// stores the string Red; substring(5) drops the "pref." prefix.
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("pref.")) {
				String value = System.getProperty(name);
				if (value.equals("true") || value.equals("false")) {
					prefs.putBoolean(name.substring(5), Boolean.parseBoolean(value));
				} else {
					prefs.putString(name.substring(5), value);
				}
			}
		}
		// Committed before the activity is built, since it reads these values when it is created.
		prefs.commit();
		// a phone with a camera and flash
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		LockScreenAppActivity activity = Robolectric.buildActivity(LockScreenAppActivity.class, launch).setup().get();
		// the phone reports its battery
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		Thread.sleep(300); // the clock thread's first tick
		// Runs the battery broadcast and the clock update waiting on the main looper, so the texts
		// below are current.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.clock, R.id.calendar, R.id.textViewBatteryInfo, R.id.alarmtext }) {
			// The clock text holds a line break between hours and minutes; printing it with a
			// colon keeps each value on one line.
			System.out.println(((TextView) activity.findViewById(id)).getText().toString().replace('\n', ':'));
		}
		// The decor view holds the whole window, so the picture includes everything the activity
		// laid out.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/lockscreen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png);
	}
}
