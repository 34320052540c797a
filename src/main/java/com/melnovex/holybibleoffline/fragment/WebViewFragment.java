/*
 * Shows a bundled offline HTML page from the app's assets in a WebView, keeps every link inside
 * that WebView, and makes the Back key step back through its page history. A progress dialog opens
 * before loading and is closed by whichever of the start, commit-visible or finish callbacks comes
 * first. Back presses are caught by a key listener on the root view, which must hold focus to
 * receive them.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

@SuppressWarnings("deprecation")
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web, container, false);

        //show ad on the banner
        if (NetworkCheck.IsConnected(getActivity()))
            CustomActionbar.showBannerAds(view.findViewById(R.id.adMobView), getActivity());

        final WebView mWebView = view.findViewById(R.id.webView);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.show();

        // Installs a VM policy built with no checks enabled; the policy applies to the whole
        // process, not only this screen, and replaces any policy set earlier.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        // loadUrl returns before the page loads, so the client set just below, in the same
        // main-thread pass, still receives this page's callbacks.
        mWebView.loadUrl("file:///android_asset/offline_bible_free/index.htm");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each clicked link itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Closing the dialog as soon as loading starts means it covers only the wait
                // before the first page begins; the later callbacks find it already closed.
                dialog.dismiss();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                dialog.dismiss();
            }
        });

        // The root view must be focusable in touch mode and hold focus, or it receives no key
        // events and the listener below never sees Back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // One press sends a down and an up event; only the down steps back.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                    // Returning true consumes Back even when there is no history, so while this
                    // view holds focus the press never reaches the activity's own back handling.
                    return true;
                }
                // Any other key passes on to normal handling.
                return false;
            }

        });
        return view;
    }

}
