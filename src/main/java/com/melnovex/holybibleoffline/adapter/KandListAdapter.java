/*
 * BaseAdapter that writes the epic name of each EpicsModel.UserDatum into a menu_item_row layout,
 * with getItem returning the datum at a position.
 */
package com.melnovex.holybibleoffline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.model.EpicsModel;

import java.util.List;

public class KandListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<EpicsModel.UserDatum> arrayList;

    /**
     * The list reference is kept rather than copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public KandListAdapter(Context context,
                              List<EpicsModel.UserDatum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public EpicsModel.UserDatum getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        // A new row is inflated on every call; img_logo keeps the layout's default image.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent with attachToRoot false applies the row's XML layout params
        // without adding the row to the list.
        View itemView = inflater.inflate(R.layout.menu_item_row, parent, false);

        TextView txtTitle = itemView.findViewById(R.id.row_menu);
        txtTitle.setText(arrayList.get(position).getEpicName());

        return itemView;
    }


}
