/*
 * Keeps the current live TV program of each channel in a shared concurrent map and refreshes it
 * from the live-channels API when a cached entry is missing or no longer airing. getTvProgram
 * serves single channels and keys them by channel code. getTvPrograms refreshes every channel of
 * the filtered services at once and stores the results under each program's live label. The other
 * lookups resolve a service or a code to a channel, or wrap cached and fetched programs as
 * ProgramInfo.
 */
package app.data;

import app.program.parse.TvProgramListParser;

import app.ui2.ApiRequests;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Service.ServiceChannel;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.provider.TimeProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvprogram.ProgramInfo;
import tvprogram.TvProgramInfo;

public final class TvProgramCache {
    // Current programs by channel
    public static final ConcurrentHashMap<String, TvProgram> tvProgramsByChannel = new ConcurrentHashMap<>();

    /**
     * Returns null for a null channel. A fresh fetch runs when the cached program is absent, is
     * skipped because cache is false, or is outside its air time, and its first program replaces
     * the entry. If that fetch fails or comes back empty, the map is left as is but null is
     * returned, not the old entry.
     */
    public static TvProgram getTvProgram(ServiceChannel channel, boolean cache) {
        TvProgram tvProgram = null;
        if (channel != null) {
            if (cache) {
                tvProgram = tvProgramsByChannel.get(channel.code);
            }

            if (!isProgramCurrent(tvProgram)) {
                TvProgram fetchedProgram = null;
                List<TvProgram> tvPrograms = ApiClient.executeOrNull(ApiRequests.fetchLiveChannels(channel), new TvProgramListParser(AppConfig.getInstance()));
                if (tvPrograms != null && tvPrograms.size() > 0) {
                    fetchedProgram = tvPrograms.get(0);
                }
                if (fetchedProgram != null) {
                    tvProgramsByChannel.put(channel.code, fetchedProgram);
                }
                tvProgram = fetchedProgram;
            }
        }
        return tvProgram;
    }

    @Deprecated
    public static TvProgram getTvProgramForService(Service service, boolean cache) {
        TvProgram tvProgram = null;
        if (service != null) {
            tvProgram = getTvProgram(service.getFirstChannel(), cache);
        }

        return tvProgram;
    }

    /**
     * Matches the code case-insensitively against every channel of every service and stops at the
     * first hit. With no match the channel stays null, so the result is null.
     */
    public static TvProgram getTvProgramByCode(String liveCode) {
        TvProgram tvProgram = null;
        if (liveCode != null) {
            ServiceChannel channel = null;
            for (Service service : Service.services) {
                for (ServiceChannel chanProgram : service.channels) {
                    if (chanProgram != null && chanProgram.code.equalsIgnoreCase(liveCode)) {
                        channel = chanProgram;
                        break;
                    }
                }
                if (channel != null) {
                    break;
                }
            }

            tvProgram = getTvProgram(channel, true);
        }
        return tvProgram;
    }

    public static List<TvProgram> getTvPrograms(boolean cache) {
        boolean haveAll = false;
        List<ServiceChannel> channelList = new ArrayList<>();
        for (Service service : Service.filter(Service.fallback)) {
            channelList.addAll(service.channels);
        }
        ServiceChannel[] channels = channelList.toArray(new ServiceChannel[channelList.size()]);

        List<TvProgram> cachedPrograms = new ArrayList<>();
        List<TvProgram> tvPrograms = cachedPrograms;
        if (cache) {
            for (ServiceChannel channel : channels) {
                cachedPrograms.add(tvProgramsByChannel.get(channel.code));
            }
        }

        // With cache on, the list gets one slot per channel, with missing ones as null, so this
        // check always holds and any null slot fails isProgramAt. With cache off the list is
        // empty, so it holds only when there are no channels, and the empty list is then returned
        // with no fetch.
        if (channels.length == cachedPrograms.size()) {
            // Every channel has a cached program: check that all are current
            long now = TimeProvider.currentTimeMillis();
            haveAll = true;
            for (TvProgram tvProgram : cachedPrograms) {
                haveAll &= isProgramAt(tvProgram, now);
            }
        }

        // Fetch all channels again
        if (!haveAll) {
            // On failure this returns null. Programs are cached under liveInfo.label, not the
            // channel code, and programs without a label are returned but not cached.
            tvPrograms = ApiClient.executeOrNull(ApiRequests.fetchLiveChannels(channels),
                    new TvProgramListParser(AppConfig.getInstance()));
            if (tvPrograms != null) {
                for (TvProgram program : tvPrograms) {
                    if ((program.liveInfo != null) && (program.liveInfo.label != null)) {
                        tvProgramsByChannel.put(program.liveInfo.label, program);
                    }
                }
            }
        }

        return tvPrograms;
    }

    public static List<ProgramInfo> getCachedTvPrograms() {
        final List<ProgramInfo> tvPrograms = new ArrayList<>();

        List<TvProgram> list = new ArrayList<TvProgram>(tvProgramsByChannel.values());
        for (TvProgram tvProgram : list) {
            tvPrograms.add(new TvProgramInfo(tvProgram));
        }

        return tvPrograms;
    }

    /**
     * When two programs share a service, only the later one stays in the map.
     */
    public static Map<Service, ProgramInfo> getTvProgramsByService() {
        Map<Service, ProgramInfo> tvProgramsByService = new HashMap<>();

        List<TvProgram> tvPrograms = getTvPrograms(true);
        if (tvPrograms != null) {
            for (TvProgram tvProgram : tvPrograms) {
                if (tvProgram.service != null) {
                    tvProgramsByService.put(tvProgram.service, new TvProgramInfo(tvProgram));
                }
            }
        }

        return tvProgramsByService;
    }

    public static boolean isProgramCurrent(TvProgram tvProgram) {
        return (tvProgram != null) && isProgramAt(tvProgram, TimeProvider.currentTimeMillis());
    }

    /**
     * The range is half-open: with startTime 1000 and endTime 2000, time 1000 is current and time
     * 2000 is not.
     */
    public static boolean isProgramAt(TvProgram tvProgram, long time) {
        // A program without duration is always current
        return (tvProgram != null) && ((tvProgram.endTime - tvProgram.startTime == 0) || (tvProgram.startTime <= time && tvProgram.endTime > time));
    }
}
