/*
 * RecyclerView adapter that binds each new-release item's name, a shortened HTML description and a
 * Glide-loaded thumbnail. Tapping a card opens NewReleaseDetailFragment through MainActivity,
 * passing the whole list and the tapped position. Row views are looked up once per holder and
 * reused across binds.
 */
package com.melnovex.holybibleoffline.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.fragment.NewReleaseDetailFragment;
import com.melnovex.holybibleoffline.model.NewReleaseModel;

import java.io.Serializable;
import java.util.List;

public class NewReleaseAdapter extends RecyclerView.Adapter<NewReleaseAdapter.EventsViewHolder> {
    List<NewReleaseModel.UserDatum> eventsList;
    Context context;

    public NewReleaseAdapter(List<NewReleaseModel.UserDatum> eventsList, Context context) {
        this.eventsList = eventsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return eventsList.size();
    }

    @Override
    public void onBindViewHolder(EventsViewHolder holder, final int position) {
        final NewReleaseModel.UserDatum item = eventsList.get(position);
        holder.title.setText( item.getNrName());
        // Descriptions of 100 characters or more are cut to the first 100 plus "...", so a
        // 150-character text shows 103 characters before HTML parsing, and one of exactly 100
        // still gets "..." appended. Shorter descriptions are shown whole.
        if(item.getNrDescription().length() >= 100)
        holder.description.setText(Html.fromHtml( item.getNrDescription().substring(0,100)+"..."));
        else
        holder.description.setText(Html.fromHtml( item.getNrDescription()));

        Glide
                .with(context)
                .load("http://"+item.getNrImageUrl())
                .override(60,60)
                .error(R.drawable.logo)
                .skipMemoryCache(true)
                .into(holder.thumbnail);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new NewReleaseDetailFragment();
                Bundle bundle = new Bundle();
                // The cast to Serializable requires the List passed to the constructor to be
                // serializable, such as an ArrayList. The position sent is the one captured at
                // this bind.
                bundle.putSerializable("array_list", (Serializable) eventsList);
                bundle.putInt("post",position);
                fragment.setArguments(bundle);
                ((MainActivity) context).replaceFragment(fragment);
            }
        });


    }

    @Override
    public EventsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.new_release_list_row, viewGroup, false);
        return new EventsViewHolder(v);

    }

    class EventsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        /**
         * These field initialisers run after super(view) has set itemView, so they can look views
         * up in it.
         */
        TextView title = itemView.findViewById(R.id.tv_title);
        TextView description = itemView.findViewById(R.id.tv_desc);
        CardView card;

        public EventsViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card_view);
            thumbnail = view.findViewById(R.id.imgThumb1);
        }
    }


}
