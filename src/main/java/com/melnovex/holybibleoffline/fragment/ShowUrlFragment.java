/*
 * Shows a web page whose address and title come from the "url" and "name" arguments, with the
 * title placed in MainActivity's action bar. onCreateView configures the WebView and opens a
 * progress dialog, while the page itself loads in onResume, so it is requested again each time the
 * fragment resumes. The client built by initClient closes the dialog and sets mIsLoadFinish when a
 * page finishes.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

public class ShowUrlFragment extends Fragment {

    private static final String TAG = "WebFragment";
    Intent intent;
    ProgressDialog dialog;
    private WebView mWebView;
    private WebViewClient mWebViewClient;
    private String mUrl;
    // used when the webViewClient load finish
    private boolean mIsLoadFinish = false;

    public ShowUrlFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web, container, false);

        // Arguments must be present and hold "url"; onResume passes this value to loadUrl.
        mUrl = getArguments().getString("url");

        //show ad on the banner
        if (NetworkCheck.IsConnected(getActivity()))
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());

        String name = getArguments().getString("name");

        //insert the heading into actionbar
        ((MainActivity) getActivity()).setCustomActionBarText(name);

        // initClient must run before setWebViewClient below; otherwise mWebViewClient is still
        // null and no client would close the dialog.
        initClient();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait Loading...");
        dialog.show();
        mWebView = view.findViewById(R.id.webView);
        mWebView.setWebViewClient(mWebViewClient);
        // Starting at the smallest scale, together with overview mode and the wide viewport, shows
        // the page zoomed out to its full width.
        mWebView.setInitialScale(1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // mWebView is assigned in onCreateView, which the lifecycle runs before onResume; coming
        // back to this screen reloads the page without reopening the dialog.
        mWebView.loadUrl(mUrl);
    }

    private void initClient() {

        mWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // This also runs for every later page that finishes, such as each reload on
                // resume, when the dialog is already closed.
                dialog.dismiss();
                mIsLoadFinish = true;
            }

        };
    }
}
