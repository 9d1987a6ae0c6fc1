/*
 * Runs each of the app's launcher activities under Robolectric and prints what they show; it
 * asserts nothing. An activity with a list view is waited on until an adapter appears or ten
 * seconds pass, and then each row's text is printed.
 */
package com.galnetor.freedishremote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.IConsumerIrService;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import irdevice.StandInIrEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The start: does the host's part, as Android's launcher would, in Robolectric. It registers the
 * stand-in IR emitter, starts every launcher screen of the manifest, lets the channel feed arrive
 * and prints each screen with the channels that its list shows. Run it with
 * mvn -q test -Dtest=StartApp -Dchannels.url=URL (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Registered first so any screen that reaches the IR service during setup gets the
        // recorder.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE,
                IConsumerIrService.class, new StandInIrEmitter());
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if a resolved launcher class is not an
            // Activity.
            Class<? extends Activity> screen =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            ListView list = activity.findViewById(R.id.list);
            // Screens without this list are only named.
            if (list == null) {
                continue;
            }
            // Returns after ten seconds even with no adapter, as with a feed that is not JSON;
            // rows is then null and nothing is printed.
            FeedServer.idleMainLooperUntil(() -> list.getAdapter() != null);
            ListAdapter rows = list.getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                System.out.println("  channel: "
                        + ((TextView) rows.getView(i, null, list)).getText());
            }
        }
    }
}
