package app.data;

import app.analytics.ListenerBroadcaster;

import fr.m6.m6replay.user.User;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;
import app.auth3.AuthenticationStateSourceHolder;

import app.config.ToggleOptions;
import app.config.sources.RemoteConfig;

import app.connection.UserManagerHolder;

import app.paging.PagedResult;

import app.parser.PagedCollectionParser;

import app.policy.ContentRatingInitializer;

import app.replay.json.MediaArrayParser;
import app.replay.json.ProgramListParser;
import app.replay.json.ProgramMediaListParser;

import app.request.RequestTag;

import config.Config;

import android.util.Pair;

import app.ui2.ApiRequests;
import app.ui2.PagedLoader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import java.util.concurrent.ConcurrentHashMap;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import parser.viewinfo.CacheEntryListParser;
import parser.viewinfo.StringParser;
import parser.viewinfo.ViewInformationParser;

import profile.util.CacheEntry;

/**
 * Cache of user-specific data from the API: subscribed programs, viewed clips and the media
 * history, plus the session and view notifications.
 * Each list is loaded under its own lock.
 */
@Instrumented
public final class ProgramCache {
    // Lists from API
    public static volatile CopyOnWriteArrayList<Program> subscribedPrograms = new CopyOnWriteArrayList<>();
    public static volatile CopyOnWriteArrayList<Program> recentPrograms = new CopyOnWriteArrayList<>();
    public static volatile CopyOnWriteArrayList<Media> historyClips = new CopyOnWriteArrayList<>();
    public static volatile ConcurrentHashMap<Long, CacheEntry> clipsById = new ConcurrentHashMap<>();

    // Synchronization primitives
    public static final Object subscribedLock = new Object();
    public static final Object recentLock = new Object();
    public static final Object clipsLock = new Object();
    public static final Object mediaLock = new Object();

    // Flags
    public static volatile boolean programsStale = true;
    /**
     * The page up to which program extras have been loaded. It is reset by clearCaches and after
     * each fetch attempt.
     */
    public static volatile int programsPage = 0;
    public static volatile boolean recentStale = true;
    public static volatile int recentPage = 0;
    public static volatile boolean subscribedStale = true;
    public static volatile boolean historyStale = true;
    /**
     * The user's selection, written from FavoriteToggleLoader: a program it subscribes leaves the
     * list and marks it invalidated (stale, like the flags above); subscriptionsChanged tells that
     * a toggle went through.
     */
    public static volatile CopyOnWriteArrayList<Program> selectionPrograms = new CopyOnWriteArrayList<>();
    public static volatile boolean selectionInvalidated = true;
    public static volatile boolean subscriptionsChanged = false;
    /** Held while SelectionLoader reads and refills the selection; selectionPageSize is the media count its programs were loaded for. */
    public static final Object selectionLock = new Object();
    public static volatile int selectionPageSize = 0;
    /**
     * elapsedRealtime, in ms, before which network reads are skipped. Zero means no timeout has
     * been started.
     */
    public static volatile long timeoutUntil = 0;
    public static volatile int historyClipsPage = 0;
    /**
     * Read from config in minutes on the first startTimeout, then kept in ms for the life of the
     * process.
     */
    public static volatile Long timeoutPeriod = null;

    // Static objects
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static Config userProvider;
    public static RemoteConfig analyticsProvider;

    /**
     * Clears all lists in this cache, sets the associated (stale) flags and broadcasts the change.
     */
    public static void clearCaches() {
        // Set programs flag
        programsStale = true;

        // Clear subscribed programs
        subscribedPrograms.clear();
        programsPage = 0;

        // Set recent programs flag
        recentStale = true;

        // Clear recents
        recentPrograms.clear();
        recentPage = 0;

        // Set history flag
        historyStale = true;

        // Clear history
        historyClips.clear();

        // Set clips flag
        subscribedStale = true;

        // Clear clips
        clipsById.clear();

        // Set selection flag and clear the selection
        selectionInvalidated = true;
        selectionPrograms.clear();

        // Broadcasts go out after every list is cleared, so receivers only see empty lists.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_CACHE_CHANGED"));
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_CLIPS_HISTORY_CHANGED"));
    }

    /*
     *   Fetching
     */

    public static List<CacheEntry> loadClipsHistory(AuthenticationState user, boolean cache) {
        // Returns clip entries from the cache when allowed and not stale, otherwise from the
        // network. It returns null for anonymous users, users without an id, during a timeout, or
        // on failure. A failure here never starts a timeout. Anonymous users clear the stale flag
        // so isFresh can become true.
        synchronized (clipsLock) {
            List<CacheEntry> userClips = null;
            if (user instanceof AuthenticatedUserInfo) {
                // An empty map always falls through to the network, even when the cache is allowed
                // and not stale.
                if (!subscribedStale && cache && clipsById.size() > 0) {
                    // Direct from cache
                    userClips = new ArrayList<>(clipsById.values());
                }

                User data = UserManagerHolder.getUserManager().getAccount();
                String id = data != null ? data.getId() : null;

                // Does this user exist?
                if (id != null) {
                    if (userClips == null && !isTimedOut()) {
                        // Network
                        userClips = ApiClient.executeOrNull(ApiRequests.fetchUserVideos((AuthenticatedUserInfo) user),
                                new CacheEntryListParser());

                        // Is our result parsed?
                        if (userClips != null) {
                            // Cache the clips
                            cacheClips(userClips);
                            subscribedStale = false;
                        }
                    }
                }
            } else {
                // We have got nothing
                subscribedStale = false;
            }
            return userClips;
        }
    }

    public static List<Media> loadMedia(AuthenticationState user, int page) {
        // Returns history medias for a page. The cache answers only for pages up to the last one
        // loaded. A load replaces the list with that page's medias only.
        synchronized (mediaLock) {
            List<Media> medias = null;
            boolean retry = true;

            if (user instanceof AuthenticatedUserInfo) {
                final AuthenticatedUserInfo userId = (AuthenticatedUserInfo) user;
                if (!historyStale && page <= historyClipsPage) {
                    medias = getCachedMedia();
                }

                // Do we have a result?
                if (medias == null && !isTimedOut()) {
                    Pair<List<Media>, Collection<CacheEntry>> pair = null;
                    try {
                        pair = ApiClient.executeRequest(ApiRequests.fetchMediaVideos(
                                userId, Media.Type.LONG, page), new MediaArrayParser(userProvider)).value;
                        if (pair != null) {
                            medias = pair.first;
                        }
                        // A null parse without an exception leaves retry true, so a timeout
                        // starts.
                        if (medias != null) {
                            // We have got medias, so it has succeeded
                            retry = false;
                        }
                    } catch (Exception exception) {
                        // Interrupted reads, socket timeouts included, do not start a timeout.
                        // Other failures block network reads until timeoutUntil.
                        retry = !(exception instanceof InterruptedIOException);
                    }

                    if (medias != null) {
                        final List<Media> result = medias;
                        // Cache the medias and their clips
                        historyClips.clear();
                        historyClips.addAll(result);
                        historyClipsPage = page;
                        historyStale = false;
                        // pair is non-null here because medias is only set from it.
                        cacheClips(pair.second);
                    } else if (retry) {
                        // Start trying again
                        startTimeout();
                    }
                }
            } else {
                // We have got nothing
                historyStale = false;
            }
            return medias;
        }
    }

    /**
     * Live sessions send clipDuration -1. programId must not be null. A programId of "0" is left
     * out of the payload.
     */
    public static ApiClient.ApiResult<String> notifyLiveSession(String uid, String token, String programId, String channelCode, String sessionId) throws Exception {
        final JSONObject jsonObject = ApiRequests.userPayload(appContext, uid, token, sessionId);
        try {
            jsonObject.put("clipType", "live")
                    .put("clipDuration", -1)
                    .put("channelCode", channelCode);

            if (!programId.equals(String.valueOf(0L))) {
                jsonObject.put("programId", programId);
            }
        } catch (org.json.JSONException ignored) {
        }

        final String url = String.format("%s/platforms/%s/notify/session_live",
                ApiRequests.getHeartbeatBaseUrl(), ApiRequests.getPlatformCode());
        final Request.Builder requestBuilder = new Request.Builder()
                .url(url);
        requestBuilder.post(ApiRequests.toJsonBody(jsonObject));
        requestBuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return ApiClient.executeRequest(OkHttp3Instrumentation.build(requestBuilder), new StringParser());
    }

    public static ApiClient.ApiResult<String> notifySession(String uid, String token, String programId, Long clipId, String clipType, String videoId, Long clipDuration, String sessionId) throws Exception {
        final JSONObject jsonObject = ApiRequests.userPayload(appContext, uid, token, sessionId);
        if (jsonObject != null) {
            try {
                jsonObject.put("programId", programId)
                        .put("clipId", clipId)
                        .put("clipType", clipType)
                        .put("clipDuration", clipDuration)
                        .put("videoId", videoId);
            } catch (JSONException ignored) {
            }
        }

        final String url = String.format("%s/platforms/%s/notify/session",
                ApiRequests.getHeartbeatBaseUrl(), ApiRequests.getPlatformCode());
        final Request.Builder requestBuilder = new Request.Builder()
                .url(url);
        requestBuilder.post(ApiRequests.toJsonBody(jsonObject));
        requestBuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return ApiClient.executeRequest(OkHttp3Instrumentation.build(requestBuilder), new StringParser());
    }

    /**
     * Returns the subscribed programs followed by the recent programs.
     *
     * @return A new list holding both lists
     */
    public static List<Program> getAllPrograms() {
        // Subscribed programs come first. Both lists are snapshot copies, so later cache changes
        // do not affect the result.
        List<Program> programs = new ArrayList<>(new ArrayList<>(subscribedPrograms));
        programs.addAll(new ArrayList<>(recentPrograms));
        return programs;
    }

    public static List<Program> fetchSubscribedPrograms(final AuthenticatedUserInfo authenticatedUserInfo) throws Exception {
        // Pages of 99 programs
        PagedLoader<Program> pagedLoader = new PagedLoader<Program>() {
            @Override
            public final PagedResult<Program> loadPage(int offset) throws Exception {
                final String url = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/programsubscriptions/programs?csa=%4$s&offset=%5$d&limit=%6$d",
                        ApiRequests.getUsersBaseUrl(), ApiRequests.getPlatformCode(), authenticatedUserInfo.getUid(), ContentRatingInitializer.manager.getCurrentMaxRating().getCode(), offset, 99);

                final Request.Builder requestBuilder = new Request.Builder()
                        .url(url);
                requestBuilder.get();
                ApiRequests.attachUserHeader(requestBuilder, authenticatedUserInfo, "");
                // Failures throw rather than return null, so getSubscribedPrograms can decide
                // whether to start a timeout.
                return ApiClient.executeRequest(OkHttp3Instrumentation.build(requestBuilder), new PagedCollectionParser<>(new ProgramListParser())).value;
            }
        };
        List<Program> programs = new ArrayList<>();

        PagedResult<Program> pagedResult;
        int offset = 0;

        // Paging stops on a null page, the last page, a short page (under 99), or once total is
        // reached; a negative total means unknown. With total 250 the offsets are 0, 99 and 198,
        // and the 52-item third page ends the loop.
        do {
            pagedResult = pagedLoader.loadPage(offset);
            if (null != pagedResult) {
                programs.addAll(pagedResult.items);
            }
            offset += PagedResult.sizeOf(pagedResult);
        } while (null != pagedResult && !(pagedResult.isLastPage()) && PagedResult.sizeOf(pagedResult) == 99 &&
                ((pagedResult.total < 0) || (programs.size() < pagedResult.total)));

        return programs;
    }

    public static List<Program> getSubscribedPrograms(AuthenticationState user, int page) {
        // Returns subscribed programs from the cache when not stale, otherwise from the network.
        // Extras are loaded for each program when page exceeds programsPage. The list copy is
        // shallow, so extras are added to the cached Program objects too.
        synchronized (subscribedLock) {
            List<Program> programs = null;
            boolean shouldFetch = false;
            boolean retry = false;

            if (user instanceof AuthenticatedUserInfo) {
                if (!programsStale) {
                    programs = new ArrayList<>(subscribedPrograms);
                }

                // Do we have a result?
                if (programs == null && !isTimedOut()) {
                    try {
                        programs = fetchSubscribedPrograms((AuthenticatedUserInfo) user);
                        shouldFetch = true;
                    } catch (Exception exception) {
                        retry = !(exception instanceof InterruptedIOException);
                    }
                    // Reset after every fetch attempt, so freshly fetched programs get extras for
                    // any page above 0. Page 0 never loads extras.
                    programsPage = 0;
                }

                if (programs != null) {
                    // Fetch more data if needed
                    if (page > programsPage) {
                        // Load the medias of each program
                        for (final Program program : programs) {
                            loadProgramExtras(program, page);
                        }
                    }

                    if (shouldFetch) {
                        // Cache and track the programs
                        subscribedPrograms.clear();
                        subscribedPrograms.addAll(programs);
                        ListenerBroadcaster.INSTANCE.trackProgramsList(subscribedPrograms);
                    }
                    // Cleared even when programs came from the cache, and programsPage records the
                    // page just served.
                    programsStale = false;
                    programsPage = page;
                } else if (retry) {
                    startTimeout();
                }
            } else {
                // We have got nothing
                programsStale = false;
            }
            return programs;
        }
    }

    /**
     * Initializes the cache. This sets the application context and providers, possibly starts
     * prefetching, and subscribes to account changes.
     *
     * @param applicationContext The context to use throughout
     * @return Whether the cache is fresh after the prefetch
     */
    public static boolean init(Context applicationContext, Config iUserProvider, RemoteConfig iAnalyticsProvider) {
        // A static field holds the application context rather than the caller's context.
        appContext = applicationContext.getApplicationContext();
        userProvider = iUserProvider;
        analyticsProvider = iAnalyticsProvider;
        // Runs after the providers are stored, since prefetch reads both of them.
        boolean firstPrefetch = prefetch();

        // Track user changes
        UserManagerHolder.getUserManager().observeUserState().subscribe(userState -> clearCaches(), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        return firstPrefetch;
    }

    public static void loadProgramExtras(Program program, int page) {
        // Medias of the page are appended to program.extra; a failed request leaves it unchanged.
        if (program.extra == null) {
            program.extra = new Program.Extra();
        }

        // Medias
        final long programId = program.programId;
        final Map<String, AssetConfig> configs = ProgramAssets.assetConfigs;
        List<Media> medias = ApiClient.executeOrNull(ApiRequests.fetchProgramVideos(Service.getCode(Service.defaultService), programId, null, 0, page, "vi"),
                new ProgramMediaListParser(AppConfig.getInstance()));
        if (medias != null) {
            program.extra.medias.addAll(medias);
        }
    }

    public static void broadcastSubscribeChanged(Program program) {
        final Intent intent = new Intent("ACTION_SUBSCRIBE_CHANGED");
        intent.putExtra("EXTRA_PROGRAM", program);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Fetches only when not fresh and the config value is "1". Clip history is skipped while PiP
     * is enabled. Returns freshness after the attempt.
     */
    public static boolean prefetch() {
        // Fetch subscribed programs
        if (!isFresh() && userProvider.getString("usersPreFetchingAllowed").equals("1")) {
            final AuthenticationState user = AuthenticationStateSourceHolder.getStateSource().getState();

            getSubscribedPrograms(user, 0);
            if (!analyticsProvider.isPipEnabled()) {
                loadClipsHistory(user, true);
            }
        }
        return isFresh();
    }

    /*
     *   Heartbeats
     */

    public static ApiClient.ApiResult<ToggleOptions> notifyViewLive(String uid, String token, final String programId, final String channelCode, long currentSessionPosition, long currentPlayPosition, final int totalTimeElapsed, String sessionId, long currentSessionPositionUtc, long currentPlayPositionUtc) throws Exception {
        // With an empty uid no request is made and null is returned.
        if (!TextUtils.isEmpty(uid)) {
            JSONObject jsonObject = ApiRequests.heartbeatPayload(uid, token, programId, currentSessionPosition, currentPlayPosition, totalTimeElapsed, sessionId, currentSessionPositionUtc, currentPlayPositionUtc);
            if (jsonObject != null) {
                try {
                    jsonObject.put("channelCode", channelCode);
                } catch (JSONException ignored) {
                }
            }
            final String url = String.format("%s/platforms/%s/notify/view_live",
                    ApiRequests.getHeartbeatBaseUrl(), ApiRequests.getPlatformCode());
            final Request.Builder requestBuilder = new Request.Builder()
                    .url(url);
            requestBuilder.post(ApiRequests.toJsonBody(jsonObject));
            requestBuilder.tag(RequestTag.class, RequestTag.INSTANCE);
            return ApiClient.executeRequest(OkHttp3Instrumentation.build(requestBuilder), new ViewInformationParser());
        }
        return null;
    }

    /**
     * The local clip position is updated before anything else, even when uid is empty and no
     * request is sent.
     */
    public static ApiClient.ApiResult<ToggleOptions> notifyView(String uid, String token, final String programId, final long clipId, long currentSessionPosition, long currentPlayPosition, long currentSessionPositionUtc, final int totalTimeElapsed, String sessionId, long currentSessionPositionUsc, long currentPlayPositionUtc) throws Exception {
        // Update the cached clip position
        CacheEntry clip = clipsById.get(clipId);
        if (clip == null) {
            // putIfAbsent followed by get means that with concurrent callers both update the
            // single entry that won.
            clipsById.putIfAbsent(clipId, new CacheEntry(clipId, currentSessionPositionUtc));
            clip = clipsById.get(clipId);
        }
        clip.position = currentSessionPosition;

        // Broadcast update only if needed
        if (!historyStale) {
            // Flag the history as stale
            historyStale = true;
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_CLIPS_HISTORY_CHANGED"));
        }
        if (!TextUtils.isEmpty(uid)) {
            JSONObject jsonObject = ApiRequests.heartbeatPayload(uid, token, programId, currentSessionPosition, currentPlayPosition, totalTimeElapsed, sessionId, currentSessionPositionUsc, currentPlayPositionUtc);
            if (jsonObject != null) {
                try {
                    jsonObject.put("clipId", clipId);
                } catch (JSONException ignored) {
                }
            }
            final String url = String.format("%s/platforms/%s/notify/view",
                    ApiRequests.getHeartbeatBaseUrl(), ApiRequests.getPlatformCode());
            final Request.Builder requestBuilder = new Request.Builder()
                    .url(url);
            requestBuilder.post(ApiRequests.toJsonBody(jsonObject));
            requestBuilder.tag(RequestTag.class, RequestTag.INSTANCE);
            return ApiClient.executeRequest(OkHttp3Instrumentation.build(requestBuilder), new ViewInformationParser());
        }
        return null;
    }

    /*
     *   Helpers
     */

    public static void cacheClips(Collection<CacheEntry> clips) {
        // A later entry with the same id replaces the earlier one.
        for (CacheEntry clip : clips) {
            clipsById.put(clip.id, clip);
        }
    }

    public static void startTimeout() {
        long now = SystemClock.elapsedRealtime();
        if (timeoutPeriod == null) {
            // Minutes to ms: 5 becomes 300000.
            timeoutPeriod = TimeUnit.MILLISECONDS.convert(userProvider.getLong("usersTimeoutPeriod"), TimeUnit.MINUTES);
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not shorten or extend the
        // timeout.
        timeoutUntil = now + timeoutPeriod;
    }

    /**
     * Fetches a clip out of the cache.
     *
     * @param id The clip ID
     * @return The clip
     */
    public static CacheEntry getClip(long id) {
        return clipsById.get(id);
    }

    /**
     * Returns the media from the user's history (fully parsed result from the API).
     *
     * @return The medias in the user's most-recently-viewed-order
     */
    public static List<Media> getCachedMedia() {
        return new ArrayList<>(historyClips);
    }

    /**
     * Tell whether the current state of the cache is stale for any of its values, without
     * any regards to timeout.
     *
     * @return Whether any value is stale
     */
    public static boolean isStale() {
        return programsStale || recentStale || historyStale || subscribedStale;
    }

    /**
     * Tell whether a network timeout is on, and thus reads won't fetch from the network.
     *
     * @return Whether any reads will timeout
     */
    public static boolean isTimedOut() {
        return timeoutUntil > SystemClock.elapsedRealtime();
    }

    /**
     * Tell whether the cache is in fresh status, that is whether the user-specific is not stale.
     *
     * @return Whether it's fresh
     */
    public static boolean isFresh() {
        // recentStale and historyStale are not considered here.
        return !programsStale && !subscribedStale;
    }

    /**
     * Tell whether the user is subscribed to this program.
     *
     * @param program A program to be checked
     * @return Whether it's subscribed
     */
    public static boolean isSubscribed(Program program) {
        return subscribedPrograms.contains(program);
    }

    /**
     * Registers a receiver to notifications of content changes of any of the lists.
     *
     * @param context Context to allow registration in
     * @param receiver Receiver to callback to
     */
    public static void registerCacheReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("ACTION_CACHE_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Unregisters a receiver.
     *
     * @param context Context the receiver was registered in
     * @param receiver Receiver to remove
     */
    public static void unregisterCacheReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
