/*
 * Listener for RecyclerView scroll events that also receives the first and last visible item
 * positions.
 */
package fr.m6.m6replay.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollCallbacks {
    void onScrolled(RecyclerView recyclerView, int dx, int dy, int firstVisiblePosition, int lastVisiblePosition);

    void onScrollStateChanged(RecyclerView recyclerView, int newState, int firstVisiblePosition, int lastVisiblePosition);
}
