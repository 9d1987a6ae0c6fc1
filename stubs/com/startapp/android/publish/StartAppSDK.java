/*
 * init ignores all three arguments.
 */
package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads and only lets the
 * app's calls run.
 */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
