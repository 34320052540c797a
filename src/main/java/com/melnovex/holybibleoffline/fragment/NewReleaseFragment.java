/*
 * onCreateView sets up the list and, only when a network is connected, starts the request and a
 * banner ad; offline, it just shows the connection toast. ApiGetNewRelease builds a client, shows
 * a progress dialog and enqueues the call; its callbacks run on the main thread. The dialog is
 * dismissed on success, on failure and when the screen is gone. A reply with result code "1" fills
 * the list through NewReleaseAdapter; any other code shows the server's message.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.NewReleaseAdapter;
import com.melnovex.holybibleoffline.model.NewReleaseModel;
import com.melnovex.holybibleoffline.retrofit.ApiClient;
import com.melnovex.holybibleoffline.retrofit.ApiInterface;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the new apps, fetched from the server on every opening.
 */
public class NewReleaseFragment extends Fragment {

    RecyclerView recList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_release_fragment, container, false);

        recList = view.findViewById(R.id.new_release_list);
        recList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Offline, no request is made and the list stays empty until the screen is opened again.
        if (NetworkCheck.IsConnected(getActivity())) {
            ApiGetNewRelease();
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());
        } else {
            Toast.makeText(getActivity(), getString(R.string.connection), Toast.LENGTH_SHORT).show();
        }

        ((MainActivity) getActivity()).setCustomActionBarText("New Apps");

        return view;
    }

    void ApiGetNewRelease() {

        // A new Retrofit is built for each call, so it uses whatever App.SERVER_URL holds at that
        // moment.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);

        Call<NewReleaseModel> call = apiService.getNewRelease("YOUR_APP_ID", "1");
        call.enqueue(new Callback<NewReleaseModel>() {
            @Override
            public void onResponse(Call<NewReleaseModel> call, Response<NewReleaseModel> response) {

                NewReleaseModel model = response.body();
                // A reply that comes after the screen was left has no activity to show it in.
                if (!isAdded()) {
                    pDialog.dismiss();
                    return;
                }
                // An HTTP error status gives no body, and a reply without data has nothing to read.
                if (model == null || model.getData() == null) {
                    // Routed through onFailure so that bad replies share its logging and
                    // dismissal: a 500 reply with no body logs "java.io.IOException: HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                if (model.getData().getResultCode().equalsIgnoreCase("1")) {
                    recList.setAdapter(new NewReleaseAdapter(model.getData().getUserData(), getActivity()));
                } else {
                    // String concatenation turns a null message into the text "null".
                    Toast.makeText(getActivity(), "" + model.getData().getMessage(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NewReleaseModel> call, Throwable t) {
                // Logged with an empty tag; the user is shown nothing on failure.
                Log.e("", t.toString());
                pDialog.dismiss();
            }
        });
    }
}
