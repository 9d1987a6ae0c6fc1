/*
 * Plays the channel link passed in the "link" extra, in landscape and with no title bar. A link
 * containing the YouTube web address is handed to whichever app handles ACTION_VIEW for it. Any
 * other link goes to the VideoView, which starts playback once it is prepared. The Appnext bubble
 * shows on open and again when playback ends, and back closes the bubble before leaving.
 */
package com.galnetor.freedishremote;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.appnext.appnextsdk.Appnext;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {
    private VideoView videoView;
    private String ch_link;
    private Appnext appnext;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //set content view AFTER ABOVE sequence (to avoid crash)
        this.setContentView(R.layout.activity_main);
        // Initializing StartApp and showing the slider
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSlider(this);
        // ChannelList sets this extra from the tapped channel's link.
        ch_link = getIntent().getStringExtra("link");

        videoView =(VideoView)findViewById(R.id.videoView);
        appnext = new Appnext(this);
        appnext.setAppID("YOUR_APPNEXT_PLAYER_ID");
        appnext.showBubble();

        // Uses contains rather than startsWith, so the YouTube address matches anywhere in the
        // link.
        if (ch_link.contains("https://www.youtube.com"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ch_link));
            // The external app opens on top, and the VideoView here stays empty.
            startActivity(intent);
        }
        else {
            //set the media controller buttons
            MediaController mc = new MediaController(this);
            videoView.setMediaController(mc);
            Uri video= Uri.parse(ch_link);
            // Setting the URI starts preparation; playback waits for onPrepared below.
            videoView.setVideoURI(video);
            videoView.requestFocus();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    appnext.showBubble();
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Play the video once it is ready
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts here, not straight after setVideoURI, because the player can
                    // only start once it is prepared.
                    mp.start();
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        if (appnext.isBubbleVisible()) {
            appnext.hideBubble();
        } else {
            super.onBackPressed();
        }
    }

}
