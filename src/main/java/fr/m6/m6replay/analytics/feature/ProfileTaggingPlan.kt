package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

interface ProfileTaggingPlan : TaggingPlanMarker {

    /**
     * Delete, type edit and create report whether the profile is a kid profile. Avatar edits do
     * not.
     */
    fun reportProfileDeleteEvent(isProfileKid: Boolean)
    fun reportProfileEditAvatarEvent()
    fun reportProfileEditTypeEvent(isProfileKid: Boolean)
    fun reportProfileCreateClick()
    fun reportProfileCreateEvent(isProfileKid: Boolean)
}
