/*
 * Backs a grid of wallpapers: each cell inflates wallpaper_item once and is then reused through
 * convertView, and getView has Glide load the item's image into it, falling back to the local
 * wallpaper drawable when the load fails.
 */
package com.melnovex.holybibleoffline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnovex.holybibleoffline.App;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.model.WallpaperModel;

import java.util.List;

/**
 * Grid cells, each showing its wallpaper's image from App.UPLOADS_URL.
 */
public class WallpaperAdapter extends BaseAdapter {
    Context context;
    List<WallpaperModel.UserDatum> arrayList;

    public WallpaperAdapter(Context context, List<WallpaperModel.UserDatum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public WallpaperModel.UserDatum getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.img_wallpaper);
        // The URL is UPLOADS_URL, a slash and the file name, so an image "a.jpg" loads from
        // UPLOADS_URL + "/a.jpg". Glide cancels any earlier load into a reused ImageView, so a
        // recycled cell doesn't end up with a stale image.
        Glide.with(context)
                .load(App.UPLOADS_URL + "/" + arrayList.get(position).getWallpaperImage())
                .error(R.drawable.wallpaper)
                .into(image);
        return convertView;
    }
}
