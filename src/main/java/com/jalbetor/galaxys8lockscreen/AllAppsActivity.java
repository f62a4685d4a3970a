/*
 * Lists every activity the package manager reports for the launcher intent as a row with its label
 * and icon. On a tap it saves the picked app's icon, as Base64 PNG, and its package name under the
 * two preference keys given to the constructor, then starts LockScreenAppActivity and finishes.
 * The subclasses pass only other keys, so this one screen serves every shortcut slot. toBitmap and
 * toPng are also used by NotificationService to turn notification icons into bitmaps and PNG
 * bytes.
 */
package com.jalbetor.galaxys8lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalbetor.galaxys8lockscreen.notification.CustomListAdapter;
import com.jalbetor.galaxys8lockscreen.notification.Model;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the app of the lock screen's first shortcut: lists the launchable apps and
 * saves the picked one's icon and package. AllAppsActivity_Two … _Five pick for the
 * other shortcuts and differ only in the preference keys they hand in.
 */
public class AllAppsActivity extends Activity {
	private final String imageKey, packageKey;
	/**
	 * Kept as a field so the click handler can map a tapped row position back to its ResolveInfo;
	 * rows are built in the same order, so position i in the list is apps.get(i).
	 */
	private List<ResolveInfo> apps;

	public AllAppsActivity() {
		// The keys of the first shortcut slot.
		this("bitmapimage", "packagename");
	}

	protected AllAppsActivity(String imageKey, String packageKey) {
		this.imageKey = imageKey;
		this.packageKey = packageKey;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		apps = pm.queryIntentActivities(launcher, 0);
		ArrayList<Model> rows = new ArrayList<Model>();
		for (ResolveInfo app : apps) {
			Model row = new Model();
			row.setName(app.loadLabel(pm).toString());
			row.setImage(toBitmap(app.loadIcon(pm)));
			rows.add(row);
		}
		ListView list = new ListView(this);
		list.setAdapter(new CustomListAdapter(this, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// commit writes synchronously, so the lock screen started right after reads the
				// new shortcut; the icon is loaded again from the ResolveInfo, not taken from the
				// row's bitmap.
				getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAME, MODE_PRIVATE).edit()
						.putString(imageKey, Base64.encodeToString(toPng(apps.get(position).loadIcon(pm)), Base64.DEFAULT))
						.putString(packageKey, apps.get(position).activityInfo.packageName)
						.commit();
				startActivity(new Intent(AllAppsActivity.this, LockScreenAppActivity.class));
				finish();
			}
		});
		setContentView(list);
	}

	static Bitmap toBitmap(Drawable drawable) {
		// A drawable with no intrinsic size reports -1, and Bitmap.createBitmap rejects a zero or
		// negative side, so each side is clamped to at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	static byte[] toPng(Drawable drawable) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on it.
		toBitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}
}
