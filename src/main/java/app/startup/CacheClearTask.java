/*
 * Resets shared program cache state when run: it flags subscribed data as stale, empties the
 * cached entries, then clears clip history for the current authentication state, passing false.
 */
package app.startup;

import app.auth3.AuthenticationStateSourceHolder;
import app.data.ProgramCache;
import app.util.function.ThrowingRunnable;

public final class CacheClearTask implements ThrowingRunnable {
    public static final CacheClearTask instance = new CacheClearTask();

    @Override
    public final void run() {
        ProgramCache.subscribedStale = true;
        ProgramCache.entries.clear();
        ProgramCache.clearClipsHistoryData(AuthenticationStateSourceHolder.getStateSource().getState(), false);
    }
}
