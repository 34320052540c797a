/*
 * ArrayAdapter that shows each string of the given array as a sidebar row, keeping the array for
 * direct lookup in getView.
 */
package com.melnovex.holybibleoffline.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnovex.holybibleoffline.R;

public class CustomListSideBar extends ArrayAdapter<String> {
	   private final Activity context;
	   private final String[] web;
	
	   
	public CustomListSideBar(Activity context,
			String[] web) {
		super(context, R.layout.rowsidebar, web);
		this.context = context;
		this.web = web;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on each call; with a null parent, the root's layout_* attributes
		// from XML are ignored.
		View rowView= inflater.inflate(R.layout.rowsidebar, null, true);
		TextView txtTitle = rowView.findViewById(R.id.txt);

		txtTitle.setText(web[position]);


		return rowView;
	}
}
