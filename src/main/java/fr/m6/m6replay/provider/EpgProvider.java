/*
 * Supplies the currently airing TV program for live services and keeps the last program fetched
 * for each service in a shared static cache. Both lookups reuse a cached entry only while isActive
 * says it is still airing. Otherwise they download the live program list and refill the cache. The
 * EPG builders wrap programs as TvProgramLiveItem, and init empties the cache whenever the user's
 * subscriptions change.
 */
package fr.m6.m6replay.provider;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.helper.Optional;
import fr.m6.m6replay.helper.WebServices;
import app.data.AppConfig;
import app.program.parse.TvProgramListParser;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.LiveItem;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.live.TvProgramLiveItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EpgProvider {

    /**
     * Concurrent because the download methods read and write it from their callers' threads while
     * init clears it on the main thread. It holds at most one program per service, the latest one
     * fetched.
     */
    public static Map<Service, TvProgram> sTvProgramCache = new ConcurrentHashMap<>();

    /**
     * Gets current tv program for the given service
     *
     * @param service  requested service
     * @param useCache use cache
     * @return current tv program, null if no program is available
     */
    @Nullable
    public static TvProgram getCurrentTvProgram(@Nullable Service service, boolean useCache) {
        if (service == null) {
            return null;
        }

        TvProgram result = null;

        // Without the cache, result stays null, isActive(null) is false, and the program is always
        // downloaded.
        if (useCache) {
            result = sTvProgramCache.get(service);
        }

        if (!isActive(result)) {
            // refresh cache
            List<TvProgram> tvPrograms = DataProvider.downloadAndParse(WebServices.getLiveTvPrograms(service), new TvProgramListParser(AppConfig.getConfig()));
            // Only the first parsed program is kept. A null or empty list returns null and leaves
            // any older cache entry in place.
            result = tvPrograms != null && tvPrograms.size() > 0 ? tvPrograms.get(0) : null;

            // Update cache
            if (result != null) {
                sTvProgramCache.put(service, result);
            }
        }

        return result;
    }

    /**
     * Gets current tv programs for all live services
     *
     * @param useCache use cache
     * @return tv programs for all live services
     */
    @Nullable
    public static List<TvProgram> getCurrentTvPrograms(boolean useCache) {
        boolean isActive = false;
        List<TvProgram> tvPrograms = new ArrayList<>();
        Service[] services = Service.filter(Service.fallback);

        // A missing cache entry is added as null, so with the cache the list length always equals
        // the service count and the null entries fail the check below.
        if (useCache) {
            for (Service service : services) {
                tvPrograms.add(sTvProgramCache.get(service));
            }
        }

        // Without the cache the list is empty, so this passes only when there are no services at
        // all; then nothing is downloaded and the empty list is returned.
        if (services.length == tvPrograms.size()) {
            // check if programs are active
            isActive = true;
            long currentTime = TimeProvider.currentTimeMillis();
            for (TvProgram tvProgram : tvPrograms) {
              if (!isActive(tvProgram, currentTime)) {
                isActive = false;
              }
            }
        }

        // One stale or missing program refreshes every service in a single request, not just the
        // stale one.
        if (!isActive) {
            // Refresh cache
            tvPrograms = DataProvider.downloadAndParse(WebServices.getLiveTvPrograms(services), new TvProgramListParser(AppConfig.getConfig()));

            if (tvPrograms != null) {
                for (TvProgram tvProgram : tvPrograms) {
                    if (tvProgram.service != null) {
                        sTvProgramCache.put(tvProgram.service, tvProgram);
                    }
                }
            }
        }

        return tvPrograms;
    }

    /**
     * Gets current EPG from cache
     *
     * @return EPG
     */
    @NonNull
    public static List<LiveItem> getEpgListFromCache() {
        // Built from the cache alone, with no network call and no activity check, so ended
        // programs can appear; list order follows the HashMap.
        Map<Service, LiveItem> epgMap = new HashMap<>();
        for (Service service : sTvProgramCache.keySet()) {
            TvProgram tvProgram = sTvProgramCache.get(service);
            epgMap.put(service, new TvProgramLiveItem(tvProgram));
        }

        return new ArrayList<>(epgMap.values());
    }

    /**
     * Gets current EPG
     *
     * @return EPG
     */
    public static Map<Service, LiveItem> getEpgMap() {
        Map<Service, LiveItem> epgMap = new HashMap<>();
        List<TvProgram> tvPrograms = getCurrentTvPrograms(true);
        if (tvPrograms != null) {
            for (TvProgram tvProgram : tvPrograms) {
                if (tvProgram.service != null) {
                    epgMap.put(tvProgram.service, new TvProgramLiveItem(tvProgram));
                }
            }
        }

        return epgMap;
    }

    public static boolean isActive(@Nullable TvProgram tvProgram) {
        return isActive(tvProgram, TimeProvider.currentTimeMillis());
    }

    public static boolean isActive(@Nullable TvProgram tvProgram, long currentTime) {
        // A zero duration always counts as active. Otherwise the start is inclusive and the end
        // exclusive: with start 1000 and end 2000, it is active at 1000 and 1999 but not at 2000.
        return tvProgram != null && (tvProgram.getDuration() == 0 || tvProgram.startTime <= currentTime && tvProgram.endTime > currentTime);
    }

    @SuppressLint("CheckResult")
    public static void init(PremiumProvider premiumProvider) {
        // Every emission clears the cache on the main thread, including the Optional.EMPTY that
        // replaces an upstream error, so the next lookup downloads fresh programs.
        premiumProvider.getUserSubscriptionsChangedObservable()
                // Run on Main Thread
                .observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(Optional.EMPTY).subscribe(subscriptions -> {
            // Clear Live table cache
            try {
                sTvProgramCache.clear();
            } catch (Exception e) {
                // Ignore possible cache clearing failure
            }
        });
    }
}
