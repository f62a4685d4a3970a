/*
 * A plain holder with no logic: a name shown as the row's text, a bitmap as its icon, and a
 * package name; any field left unset stays null.
 */
package com.jalbetor.galaxys8lockscreen.notification;

import android.graphics.Bitmap;

/** One row of the lock screen's notification list: its text, icon and the app that posted it. */
public class Model {
	private String name;
	private Bitmap image;
	private String packageName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
