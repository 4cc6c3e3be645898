/*
 * Handler-posted step that turns a loaded Service-to-ProgramInfo map into LiveFragment state. It
 * drops PARKING services and stores and sorts the rest into the adapter. When shouldOpen is true
 * and the fragment still holds a PendingLive whose service has a TvProgramInfo, it starts that
 * live through the MediaRouterViewModel. If the fragment has a running animation, playback waits
 * for it by going into the animation helper's pendingActions.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;

import fr.m6.m6replay.media.PendingLive;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;
import app.programlist.LiveAdapter;
import app.programlist.ServiceComparator;
import tvprogram.ProgramInfo;
import tvprogram.TvProgramInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PendingLiveRunnable implements Runnable {
    public final LiveFragment.LoaderCallbacks loaderCallbacks;
    public final Map services;
    public final boolean shouldOpen;

    public PendingLiveRunnable(LiveFragment.LoaderCallbacks loaderCallbacks, Map services, boolean shouldOpen) {
        this.loaderCallbacks = loaderCallbacks;
        this.services = services;
        this.shouldOpen = shouldOpen;
    }

    @Override
    public final void run() {
        LiveFragment liveFragment = loaderCallbacks.outer;
        HashMap<Service, ProgramInfo> map = new HashMap<>();
        for (Service service : (Set<Service>) services.keySet()) {
            if (Service.getTemplate(service) != Service.Template.PARKING) {
                map.put(service, (ProgramInfo) services.get(service));
            }
        }
        // A new map replaces items, so services missing from this load disappear.
        liveFragment.items = map;
        if (liveFragment.holder != null) {
            // Item animations are switched off before the whole list is replaced.
            liveFragment.holder.recyclerView.setItemAnimator(null);
        }
        LiveAdapter adapter = liveFragment.adapter;
        // The adapter's order comes from ServiceComparator, not from the map's unordered values.
        Collections.sort(adapter.items = new ArrayList<>(liveFragment.items.values()), new ServiceComparator());
        adapter.notifyDataSetChanged();
        if (loaderCallbacks.outer.pendingLive != null) {
            Service service = loaderCallbacks.outer.pendingLive.getService();
            ProgramInfo info = loaderCallbacks.outer.items.get(service);
            if (info instanceof TvProgramInfo && shouldOpen) {
                PendingLive current = loaderCallbacks.outer.pendingLive;
                TvProgram tvProgram = ((TvProgramInfo) info).mTvProgram;
                // Rebuilt with the same uri, origin and service, plus the service's current
                // TvProgram.
                final PendingLive pendingLive = new PendingLive(current.getUri(), current.getOrigin(), current.getService(), tvProgram);
                // Clearing both the field and the argument stops a later load, or a recreated
                // fragment's onCreate, from starting the same live again.
                loaderCallbacks.outer.pendingLive = null;
                Bundle args = loaderCallbacks.outer.getArguments();
                if (args != null) {
                    args.remove("ARG_PENDING_LIVE");
                }
                if (loaderCallbacks.outer.hasRunningAnimation()) {
                    // Deferred until the animation ends; onDestroyView clears this queue, so the
                    // live is not started if the view is destroyed first.
                    loaderCallbacks.outer.animationHelper.pendingActions.add(new Runnable() {
                        @Override
                        public void run() {
                            loaderCallbacks.outer.mediaRouterViewModel.playPendingData(pendingLive);
                        }
                    });
                } else {
                    loaderCallbacks.outer.mediaRouterViewModel.playPendingData(pendingLive);
                }
            }
        }
    }
}
