/*
 * Shows a vertical list of notification entries, filled either from a JSON string kept in
 * Ramayan_Preference or, when that string is empty, from a network request. onCreateView checks
 * the stored string first; if it is empty and a connection exists it calls ApiGetDharmGyaan, and
 * if it is empty with no connection it shows a toast and leaves the list without an adapter. A
 * reply with result code "1" writes its user data back to the preference as JSON, so a later
 * onCreateView finds a non-empty string and reads it instead of requesting again.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.NotificationsListAdapter;
import com.melnovex.holybibleoffline.model.NotificationModel;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import com.melnovex.holybibleoffline.retrofit.ApiClient;
import com.melnovex.holybibleoffline.retrofit.ApiInterface;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {

    ArrayList<NotificationModel> notification_list;
    RecyclerView recList;
    /**
     * Set in onCreateView and used by the network callback to store the fetched list, so
     * ApiGetDharmGyaan must run only after onCreateView has assigned it.
     */
    private Ramayan_Preference preference;

    public NotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notification_layout, container, false);

        notification_list = new ArrayList<>();

        recList = view.findViewById(R.id.notification_list_recycler);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        recList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // initializing our preference class for storing values globally.
        preference = new Ramayan_Preference(getActivity());

        //reading the stored value from shared preference
        if (Ramayan_Preference.getRamayan_DharmGyaan().equals("")) {

            //function call
            if (NetworkCheck.IsConnected(getActivity()))
                ApiGetDharmGyaan();
            else
                Toast.makeText(getActivity(), getString(R.string.connection), Toast.LENGTH_SHORT).show();

        } else {

            //using gson for deserializing the stored data
            Type listType = new TypeToken<ArrayList<NotificationModel.UserDatum>>() {
            }.getType();

            // listType carries the element class that erasure would drop from a plain ArrayList,
            // so Gson builds UserDatum objects rather than generic maps; the unchecked cast relies
            // on the stored JSON having been written from that same list type.
            ArrayList<NotificationModel.UserDatum> userData = (ArrayList<NotificationModel.UserDatum>) fromJson(Ramayan_Preference.getRamayan_DharmGyaan(), listType);

            recList.setAdapter(new NotificationsListAdapter(userData, getActivity()));
        }

        //show ad on the banner
        CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());

        //insert the heading into actionbar
        ((MainActivity) getActivity()).setCustomActionBarText(getString(R.string.str_notification));

        return view;
    }

    /**
     * Requests the notification list asynchronously, passing a fixed app id and "1", behind an
     * indeterminate progress dialog that each callback path dismisses.
     */
    void ApiGetDharmGyaan() {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "",
                "Please wait...", true);

        Call<NotificationModel> call = apiService.getDharmGyaan("YOUR_APP_ID", "1");
        // Retrofit runs the request off the main thread and on Android delivers onResponse and
        // onFailure on the main thread, which is why the callbacks can touch views and show toasts
        // directly.
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {

                NotificationModel model = response.body();
                // A reply that comes after the screen was left has no activity to show it in.
                if (!isAdded()) {
                    pDialog.dismiss();
                    return;
                }
                // An HTTP error status gives no body, and a reply without data has nothing to read.
                if (model == null || model.getData() == null) {
                    // Routing through onFailure reuses its logging and dialog dismissal; for
                    // example, a 500 reply with no body is logged as "HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // Only a result code of "1", compared ignoring case, counts as success; any other
                // code shows the server's message and leaves the list as it was.
                if (model.getData().getResultCode().equalsIgnoreCase("1")) {

                    // Once this JSON is stored, later visits take the stored branch in
                    // onCreateView and no longer request fresh data.
                    preference.saveRamayanDharmGyaan(new Gson().toJson(model.getData().getUserData()));

                    List<NotificationModel.UserDatum> userData = model.getData().getUserData();

                    recList.setAdapter(new NotificationsListAdapter(userData, getActivity()));

                } else {
                    // Concatenating with "" turns a null message into the text "null".
                    Toast.makeText(getActivity(), "" + model.getData().getMessage(), Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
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
        // A new Gson is made for each call; the caller supplies the full generic Type, usually
        // from a TypeToken, and casts the result to match it.
        return new Gson().fromJson(mJsonString, type);
    }

}
