/*
 * Click handler for a filled slot in LiveAdapter2's paired rows: when it holds a live, it passes
 * the view, the live's service and the live to the HomeItemListener of the adapter's listener,
 * cast to LivesFragment.
 */
package app.folder;

import android.view.View;

import app.home.HomeItemListener;
import home.LivesFragment;
import tvprogram.ProgramInfo;

public final class LiveClickListener2 implements View.OnClickListener {
    public final LiveAdapter2 adapter;
    public final ProgramInfo live;

    @Override
    public final void onClick(View view) {
        ProgramInfo programInfo = this.live;
        if (programInfo != null) {
            // Read at click time, so a listener set on the adapter after binding is the one
            // reached.
            LiveAdapter2.LiveListener liveListener = this.adapter.listener;
            if (liveListener != null) {
                LivesFragment livesFragment = (LivesFragment) liveListener;
                HomeItemListener callbacks = livesFragment.getCallbacks();
                if (callbacks != null) {
                    callbacks.onServiceClicked(view, programInfo.getService(), programInfo);
                }
            }
        }
    }

    public LiveClickListener2(LiveAdapter2 liveAdapter, ProgramInfo programInfo, int index) {
        this.adapter = liveAdapter;
        this.live = programInfo;
    }
}
