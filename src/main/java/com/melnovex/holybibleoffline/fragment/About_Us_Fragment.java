/*
 * Shows the static about screen from its layout. It also loads a banner ad into the layout's ad
 * view when the device has a connection.
 */
package com.melnovex.holybibleoffline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

public class About_Us_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.about_fragment,container,false);
        // Without a connection the ad view is left empty and the rest of the screen still shows.
        if (NetworkCheck.IsConnected(getActivity())){

            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView),getActivity());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
