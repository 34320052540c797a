/*
 * Renders one chapter's text, passed in the "data" argument, as a coloured heading in a WebView
 * after turning its line and paragraph markers into HTML breaks.
 */
package com.melnovex.holybibleoffline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;

public class Chapter_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapter_fragment, container, false);
        WebView wv = view.findViewById(R.id.chapater_text);
        String html="<font color=#591502><H4>"+getArguments().getString("data");
        // The pattern matches the literal characters backslash-r-backslash-n or backslash-n, not
        // real newline characters. For example, text written as a\nb with a real backslash becomes
        // a<BR>b.
        html = html.replaceAll("(\\\\r\\\\n|\\\\n)", "<BR>");
        // "@@" becomes a double break. The "@9" and "@7" markers are dropped.
        html=html.replace("@@","<BR><BR>");
        html=html.replace("@9","");
        html=html.replace("@7","");

        // The closing tags appended here match the font and H4 tags opened when html was
        // built.
        wv.loadDataWithBaseURL(null,html +"</H4></Font>","text/html", "utf-8", null);


        return view;
    }

}
