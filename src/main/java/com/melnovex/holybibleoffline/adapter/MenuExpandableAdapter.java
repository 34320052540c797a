/*
 * Expandable menu adapter in which each header string is a group, and the one
 * EpisodeModel.UserDatum list supplies the children of every group, so every expanded group shows
 * the same season rows. Group and child rows share the menu_item_row layout and reuse convertView
 * when one is passed in. Group rows also set an icon for positions 0 to 3.
 */
package com.melnovex.holybibleoffline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.model.EpisodeModel;

import java.util.List;

public class MenuExpandableAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private String[] _listDataHeader; // header titles
	// child rows, shared by every group
	private List<EpisodeModel.UserDatum> _listDataChild;

	public MenuExpandableAdapter(Context context, String[] headerTitles,List<EpisodeModel.UserDatum> listChildData) {
		this._context = context;
		this._listDataHeader = headerTitles;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// groupPosition is ignored: child n of any group is element n of the shared list.
		return _listDataChild.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final EpisodeModel.UserDatum childText = (EpisodeModel.UserDatum) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A view is inflated only when none is recycled; with no parent, the root's layout_*
			// attributes are dropped.
			convertView = infalInflater.inflate(R.layout.menu_item_row, null);
		}

		TextView txtListChild = convertView
				.findViewById(R.id.row_menu);
		txtListChild.setText(childText.getSeasonName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group reports the full list size, so an empty list gives every group zero
		// children.
		return this._listDataChild.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.menu_item_row, null);
		}

		//set name
		TextView lblListHeader = convertView
				.findViewById(R.id.row_menu);

		lblListHeader.setText(headerTitle);

		//set icon
		ImageView img_logo = convertView.findViewById(R.id.img_logo);
		// From position 4 on, img_logo is left untouched, so a recycled view keeps the icon it
		// last showed or the layout default.
		if(groupPosition == 0)
		{
			img_logo.setImageResource(R.drawable.book);
		}
		else if(groupPosition == 1)
		{
			img_logo.setImageResource(R.drawable.bhajan_icon);
		}
		else if(groupPosition == 2)
		{
			img_logo.setImageResource(R.drawable.wallpaper);
		}
		else if(groupPosition == 3)
		{
			img_logo.setImageResource(R.drawable.new_apps);
		}


		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child click listeners on the list fire.
		return true;
	}
}
