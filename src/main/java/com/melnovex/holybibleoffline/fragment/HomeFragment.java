/*
 * Main menu screen with four fixed groups in an expandable list. Clicking a group opens the
 * matching fragment through MainActivity.replaceFragment. The banner card opens ShowUrlFragment
 * with a url and a name. The audio group first shows an interstitial when online and asks for
 * storage permissions, and onRequestPermissionsResult then opens that screen once the grant
 * arrives. ApiGetEpics fetches section data, caches it and opens RamayanHindiFragment with it.
 */
package com.melnovex.holybibleoffline.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.MenuExpandableAdapter;
import com.melnovex.holybibleoffline.model.EpicsModel;
import com.melnovex.holybibleoffline.model.EpisodeModel;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import com.melnovex.holybibleoffline.retrofit.ApiClient;
import com.melnovex.holybibleoffline.retrofit.ApiInterface;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * The order sets the group positions that onGroupClick matches, 0 through 3.
     */
    String[] menuItems = {
            "Read Holy Bible  ","Audio Bible And Music ","Wallpaper","New Apps"
    };
    ExpandableListView menu_main_list;
    /**
     * Stays empty here, so the adapter gets no child rows.
     */
    List<EpisodeModel.UserDatum> arraylist;
    Ramayan_Preference preference;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.menu_activity,container,false);
        arraylist=new ArrayList<EpisodeModel.UserDatum>();
        menu_main_list=view.findViewById(R.id.menu_list);
        preference=new Ramayan_Preference(getActivity());
         MenuExpandableAdapter adapter=new MenuExpandableAdapter(getActivity(),menuItems,arraylist);
        menu_main_list.setAdapter(adapter);
        // ShowUrlFragment receives its page through the "url" and "name" bundle keys.
        view.findViewById(R.id.card_banner).setOnClickListener(v->{
            Bundle bundle = new Bundle();
                bundle.putString("url","https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
                bundle.putString("name","GameZop");
                ShowUrlFragment urfragment=new ShowUrlFragment();
                urfragment.setArguments(bundle);
                ((MainActivity)getActivity()).replaceFragment(urfragment);

        });
        menu_main_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the matched groups open a screen instead
                // of expanding.
                if (groupPosition==0){

                    WebViewFragment webViewFragment=new WebViewFragment();
                    ((MainActivity)getActivity()).replaceFragment(webViewFragment);
                    return true;
                }

                else if (groupPosition==1){

                    if (NetworkCheck.IsConnected(getActivity())){
                        CustomActionbar.showInterestialAds(getActivity());
                    }

                     // Both checks must fail before permission is requested. If either read or
                     // write is already granted, the audio list opens directly.
                     if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                         // 101 is the request code that onRequestPermissionsResult matches.
                         ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                     }else {

                        BhajanFragment bhajanFragment = new BhajanFragment();
                        ((MainActivity) getActivity()).replaceFragment(bhajanFragment);
                     }
                    return true;
                }else if (groupPosition==2) {

                    WallpaperFragment wallpaperFragment = new WallpaperFragment();
                    ((MainActivity) getActivity()).replaceFragment(wallpaperFragment);
                    return true;

                }else if (groupPosition==3) {

                    NewReleaseFragment newReleaseFragment = new NewReleaseFragment();
                    ((MainActivity) getActivity()).replaceFragment(newReleaseFragment);
                    return true;

                }
                else {
                    // Any other position returns false, which leaves the list's default expand and
                    // collapse handling in place.
                    return false;
                }

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Same untyped Gson helper as BhajanFragment's, and callers cast the result.
     */
    public static Object fromJson(String jsonString, Type type){

        return new Gson().fromJson(jsonString, type);

    }

    void ApiGetEpics() {

        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);
        // The app id comes from a string resource, and the second argument is always "1".
        Call<EpicsModel> call = ai.getEpicsData(getString(R.string.app_id), "1");
        call.enqueue(new Callback<EpicsModel>() {
            @Override
            public void onResponse(Call<EpicsModel> call, Response<EpicsModel> response) {

                EpicsModel epicsModel = response.body();
                // A reply that comes after the screen was left has no activity to show it in.
                if (!isAdded()) {
                    pDialog.dismiss();
                    return;
                }
                // An HTTP error status gives no body, and a reply without data has nothing to read.
                if (epicsModel == null || epicsModel.getData() == null) {
                    // Sends empty or error replies to onFailure, which logs them as "HTTP" plus
                    // the status code and closes the dialog.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                if (epicsModel.getData().getResultCode().equalsIgnoreCase("1"))
                {
                    // A caching failure is only logged. Navigation still goes ahead using the data
                    // from the reply.
                    try {
                        preference.saveRamayanText(new Gson().toJson(epicsModel.getData().getUserData()));
                    }catch (Exception e){
                        Log.e("message",e.getLocalizedMessage());
                    }
                    Bundle bundle=new Bundle();
                    // The cast requires the user data list to be a Serializable implementation for
                    // the bundle.
                    bundle.putSerializable("data", (Serializable) epicsModel.getData().getUserData());
                    RamayanHindiFragment ramayanHindiFragment=new RamayanHindiFragment();
                    ramayanHindiFragment.setArguments(bundle);
                    ((MainActivity)getActivity()).replaceFragment(ramayanHindiFragment);
                }else {
                    Toast.makeText(getActivity(),""+epicsModel.getData().getMessage(),Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<EpicsModel> call, Throwable t) {
                Log.e("",t.toString());
                pDialog.dismiss();

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        if (requestCode == 101) {
            // Only the first result is checked, and it belongs to READ_EXTERNAL_STORAGE, the first
            // permission requested. A cancelled request gives an empty array, and then nothing
            // opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BhajanFragment bhajanFragment = new BhajanFragment();
                ((MainActivity) getActivity()).replaceFragment(bhajanFragment);
            }

        }
    }
}
