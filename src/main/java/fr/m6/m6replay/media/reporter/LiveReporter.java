/*
 * Reports live-stream analytics for one service. The start event fires once for the current
 * program if EpgProvider says it is active. The start-playing event fires the first time status
 * reaches PLAYING while an active program is set. While started or resumed, a poller checks the
 * program and sends changes to setTvProgram, which clears the start flag and reports again. pause
 * stops polling and clears the start flag so that resume reports again, and cleanup detaches and
 * stops polling.
 */
package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.analytics.feature.PlayerLiveTaggingPlan;
import app.playback.util.PlayerTrackInfos;
import app.support.TvProgramPoller;
import java.util.concurrent.TimeUnit;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.model.replay.LiveInfo;
import fr.m6.m6replay.provider.EpgProvider;

public class LiveReporter extends AbstractReporter {
    public PlayerLiveTaggingPlan mTaggingPlan;
    public Service mService;
    public TvProgram mTvProgram;
    public final TvProgramPoller mLiveTvProgramAutoUpdateTask;
    public boolean mIsStartEventReported;
    public boolean mIsPlayingEventReported;

    public LiveReporter(PlayerLiveTaggingPlan taggingPlan,
                        Service service,
                        TvProgram currentProgram) {
        // Listens to status changes only; position ticks are not registered.
        super(true, false);

        mTaggingPlan = taggingPlan;
        mService = service;
        // Passes false so the initial program is only stored; start reports it later.
        setTvProgram(currentProgram, false);

        mLiveTvProgramAutoUpdateTask = new TvProgramPoller(service, currentProgram) {
            @Override
            public void onProgramChanged(TvProgram programInfo) {
                LiveReporter.this.setTvProgram(programInfo, true);
            }
        };
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mLiveTvProgramAutoUpdateTask.stopPolling();
    }

    @Override
    public void onStateChanged(PlayerState playerState, PlayerState.Status status) {
        if (status == PlayerState.Status.PLAYING && mTvProgram != null) {
            Service service = mService;
            TvProgram tvProgram = mTvProgram;
            // Set only after a successful report, so if the program is inactive the flag stays
            // false and a later PLAYING status tries again.
            if (!mIsPlayingEventReported) {
                if (EpgProvider.isActive(tvProgram)) {
                    mTaggingPlan.reportPlayerLiveStartPlayingEvent(service, tvProgram, PlayerTrackInfos.getPlayerTrackInfo(playerState));
                    mIsPlayingEventReported = true;
                }
            }
        }
    }

    @Override
    public void pause() {
        mLiveTvProgramAutoUpdateTask.stopPolling();
        mIsStartEventReported = false;
    }

    public final void reportStartEvent(Service service, TvProgram tvProgram) {
        if (!mIsStartEventReported) {
            // An inactive program leaves the flag unset, so the next start, resume or program
            // change tries again; missing live info gives a null stat info.
            if (EpgProvider.isActive(tvProgram)) {
                LiveInfo liveInfo = tvProgram.liveInfo;
                EStatInfo eStatInfo = liveInfo != null ? liveInfo.statInfo : null;
                mTaggingPlan.reportPlayerLiveProgramChangedEvent(service, eStatInfo, tvProgram);
                mIsStartEventReported = true;
            }
        }
    }

    @Override
    public void resume() {
        mLiveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2));

        TvProgram tvProgram = mTvProgram;
        if (tvProgram != null) {
            reportStartEvent(mService, tvProgram);
        }
    }

    public final void setTvProgram(TvProgram tvProgram, boolean reportStart) {
        // A null program or one equal to the current program is ignored, so repeated poll results
        // for the same program neither clear the flag nor report again.
        if (tvProgram != null && !tvProgram.equals(mTvProgram)) {
            mIsStartEventReported = false;
            mTvProgram = tvProgram;

            if (reportStart) {
                reportStartEvent(mService, tvProgram);
            }
        }
    }

    @Override
    public void start(PlayerState playerState) {
        super.start(playerState);

        // Two minutes, that is 120000 ms, between program checks.
        mLiveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2));

        TvProgram tvProgram = mTvProgram;
        if (tvProgram != null) {
            reportStartEvent(mService, tvProgram);
        }
    }
}
