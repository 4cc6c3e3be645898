package fr.m6.m6replay.analytics;

import fr.m6.m6replay.model.Hashtag;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.MediaUnit;

/**
 * The events of the refresh (highlights) screen. A registered plan gets them from
 * {@link TaggingPlanImpl} when it implements this interface.
 */
public interface RefreshTaggingPlan {
    void reportRefreshPlayerObscuredModeEvent(MediaUnit mediaUnit);

    void reportPlayerRefreshAutoplayEvent();

    void reportRefreshPlayerShareEvent(MediaUnit mediaUnit, TagFolder tagFolder);

    void reportRefreshHashtagClick(Hashtag hashtag);

    void reportPlayerRefreshVideoStartEvent(MediaUnit mediaUnit, boolean resumed);
}
