// Stand-in for the AdBuddiz ad SDK, which is not rebuilt here: each call only logs itself.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {

    public static void setPublisherKey(String publisherKey) {
        Log.i("AdBuddiz", "setPublisherKey");
    }

    public static void cacheAds(Activity activity) {
        Log.i("AdBuddiz", "cacheAds");
    }

    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "showAd");
    }
}
