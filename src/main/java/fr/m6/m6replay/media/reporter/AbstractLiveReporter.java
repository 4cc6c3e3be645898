/*
 * Reports a live program once while it is on air and follows program changes through a poller that
 * runs every two minutes during playback. mIsReported prevents duplicate reports. Pausing clears
 * it, and so does setting a different program, so resume or a program change can report again. A
 * report goes out only when the program is active and carries stat info; otherwise the flag stays
 * clear and a later resume or change retries.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import app.support.TvProgramPoller;
import java.util.concurrent.TimeUnit;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.model.replay.LiveInfo;
import fr.m6.m6replay.provider.EpgProvider;

public abstract class AbstractLiveReporter extends AbstractReporter {

    public final TvProgramPoller mLiveTvProgramAutoUpdateTask;

    public Context mContext;

    public Service mService;
    public TvProgram mTvProgram;
    public boolean mIsReported;

    public AbstractLiveReporter(Context context, Service service, TvProgram tvProgram) {
        super(true, false);
        mContext = context;
        mService = service;
        // The program is recorded without reporting, because the reporter is not attached to a
        // player yet; the first report happens in start.
        setTvProgram(tvProgram, false);
        // Each program change found by the poller goes through setTvProgram with reporting on.
        mLiveTvProgramAutoUpdateTask = new TvProgramPoller(service, tvProgram) {
            @Override
            public void onProgramChanged(TvProgram tvProgram) {
                AbstractLiveReporter.this.setTvProgram(tvProgram, true);
            }
        };
    }

    @Override
    public void start(PlayerState playerState) {
        mPlayerState = playerState;
        attach();
        // Polls every 120000 ms (two minutes).
        mLiveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2));
        if (mTvProgram != null) {
            report(mContext, mService, mTvProgram);
        }
    }

    @Override
    public void pause() {
        mLiveTvProgramAutoUpdateTask.stopPolling();
        // Clearing the flag lets resume report the current program again.
        mIsReported = false;
    }

    @Override
    public void resume() {
        mLiveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2));
        if (mTvProgram != null) {
            report(mContext, mService, mTvProgram);
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mLiveTvProgramAutoUpdateTask.stopPolling();
    }

    public final void setTvProgram(TvProgram tvProgram, boolean report) {
        // A null or equal program is ignored, so repeated identical poll results neither reset the
        // flag nor report twice.
        if (tvProgram != null && !tvProgram.equals(mTvProgram)) {
            mIsReported = false;

            mTvProgram = tvProgram;
            if (report) {
                report(mContext, mService, mTvProgram);
            }
        }
    }

    public final void report(Context context, Service service, TvProgram tvProgram) {
        if (!mIsReported && EpgProvider.isActive(tvProgram)) {
            LiveInfo liveInfo = tvProgram.liveInfo;
            EStatInfo eStatInfo = liveInfo != null ? liveInfo.statInfo : null;
            if (eStatInfo != null) {
                TaggingPlanImpl.SingletonHolder.sInstance.reportPlayerLiveProgramChangedEvent(service, eStatInfo, tvProgram);
                // The flag is set only after the event is sent, so an inactive program or one
                // without stat info can be reported on a later attempt.
                mIsReported = true;
            }
        }
    }
}
