/*
 * Reuses the AllAppsActivity picker, storing under the third slot's own keys.
 */
package com.jalbetor.galaxys8lockscreen;

/** Picks the app of the lock screen's shortcut three. */
public class AllAppsActivity_Three extends AllAppsActivity {

	public AllAppsActivity_Three() {
		super("bitmapimagethree", "packagenamethree");
	}
}
