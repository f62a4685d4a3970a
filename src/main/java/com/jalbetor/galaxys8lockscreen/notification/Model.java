package com.jalbetor.galaxys8lockscreen.notification;

import android.graphics.Bitmap;

/** One row of the lock screen's notification list: its text and icon. */
public class Model {
	private String name;
	private Bitmap image;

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
}
