/*
 * Fills a grid of wallpapers from a JSON list cached in Ramayan_Preference, fetching it over the
 * network only when the cached string is empty. With no cache and no connection it shows a toast
 * and the grid stays empty. A reply with result code "1" is cached as JSON and shown through a
 * WallpaperAdapter, the same adapter the cached path builds, so later visits read the cache
 * instead of the server. The action bar title is fixed text, and the banner ad loads only when
 * NetworkCheck reports a connection.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.WallpaperAdapter;
import com.melnovex.holybibleoffline.model.WallpaperModel;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import com.melnovex.holybibleoffline.retrofit.ApiClient;
import com.melnovex.holybibleoffline.retrofit.ApiInterface;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends Fragment {

    GridView grid;
    /**
     * Assigned in onCreateView before any request starts; the network callback writes the fetched
     * list through it.
     */
    private Ramayan_Preference preference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        grid = view.findViewById(R.id.grid);

        // initializing our preference class for storing values globally.
        preference = new Ramayan_Preference(getActivity());

        // An empty string means nothing is cached yet; once a list is stored it is reused on every
        // visit with no refresh from the server.
        if (Ramayan_Preference.getRamayan_Wallpaper().equals("")) {

            if (NetworkCheck.IsConnected(getActivity()))
                ApiGetWallpaper();
            else
                Toast.makeText(getActivity(), getString(R.string.connection), Toast.LENGTH_SHORT).show();

        } else {

            //using gson for deserializing the stored data
            Type listType = new TypeToken<ArrayList<WallpaperModel.UserDatum>>() {
            }.getType();

            // The TypeToken keeps WallpaperModel.UserDatum as the element class, so the cast
            // matches the list that saveRamayanWalllpaper stored earlier.
            ArrayList<WallpaperModel.UserDatum> wallpapers = (ArrayList<WallpaperModel.UserDatum>) fromJson(Ramayan_Preference.getRamayan_Wallpaper(), listType);

            WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), wallpapers);
            grid.setAdapter(adapter);
        }

        //insert the heading into actionbar
        ((MainActivity) getActivity()).setCustomActionBarText("Lord Jesus Wallpaper");

        //show ad on the banner
        if (NetworkCheck.IsConnected(getActivity()))
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());

        return view;
    }

    /**
     * Fetches the wallpaper list asynchronously, passing a fixed app id and "1", while an
     * indeterminate progress dialog blocks the screen until a callback dismisses it.
     */
    void ApiGetWallpaper() {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);

        Call<WallpaperModel> call = apiService.getWallpaper("YOUR_APP_ID", "1");
        call.enqueue(new Callback<WallpaperModel>() {
            @Override
            public void onResponse(Call<WallpaperModel> call, Response<WallpaperModel> response) {

                WallpaperModel model = response.body();
                // A reply that comes after the screen was left has no activity to show it in.
                if (!isAdded()) {
                    pDialog.dismiss();
                    return;
                }
                // An HTTP error status gives no body, and a reply without data has nothing to read.
                if (model == null || model.getData() == null) {
                    // Sends missing bodies down the failure path so the dialog still closes; for
                    // example, a 404 reply is logged as "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // Only result code "1", ignoring case, is treated as success; any other code shows
                // the server's message and leaves the grid untouched.
                if (model.getData().getResultCode().equalsIgnoreCase("1")) {

                    // Caching the raw user data list as JSON lets the next onCreateView skip the
                    // request and rebuild the grid from the stored copy.
                    preference.saveRamayanWalllpaper(new Gson().toJson(model.getData().getUserData()));

                    WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), model.getData().getUserData());
                    grid.setAdapter(adapter);

                } else {
                    // Prefixing with "" makes a null message appear as "null" rather than passing
                    // null on.
                    Toast.makeText(getActivity(), "" + model.getData().getMessage(), Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<WallpaperModel> call, Throwable t) {
                Log.e("", t.toString());
                pDialog.dismiss();
            }
        });
    }

    /*
     * DESERIALIZATION
     * json string to Object(List<Object>)
     * mJsonString - json
     * type - type of Class to be deserialized
     */
    public static Object fromJson(String mJsonString, Type type) {
        // Gson builds objects of the given Type, so passing a TypeToken's type yields a typed list
        // that the caller casts back.
        return new Gson().fromJson(mJsonString, type);
    }
}
