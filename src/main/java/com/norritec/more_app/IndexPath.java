/*
 * Public mutable pair of zero-based indexes, filled in by MoreAppSection.GetIndexPath and read by
 * the list adapter.
 */
package com.norritec.more_app;

/**
 * A list position as a section and a row within that section's apps.
 */
public class IndexPath {
    public int section;
    public int row;

    public IndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }
}
