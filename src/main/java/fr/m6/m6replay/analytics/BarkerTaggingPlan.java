package fr.m6.m6replay.analytics;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

/**
 * The barker's start event. A registered plan gets it from {@link TaggingPlanImpl} when it
 * implements this interface.
 */
public interface BarkerTaggingPlan {
    void reportPlayerBarkerStartEvent(Service service, MediaUnit mediaUnit);
}
