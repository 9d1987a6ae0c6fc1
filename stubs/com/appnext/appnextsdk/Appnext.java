/*
 * The constructor and setAppID ignore their arguments.
 */
package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Stand-in for the Appnext ad SDK, which no registry serves: it shows no ad and keeps only whether
 * the bubble is shown.
 */
public class Appnext {
    private boolean bubbleVisible;

    public Appnext(Context context) {
    }
    public void setAppID(String appId) {
    }
    public void showBubble() {
        bubbleVisible = true;
    }
    public void hideBubble() {
        bubbleVisible = false;
    }
    public boolean isBubbleVisible() {
        return bubbleVisible;
    }
}
