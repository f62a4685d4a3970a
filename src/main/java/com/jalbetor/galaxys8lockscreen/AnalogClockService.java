/*
 * Does no work of its own; onBind returns null, so it can be started but not bound.
 */
package com.jalbetor.galaxys8lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the lock screen starts beside its analog clock; a plain started service. */
public class AnalogClockService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
