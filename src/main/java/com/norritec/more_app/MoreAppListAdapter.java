/*
 * Flattens a list of sections into one scrolling list for a ListView. Every adapter position is
 * mapped back to a section and a row through MoreAppSection.GetIndexPath. The same row layout
 * serves every position, and its header block is switched on or off per row. The adapter keeps the
 * caller's section list rather than a copy, so changes to it show up after the ListView refreshes.
 */
package com.norritec.more_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per app. The section header shows only above the first app of each section.
 */
public class MoreAppListAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; every count and lookup reads it live.
     */
    ArrayList<MoreAppSection> appSectionList;

    public MoreAppListAdapter(Context context, ArrayList<MoreAppSection> appSectionList) {
        this.context = context;
        this.appSectionList = appSectionList;
    }

    /**
     * The total is summed again on every call, one step per section. For sections of 2 and 3 apps
     * it returns 5.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (MoreAppSection section : appSectionList) {
            count += section.Get_MoreAppArray().size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position must be below getCount(). Past the end GetIndexPath returns null, and nothing
        // here checks for that.
        IndexPath ip = MoreAppSection.GetIndexPath(appSectionList, position);
        return appSectionList.get(ip.section).Get_MoreAppArray().get(ip.row);
    }

    @Override
    public long getItemId(int position) {
        // The flat position doubles as the id, so ids are not stable when sections change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is. Every field below is therefore reset for each
        // position, so nothing left over from an earlier app shows through.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.moreapp_list_moreapp, parent, false);
        }
        IndexPath ip = MoreAppSection.GetIndexPath(appSectionList, position);
        MoreAppSection section = appSectionList.get(ip.section);
        MoreAppData app = section.Get_MoreAppArray().get(ip.row);

        // A header shows only at row 0 of a section. With sections of 2 and 3 apps, position 2
        // maps to (1, 0) and gets a header, while position 3 maps to (1, 1) and does not. The
        // section name is written even when hidden, so a recycled row never carries a stale name.
        row.findViewById(R.id.ll_section).setVisibility((ip.row == 0) ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.tv_sectionname)).setText(section.strName);
        ((ImageView) row.findViewById(R.id.imageView1)).setImageResource(app.drawableID);
        ((TextView) row.findViewById(R.id.moreapp_title)).setText(app.strName);
        ((TextView) row.findViewById(R.id.moreapp_desc_tv)).setText(app.strDesc);
        return row;
    }
}
