/*
 * Robolectric tests for ChannelList against a local FeedServer. Each test points the channels.url
 * system property at the server, builds the activity and waits until its ProgressDialog closes,
 * then inspects the list. The cases cover row text and tap-to-play, a body that is not JSON, and
 * an entry with no link. tearDown stops the server and clears the property.
 */
package com.galnetor.freedishremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    private FeedServer server;

    @After
    public void tearDown() {
        server.stop();
        // The property is process-wide; clearing it keeps later tests from reaching a server that
        // has stopped.
        System.clearProperty("channels.url");
    }

    /** Starts ChannelList on a feed and idles the main looper until the dialog closes. */
    private ChannelList start(String feed) throws Exception {
        server = new FeedServer(feed);
        // Set before the activity is built because the request is made during setup, while the
        // dialog is up.
        System.setProperty("channels.url", server.url("/ch_dish.json"));
        ChannelList activity = Robolectric.buildActivity(ChannelList.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog can still be seen here because Volley's answer is delivered on the main
        // looper, which runs only when idled below.
        assertTrue(dialog instanceof ProgressDialog);
        FeedServer.idleMainLooperUntil(() -> !dialog.isShowing());
        // Fails if no answer closed the dialog within the ten-second wait.
        assertFalse(dialog.isShowing());
        return activity;
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so its text is that position's
        // channel name.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void rowsShowChannelsAndTapOpensPlayerWithLink() throws Exception {
        ChannelList activity = start("{\"all_ch\":[{\"ch\":\"One\",\"link\":\"http://a/1\"},"
                + "{\"ch\":\"Two\",\"link\":\"http://a/2\"}]}");
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("One", row(list, 0));
        assertEquals("Two", row(list, 1));

        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://a/2", started.getStringExtra("link"));

        // The tap showed the bubble: Back hides it first, the next Back leaves.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedThatIsNotJsonLeavesListWithoutAdapter() throws Exception {
        ChannelList activity = start("<html>down</html>");
        // Unparsable feed text leaves no adapter, yet the dialog still closes, as start has
        // already asserted.
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void objectWithoutLinkKeepsRowsBeforeIt() throws Exception {
        ChannelList activity = start("{\"all_ch\":[{\"ch\":\"One\",\"link\":\"http://a/1\"},"
                + "{\"ch\":\"Two\"},{\"ch\":\"Three\",\"link\":\"http://a/3\"}]}");
        ListView list = activity.findViewById(R.id.list);
        // Rows stop at the first entry without a link: One is kept while Two and the valid Three
        // after it are dropped, giving 1 row, not 2.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("One", row(list, 0));
    }
}
