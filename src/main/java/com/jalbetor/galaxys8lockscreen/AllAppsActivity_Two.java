/*
 * Reuses the AllAppsActivity picker, storing under the second slot's own keys.
 */
package com.jalbetor.galaxys8lockscreen;

/** Picks the app of the lock screen's shortcut two. */
public class AllAppsActivity_Two extends AllAppsActivity {

	public AllAppsActivity_Two() {
		super("bitmapimagetwo", "packagenametwo");
	}
}
