package com.jalbetor.galaxys8lockscreen;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	@Test
	public void opensWithTheTimeAndDate() {
		LockScreenAppActivity activity = Robolectric.setupActivity(LockScreenAppActivity.class);
		Date now = new Date();
		assertEquals(new SimpleDateFormat("HH\nmm").format(now),
				((TextView) activity.findViewById(R.id.clock)).getText().toString());
		assertEquals(new SimpleDateFormat("E, d MMM, yyyy").format(now),
				((TextView) activity.findViewById(R.id.calendar)).getText().toString());
	}
}
