/*
 * Reuses the AllAppsActivity picker, storing under the fourth slot's own keys.
 */
package com.jalbetor.galaxys8lockscreen;

/** Picks the app of the lock screen's shortcut four. */
public class AllAppsActivity_Four extends AllAppsActivity {

	public AllAppsActivity_Four() {
		super("bitmapimagefour", "packagenamefour");
	}
}
