/*
 * Reuses the AllAppsActivity picker, storing under the fifth slot's own keys.
 */
package com.jalbetor.galaxys8lockscreen;

/** Picks the app of the lock screen's shortcut five. */
public class AllAppsActivity_Five extends AllAppsActivity {

	public AllAppsActivity_Five() {
		super("bitmapimagefive", "packagenamefive");
	}
}
