/*
 * Lists the entries passed in through its arguments and opens a KandFragment for the one tapped.
 * The list arrives under the "data" key as a serialized List of EpicsModel.UserDatum. A tap passes
 * that item's chapters under "data" and its epic name under "kand_name", and
 * MainActivity.replaceFragment swaps in the new screen.
 */
package com.melnovex.holybibleoffline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.KandListAdapter;
import com.melnovex.holybibleoffline.model.EpicsModel;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.Serializable;
import java.util.List;

public class RamayanHindiFragment extends Fragment {

    ListView recList;
    List<EpicsModel.UserDatum> data;

    public RamayanHindiFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kand_layout, container, false);

        recList = view.findViewById(R.id.kand_list);

        Bundle bundle = getArguments();

        // The fragment needs arguments holding "data": without a bundle this line throws, and
        // without the key the adapter gets a null list.
        data = (List<EpicsModel.UserDatum>) bundle.getSerializable("data");

        recList.setAdapter(new KandListAdapter(getActivity(), data));

        recList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Bundle bundle = new Bundle();
                // The chapters list goes into the Bundle as Serializable, so the list object must
                // itself be serializable, such as an ArrayList, or this cast throws.
                bundle.putSerializable("data", (Serializable) data.get(position).getChapters());
                bundle.putString("kand_name", data.get(position).getEpicName());
                KandFragment fragment = new KandFragment();
                fragment.setArguments(bundle);
                //function calling
                ((MainActivity) getActivity()).replaceFragment(fragment);
            }
        });

        //show ad on the banner
        if (NetworkCheck.IsConnected(getActivity()))
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
