/*
 * Lists audio items in a ListView through BhajanAdapter, using the JSON cached in
 * Ramayan_Preference as the source once it exists. On an empty cache it fetches the list with
 * Retrofit and saves the reply's user data as JSON. Later visits build the same list from that
 * cached JSON through fromJson without a network call.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.BhajanAdapter;
import com.melnovex.holybibleoffline.model.BhajanModel;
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

public class BhajanFragment extends Fragment {
    ListView songView;
    private Ramayan_Preference preference ;
       /**
        * Set to the host activity each time the view is created. Being static, it keeps the most
        * recently set one across instances.
        */
       public static Context activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bhajan_fragment,container,false);

        if (NetworkCheck.IsConnected(getActivity())){
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView),getActivity());

        }


        activity=getActivity();
        songView=view.findViewById(R.id.bhajan_list);
        preference = new Ramayan_Preference(getActivity());
        ((MainActivity)getActivity()).setCustomActionBarText("Audio Bible And Music ");
       // An empty string means nothing has been cached yet. The cache is written only on a
       // successful reply, so the fetch repeats until one arrives, and after that the list never
       // refreshes from the network.
       if (Ramayan_Preference.getRamayan_Bhajan().equals("")){

                if (NetworkCheck.IsConnected(getActivity())) {
                    ApiGetBhajan();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.connection), Toast.LENGTH_SHORT).show();
                }
          }

           else {

          // The TypeToken keeps the generic element type, so Gson builds UserDatum objects instead
          // of generic maps.
          Type type=new TypeToken<ArrayList<BhajanModel.UserDatum>>(){}.getType();
          ArrayList<BhajanModel.UserDatum> data=(ArrayList<BhajanModel.UserDatum>) fromJson(Ramayan_Preference.getRamayan_Bhajan(),type);
           BhajanAdapter adapter=new BhajanAdapter(getActivity(),data);
           songView.setAdapter(adapter);
       }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    void ApiGetBhajan() {

        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        // This indeterminate dialog is dismissed on every path through both callbacks.
        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);
        Call<BhajanModel> call = ai.getBhajan("YOUR_APP_ID", "1");
        call.enqueue(new Callback<BhajanModel>() {
            @Override
            public void onResponse(Call<BhajanModel> call, Response<BhajanModel> response) {
                BhajanModel bhajanModel=response.body();
                // A reply that comes after the screen was left has no activity to show it in.
                if (!isAdded()) {
                    pDialog.dismiss();
                    return;
                }
                // An HTTP error status gives no body, and a reply without data has nothing to read.
                if (bhajanModel == null || bhajanModel.getData() == null) {
                    // Routing through onFailure reuses its logging and dialog dismissal. For
                    // example, a 500 reply with no body is logged as "HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // A result code of "1", compared ignoring case, means success. Any other code
                // shows the server's message in a toast.
                if (bhajanModel.getData().getResultCode().equalsIgnoreCase("1"))
                {
                   // Saving before display means the next onCreateView reads this list from the
                   // cache branch.
                   preference.saveRamayanBhajan(new  Gson().toJson(bhajanModel.getData().getUserData()));
                    // The cast holds only when getUserData returns an ArrayList.
                    ArrayList<BhajanModel.UserDatum> data= (ArrayList<BhajanModel.UserDatum>) bhajanModel.getData().getUserData();
                    BhajanAdapter adapter=new BhajanAdapter(getActivity(),data);
                    songView.setAdapter(adapter);
                }else {
                    Toast.makeText(getActivity(),""+bhajanModel.getData().getMessage(),Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BhajanModel> call, Throwable t) {
                Log.e("",t.toString());
                pDialog.dismiss();

            }
        });
    }


    /**
     * Returns an untyped Object that callers cast to the type they passed in.
     */
    public static Object fromJson(String jsonString,Type type){

        return new Gson().fromJson(jsonString, type);

    }

}
