// Stand-in for PagerData of the Airship Android SDK, which no registry here serves: the pager a
// layout event happened in and the page it showed.
package com.urbanairship.android.layout.reporting;

public class PagerData {
    private final String identifier;
    private final int index;
    private final String pageId;
    private final int count;
    private final boolean completed;

    public PagerData(String identifier, int index, String pageId, int count, boolean completed) {
        this.identifier = identifier;
        this.index = index;
        this.pageId = pageId;
        this.count = count;
        this.completed = completed;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getIndex() {
        return index;
    }

    public String getPageId() {
        return pageId;
    }

    public int getCount() {
        return count;
    }

    public boolean isCompleted() {
        return completed;
    }
}
