/*
 * Holds a section title and its apps, and turns a flat list position into a section and row pair.
 * The static lookup walks the sections in order and subtracts each section's size until the
 * position falls inside one. Sections with no apps are passed over without ever matching.
 */
package com.norritec.more_app;

import java.util.ArrayList;

/**
 * A named group of apps shown under one header.
 */
public class MoreAppSection {
    String strName;
    /**
     * Starts empty, so Get_MoreAppArray returns a list and not null until Set_MoreAppArray
     * replaces it.
     */
    ArrayList<MoreAppData> arrApp = new ArrayList<MoreAppData>();

    public MoreAppSection(String strName) {
        this.strName = strName;
    }

    public void Set_MoreAppArray(ArrayList<MoreAppData> arrApp) {
        // Stores the caller's list itself, so later edits to that list change this section.
        this.arrApp = arrApp;
    }

    public ArrayList<MoreAppData> Get_MoreAppArray() {
        return arrApp;
    }

    /**
     * Maps a list position, which runs over the apps of all sections in order, to its section and
     * row. A position past the last app gives null.
     */
    public static IndexPath GetIndexPath(ArrayList<MoreAppSection> sections, int position) {
        int row = position;
        for (int section = 0; section < sections.size(); section++) {
            int count = sections.get(section).Get_MoreAppArray().size();
            // With sizes 2 and 3 and position 4: 4 is not below 2, so row becomes 2; 2 is below 3,
            // so the result is (1, 2).
            if (row < count) {
                return new IndexPath(section, row);
            }
            // Position 5 gives 5 - 2 = 3 and then 3 - 3 = 0 with no section left, so the loop ends
            // and null is returned.
            row -= count;
        }
        return null;
    }
}
