// Stand-in for the Splunk Mint SDK (com.splunk.mint): reports nothing.
package com.splunk.mint;

import android.app.Application;

public class Mint {
    public static void initAndStartSession(Application application, String apiKey) {
    }
}
