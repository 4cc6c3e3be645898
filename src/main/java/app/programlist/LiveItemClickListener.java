/*
 * Starts live playback of the clicked row's service through the fragment behind the adapter's
 * listener. A click does nothing when the listener or item is null, or when the item's service is
 * the same object as the adapter's service.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.fragment.LiveFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.util.Origin;

import tvprogram.ProgramInfo;
import tvprogram.TvProgramInfo;

public final class LiveItemClickListener implements View.OnClickListener {

    public final LiveAdapter adapter;
    public final ProgramInfo item;

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null && this.item != null && this.item.getService() != this.adapter.service) {
            // The cast requires the listener to be a LiveFragment; any other implementation throws
            // ClassCastException.
            LiveFragment liveFragment = (LiveFragment) this.adapter.listener;
            Service service = item.getService();
            if (service != null) {
                // A program is passed only for TvProgramInfo items, and null otherwise.
                liveFragment.mediaRouterViewModel.playLive(Origin.LIVE, service, item instanceof TvProgramInfo ? ((TvProgramInfo) item).mTvProgram : null);
            }
        }
    }

    public LiveItemClickListener(LiveAdapter liveAdapter, ProgramInfo programInfo) {
        this.adapter = liveAdapter;
        this.item = programInfo;
    }

}
