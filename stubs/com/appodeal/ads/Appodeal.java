// Stand-in for the Appodeal ad SDK, which is not rebuilt here: the call only logs itself.
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

public class Appodeal {

    public static void show(Activity activity, int adTypes) {
        Log.i("Appodeal", "show");
    }
}
