/*
 * Reports replay analytics for one media unit: a start event that carries whether playback is a
 * resume, and a start-playing event. Flags limit each event to once per cycle. pause clears the
 * start flag and marks later starts as resumes. COMPLETED clears all flags, so replaying the unit
 * reports fresh, non-resumed events. start and resume report the start event directly, and the
 * first PLAYING status reports it too if it is still pending.
 */
package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan;
import app.playback.util.PlayerTrackInfos;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public class ReplayReporter extends AbstractReporter {
    public Service mService;
    public PlayerReplayTaggingPlan mTaggingPlan;
    public MediaUnit mMediaUnit;
    public boolean mIsStartEventReported;
    public boolean mIsResumed;
    public boolean mIsPlayingEventReported;

    public ReplayReporter(PlayerReplayTaggingPlan taggingPlan,
                          MediaUnit mediaUnit,
                          Service service,
                          boolean isResumed) {
        super(true, false);

        mTaggingPlan = taggingPlan;
        mMediaUnit = mediaUnit;
        mIsResumed = isResumed;
        mService = service;

        mIsStartEventReported = false;
        mIsPlayingEventReported = false;
    }

    @Override
    public void onStateChanged(PlayerState playerState, PlayerState.Status status) {
        // Runs before the PLAYING check, so after completion the next PLAYING reports start with
        // isResumed false.
        if (status == PlayerState.Status.COMPLETED) {
            mIsStartEventReported = false;
            mIsPlayingEventReported = false;
            mIsResumed = false;
        }

        if (status == PlayerState.Status.PLAYING && !mIsPlayingEventReported) {
            reportStartEvent();
            mTaggingPlan.reportPlayerReplayStartPlayingEvent(mMediaUnit, PlayerTrackInfos.getPlayerTrackInfo(playerState));
            mIsPlayingEventReported = true;
        }
    }

    @Override
    public void pause() {
        mIsStartEventReported = false;
        mIsResumed = true;
    }

    public final void reportStartEvent() {
        // Null before start and after cleanup, so nothing is reported outside that window.
        if (mPlayerState == null) {
            // Detached, do not report
            return;
        }

        if (!mIsStartEventReported) {
            mTaggingPlan.reportPlayerReplayStartEvent(mService, mMediaUnit, mIsResumed);
            mIsStartEventReported = true;
        }
    }

    @Override
    public void resume() {
        reportStartEvent();
    }

    @Override
    public void start(PlayerState playerState) {
        super.start(playerState);

        reportStartEvent();
    }
}
