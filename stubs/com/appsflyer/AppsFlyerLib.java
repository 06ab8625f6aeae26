// Stand-in for the AppsFlyer SDK, which no registry here serves: it sends nothing, and only logs
// each event that it is handed, so that a run shows what the library sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyerLib";

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Log.i(TAG, "event=" + eventName + " value=" + eventValue);
    }
}
