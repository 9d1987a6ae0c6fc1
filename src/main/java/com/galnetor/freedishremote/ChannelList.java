/*
 * Shows a channel list fetched as JSON and opens the player for the channel the user taps.
 * onCreate sets up the ads, creates an empty list, starts the fetch and then attaches the click
 * handler. The response callback fills chObjects from the "all_ch" array and only then builds the
 * adapter. A tap passes that row's link to MainActivity. Back closes a visible Appnext bubble
 * before it leaves the screen.
 */
package com.galnetor.freedishremote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.appnext.appnextsdk.Appnext;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelList extends Activity {

    private ListView list;
    private chListAdapter adapter;
    /**
     * Each instance's own list, so a fetch left pending by an earlier instance (after a rotation)
     * cannot add to it; onCreate replaces it with an empty list before each fetch.
     */
    private ArrayList<AllChModel> chObjects;
    /**
     * Reads the address from the "channels.url" system property and falls back to the built-in
     * address when that property is unset.
     */
    String url = System.getProperty("channels.url", "https://channels.example/dish/ch_dish.json");
    ProgressDialog progressDialog;
    private Appnext appnext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup view
        setContentView(R.layout.channel_list);
        // Initializing StartApp and showing the slider
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSlider(this);


        // Appnext bubble ads
        appnext = new Appnext(this);
        appnext.setAppID("YOUR_APPNEXT_CHANNEL_LIST_ID");

       // FETCH DATAS FROM JSON TABLE BY USING VOLLEY
        list = (ListView) findViewById(R.id.list);
        chObjects = new ArrayList<AllChModel>();
        volley_request_get_ch();
        // LIST  ITEM CLICKED
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent i = new Intent(ChannelList.this, MainActivity.class);
                // The adapter is built from chObjects, so a row's position is the index of its
                // model here; a tap before the fetch finishes finds no rows.
                i.putExtra("link",chObjects.get(position).getLink());
                ChannelList.this.startActivity(i);
                // The bubble is requested after the player activity has been started.
                appnext.showBubble();
            }

        });
    }

    // JSON REQUEST for reading the channel list
    private void volley_request_get_ch()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Free TV Channels for you! Please wait");
        progressDialog.show();
        RequestQueue rq = VolleySingleton.getInstance(this).getRequestQueue();
        // One listener receives both callbacks. On error the dialog closes, the error is shown and
        // the list is left with no adapter.
        VolleyJsonObjectRequest request = VolleyJsonObjectRequest.get(this, url,
                new VolleyListener<JSONObject>()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressDialog.dismiss();
                        showError(VolleyErrorHelper.getError(ChannelList.this, error));
                    }
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        progressDialog.dismiss();
                        try {
                            // The response must contain an "all_ch" array whose entries each have
                            // string keys "ch" and "link". A missing key throws JSONException,
                            // which the catch below handles.
                            JSONArray channels = response.getJSONArray("all_ch");
                            for (int i = 0; i < channels.length(); i++)
                            {
                                AllChModel channel = new AllChModel();
                                JSONObject channel_obj = channels.getJSONObject(i);
                                channel.setCh(channel_obj.getString("ch"));
                                channel.setLink(channel_obj.getString("link"));
                                // Entries are appended in array order, so list rows follow the
                                // order of the JSON.
                                chObjects.add(channel);
                            }
                        }
                        catch (Exception e)
                        {
                            // Entries added before the failure are kept. For example, if the third
                            // entry lacks "link", the first two are still shown along with this
                            // toast.
                            showError(VolleyErrorHelper.getGeneralError());
                        }
                        // Runs after both success and parse failure, so a partial or empty list is
                        // still shown.
                        adapter = new chListAdapter(ChannelList.this, chObjects);
                        list.setAdapter(adapter);
                    }
                });
        // Nothing is sent until the request joins the queue; the callbacks above run later, on the
        // main thread.
        rq.add(request);
    }

    private void showError(NvyError error) {
        // The toast shows the title and the message on separate lines.
        Toast.makeText(this, error.getTitle() + "\n" + error.getError(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // A first back press only hides the bubble; a second one leaves the screen.
        if (appnext.isBubbleVisible()) {
            appnext.hideBubble();
        } else {
            super.onBackPressed();
        }
    }
}
