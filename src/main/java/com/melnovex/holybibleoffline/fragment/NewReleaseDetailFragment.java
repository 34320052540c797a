/*
 * Reads the list and index from its arguments, fills the name, HTML description and image, and
 * sets the activity title to the app name; the button hands the app's url to whatever handles
 * ACTION_VIEW.
 */
package com.melnovex.holybibleoffline.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.model.NewReleaseModel;

import java.util.List;

/**
 * Shows the new app at index "post" of the "array_list" argument; its button opens the app's url.
 */
public class NewReleaseDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_release_detail, container, false);

        List<NewReleaseModel.UserDatum> list = (List<NewReleaseModel.UserDatum>) getArguments().getSerializable("array_list");
        // An absent "post" reads as 0; an index past the end of the list throws
        // IndexOutOfBoundsException.
        final NewReleaseModel.UserDatum item = list.get(getArguments().getInt("post"));

        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getNrName());
        ((TextView) view.findViewById(R.id.tv_description)).setText(Html.fromHtml(item.getNrDescription()));
        Glide.with(getActivity())
                .load("http://" + item.getNrImageUrl())
                .error(R.drawable.logo)
                .into((ImageView) view.findViewById(R.id.img_app));

        // If no app can view the URL, startActivity throws ActivityNotFoundException.
        view.findViewById(R.id.btn_open).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getNrUrl()))));

        ((MainActivity) getActivity()).setCustomActionBarText(item.getNrName());

        return view;
    }
}
