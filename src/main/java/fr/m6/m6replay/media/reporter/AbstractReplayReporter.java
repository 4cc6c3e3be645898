/*
 * Sends a replay start event once per playback run, when the player position reaches a minimum.
 * report runs on start, on resume and on every tick, and mIsReported keeps it to a single send.
 * Pause clears the flag and marks the run as resumed, so the next report is flagged as a resume.
 * Completion clears both, so playing again counts as a fresh start.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public abstract class AbstractReplayReporter extends AbstractReporter {

    public Context mContext;

    public MediaUnit mMediaUnit;
    public Service mService;
    public long mMinimumPositionToReport;
    public boolean mIsResumed;
    public boolean mIsReported;

    public AbstractReplayReporter(Context context, MediaUnit mediaUnit, Service service, boolean isResumed) {
        super(true, true);

        mContext = context;
        mMediaUnit = mediaUnit;
        mIsResumed = isResumed;
        mService = service;
        // With a minimum of 0, any non-negative position qualifies, so the event usually goes out
        // from start itself.
        mMinimumPositionToReport = 0;
        mIsReported = false;
    }

    @Override
    public void onStateChanged(PlayerState playerState, PlayerState.Status status) {
        if (status == PlayerState.Status.COMPLETED) {
            mIsReported = false;
            mIsResumed = false;
        }
    }

    @Override
    public void onTick(PlayerState playerState, long position) {
        // The parent's tick handling runs first, then the once-only report check.
        super.onTick(playerState, position);
        report();
    }

    @Override
    public void start(PlayerState playerState) {
        mPlayerState = playerState;
        attach();
        report();
    }

    @Override
    public void resume() {
        report();
    }

    @Override
    public void pause() {
        mIsReported = false;
        mIsResumed = true;
    }

    public final void report() {
        // Before start there is no player state, so ticks or resume do nothing.
        if (mPlayerState == null) {
            return;
        }

        long position = mPlayerState.getCurrentPosition();
        if (!mIsReported && position >= mMinimumPositionToReport) {
            doReport(mContext, mMediaUnit, mService, mIsResumed);
            mIsReported = true;
        }
    }

    /**
     * Sends the start event: the replay start here, the refresh clip's start in RefreshReporter.
     */
    protected void doReport(Context context, MediaUnit mediaUnit, Service service, boolean resumed) {
        TaggingPlanImpl.SingletonHolder.sInstance.reportPlayerReplayStartEvent(service, mediaUnit, resumed);
    }
}
