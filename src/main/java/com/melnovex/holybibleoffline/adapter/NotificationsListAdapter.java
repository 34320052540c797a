/*
 * Binds a list of NotificationModel.UserDatum to RecyclerView rows: onCreateViewHolder inflates
 * notification_row and caches its two TextViews in the holder, and onBindViewHolder fills them for
 * the item at the given position.
 */
package com.melnovex.holybibleoffline.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.model.NotificationModel;

import java.util.List;

/**
 * RecyclerView adapter for notifications, one title and text per row.
 */
public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.NotificationViewHolder> {
    /**
     * Held by reference, not copied; after changing it, the caller must call a notify method so
     * the RecyclerView rebinds.
     */
    List<NotificationModel.UserDatum> notificationList;
    Context context;

    public NotificationsListAdapter(List<NotificationModel.UserDatum> notificationList, Context context) {
        this.notificationList = notificationList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationModel.UserDatum item = notificationList.get(position);
        holder.title.setText(item.getDharamGyanTitle());
        // The text is parsed as HTML, so its tags show as styling rather than as literal text.
        holder.text.setText(Html.fromHtml(item.getDharamGyanText()));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_row, viewGroup, false);
        return new NotificationViewHolder(v);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView text;

        public NotificationViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            text = view.findViewById(R.id.tv_text);
        }
    }
}
