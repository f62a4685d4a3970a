/*
 * Reuses the platform's activity_list_item row: ArrayAdapter inflates or recycles it and fills
 * text1 from toString. getView then overwrites text1 with the model's name and the icon view with
 * the model's bitmap.
 */
package com.jalbetor.galaxys8lockscreen.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows each Model as a row with its icon and text. */
public class CustomListAdapter extends ArrayAdapter<Model> {

	public CustomListAdapter(Context context, ArrayList<Model> models) {
		// ArrayAdapter requires the view with the given id to be a TextView inside the layout;
		// getView relies on that same text1.
		super(context, android.R.layout.activity_list_item, android.R.id.text1, models);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		Model model = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(model.getName());
		((ImageView) row.findViewById(android.R.id.icon)).setImageBitmap(model.getImage());
		return row;
	}
}
