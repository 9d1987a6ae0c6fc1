/*
 * Robolectric tests for MainActivity started with a link extra. A plain stream link goes to the
 * VideoView in landscape and starts once prepared. A YouTube link is handed to an ACTION_VIEW
 * intent, and the VideoView gets no URI. The bubble is checked by counting Back presses until the
 * activity finishes.
 */
package com.galnetor.freedishremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity play(String link) {
        Intent intent = new Intent().putExtra("link", link);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void streamPlaysInVideoViewOncePreparedAndBubbleReturnsAtEnd() throws Exception {
        // Nothing is fetched from this address: ShadowVideoView only records the URI, and the
        // player below is prepared from registered media info.
        String link = "http://127.0.0.1:8000/news.mp4";
        MainActivity activity = play(link);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(link, video.getVideoURIString());

        // ShadowMediaPlayer needs info registered for the data source before prepare: here a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(link);
        // prepare is synchronous, so the player is already prepared when the activity's listener
        // gets it and starts it.
        player.prepare();
        // The listener is called by hand because ShadowVideoView prepares no media itself.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());

        // Back hides the bubble shown at start; the end of playback shows it again, so the next
        // Back hides it once more and only the third leaves.
        activity.onBackPressed();
        video.getOnCompletionListener().onCompletion(player);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void youtubeLinkIsHandedOnAndVideoViewStaysEmpty() {
        String link = "https://www.youtube.com/watch?v=abc";
        MainActivity activity = play(link);
        // The hand-off happens during setup, so the intent is already queued when the test looks.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
        // Null means the activity never set a URI on the VideoView for this link.
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
    }
}
