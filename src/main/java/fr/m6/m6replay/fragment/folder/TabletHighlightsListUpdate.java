/*
 * Pushes a loaded highlights list into the tablet highlights fragment's pager, reached through its
 * loader callbacks. It clears dataLoaded first, then hands the list over and schedules auto-scroll
 * only when both the pager adapter and the pager holder exist.
 */
package fr.m6.m6replay.fragment.folder;

import java.util.List;

import app.folder.HighlightsAdapter2;

public final class TabletHighlightsListUpdate implements Runnable {

    public final TabletHighlightsFolderFragment.HighlightsLoaderCallbacks callbacks;
    public final List items;

    public TabletHighlightsListUpdate(TabletHighlightsFolderFragment.HighlightsLoaderCallbacks callbacks, List items) {
        this.callbacks = callbacks;
        this.items = items;
    }

    @Override
    public void run() {
        TabletHighlightsFolderFragment fragment = callbacks.fragment;
        fragment.dataLoaded = false;

        List matches = items;

        HighlightsAdapter2 pagerAdapter = fragment.pagerAdapter;
        if (pagerAdapter != null && fragment.pagerHolder != null) {
            pagerAdapter.setHighlights(matches);
            fragment.scheduleAutoScroll();
        }
    }

}
