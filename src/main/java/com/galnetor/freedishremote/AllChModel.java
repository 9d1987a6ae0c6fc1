/*
 * Holds one channel's display name and stream link, filled from a JSON entry and read when that
 * channel's row is tapped.
 */
package com.galnetor.freedishremote;

public class AllChModel {
    private  String ch;
    private  String link;
    public String getCh() {
        return ch;
    }
    public void setCh(String channel_name) {
        this.ch= channel_name;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String ch_link) {
        this.link= ch_link;
    }
}
