package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

/**
 * Tagging-plan events reported while a navigation destination is turned into a screen.
 */
interface DestinationTaggingPlan : TaggingPlanMarker {
    /**
     * Reported when an audio content can't be played because the media service may not run in
     * the foreground.
     */
    fun trackAudioUnavailable(section: String, entityType: String, entityId: String)
}
