/*
 * Plain value holder whose package-private fields the list adapter reads directly when it fills a
 * row.
 */
package com.norritec.more_app;

/**
 * One app of the more-apps list: its icon, name, description and store URL.
 */
public class MoreAppData {
    /**
     * Resource id handed straight to ImageView.setImageResource, so it must name a drawable.
     */
    int drawableID;
    String strName;
    String strDesc;
    String strURL;

    public MoreAppData(int drawableID, String strName, String strDesc, String strURL) {
        this.drawableID = drawableID;
        this.strName = strName;
        this.strDesc = strDesc;
        this.strURL = strURL;
    }
}
