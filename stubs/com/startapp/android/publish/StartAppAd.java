/*
 * showSlider ignores its activity.
 */
package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for the StartApp ad SDK, which no registry serves: the slider shows nothing.
 */
public class StartAppAd {
    public static void showSlider(Activity activity) {
    }
}
