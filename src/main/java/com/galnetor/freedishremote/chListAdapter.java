/*
 * Binds AllChModel items to the platform's one-TextView row layout, replacing the default toString
 * text with the channel's getCh value.
 */
package com.galnetor.freedishremote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The channel list's rows, one per AllChModel in list order, each showing the channel's name.
 */
public class chListAdapter extends ArrayAdapter<AllChModel> {
    public chListAdapter(Context context, List<AllChModel> channels) {
        super(context, android.R.layout.simple_list_item_1, channels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills it with toString text; the cast
        // holds because simple_list_item_1 is a single TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getCh());
        return row;
    }
}
