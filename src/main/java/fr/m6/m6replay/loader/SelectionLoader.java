/*
 * Builds the data for the selection folder: the user's clip history, and one program list holding
 * the subscribed programs followed by the recommended ones. Subscribed programs, clip timecodes
 * and clip history come from AccountProvider. Recommended programs are handled here against
 * AccountProvider's shared static cache, under its lock. The cached list is reused unless it is
 * flagged invalid; otherwise it is downloaded. Each program's medias are loaded whenever this
 * request asks for more than the cache holds.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import androidx.core.util.Pair;

import fr.m6.m6replay.provider.DataProvider;
import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.folder.SelectionFolder;
import fr.m6.m6replay.model.replay.ClipHistory;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.replay.ProgramsParser;
import fr.m6.m6replay.provider.AccountProvider;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link android.content.Loader} that loads all data for the selection folder.
 */
public class SelectionLoader extends BaseAsyncTaskLoader<Pair<List<ClipHistory>, List<Program>>> {
    public AuthenticationInfo mAuthInfo;
    /**
     * The number of medias wanted per program, passed to the AccountProvider calls and compared
     * with sRecommendedProgramsMediaCount.
     */
    public int mMediaCount;

    public SelectionLoader(Context context, AuthenticationInfo authInfo, SelectionFolder folder, int mediaCount) {
        super(context);
        mAuthInfo = authInfo;
        mMediaCount = mediaCount;
    }

    @Override
    public Pair<List<ClipHistory>, List<Program>> loadInBackground() {
        // Get the subscribed programs
        List<Program> subscribedPrograms = AccountProvider.getSubscribedPrograms(mAuthInfo, mMediaCount, true);

        // Get the recommended programs
        List<Program> recommendedPrograms;
        // Holding the lock across the read, the download and the write-back keeps concurrent
        // loaders from interleaving updates to the shared list and its flags.
        synchronized (AccountProvider.sRecommendedProgramsLock) {
            if (mAuthInfo instanceof AuthenticatedUserInfo) {
                // Copying the cached list keeps the returned list apart from the shared one; null
                // here means a download is needed.
                recommendedPrograms = AccountProvider.sRecommendedProgramsCacheInvalid ? null : new ArrayList<>(AccountProvider.sRecommendedPrograms);

                boolean inCache = true;
                boolean degrade = false;
                // While degraded, nothing is downloaded and degrade stays false, so the invalid
                // flag is left set and the result has no recommendations.
                if (recommendedPrograms == null && !AccountProvider.isDegraded()) {
                    inCache = false;
                    try {
                        recommendedPrograms = (List<Program>) DataProvider.downloadAndParseResponse(WebServices.getProgramsOfInterest((AuthenticatedUserInfo) mAuthInfo,
                                0, 5), new ProgramsParser()).data;
                        // Null parsed data counts as a service failure.
                        degrade = (recommendedPrograms == null);
                    } catch (Exception e) {
                        degrade = !(e instanceof InterruptedIOException);
                    }
                    // we can't get the mediaCount, so we fill up all the medias
                    AccountProvider.sRecommendedProgramsMediaCount = 0;
                }

                if (recommendedPrograms != null) {
                    // Medias are loaded only when more are wanted than are cached: for example, a
                    // cache filled with 3 and a request for 5 reloads every program. After a fresh
                    // download the count is 0, so any positive mMediaCount loads them.
                    if (mMediaCount > AccountProvider.sRecommendedProgramsMediaCount) {
                        for (Program program : recommendedPrograms) {
                            AccountProvider.loadProgramMedias(program, mMediaCount);
                        }
                    }

                    // Cached programs already are the shared list, so it is replaced only by
                    // freshly downloaded ones.
                    if (!inCache) {
                        AccountProvider.sRecommendedPrograms.clear();
                        AccountProvider.sRecommendedPrograms.addAll(recommendedPrograms);
                    }

                    // Recording the count lets later requests for the same or fewer medias skip
                    // media loading.
                    AccountProvider.sRecommendedProgramsCacheInvalid = false;
                    AccountProvider.sRecommendedProgramsMediaCount = mMediaCount;
                } else if (degrade) {
                    AccountProvider.setDegraded();
                }
            } else {
                // An unauthenticated user gets no recommendations, and the flag is cleared so
                // nothing is fetched for them.
                recommendedPrograms = null;
                AccountProvider.sRecommendedProgramsCacheInvalid = false;
            }
        }

        // Make sure the clip timecodes are cached before calling getClipsHistory
        AccountProvider.getClipTimecodes(mAuthInfo, true);

        List<ClipHistory> clipsHistory = AccountProvider.getClipsHistory(mAuthInfo, mMediaCount, true);
        // Subscribed programs come first, then recommended ones; either list is skipped when null.
        List<Program> programs = new ArrayList<>();
        if (subscribedPrograms != null) {
            programs.addAll(subscribedPrograms);
        }
        if (recommendedPrograms != null) {
            programs.addAll(recommendedPrograms);
        }
        return new Pair<>(clipsHistory, programs);
    }
}
