/*
 * Declares analytics hooks for creating, editing and deleting profiles, and for their errors.
 * Success hooks take at most a kid flag, while error hooks take a Profile.Type and an error name.
 * Edit errors also say whether the type changed.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.feature.profiles.data.model.Profile

interface ProfileTaggingPlan : TaggingPlanMarker {

    fun reportProfileDeleteEvent(isProfileKid: Boolean)
    fun reportProfileDeletionError(profileType: Profile.Type, errorName: String)
    fun reportProfileEditAvatarEvent()
    fun reportProfileEditTypeEvent(isProfileKid: Boolean)
    fun reportProfileCreateClick()
    fun reportProfileCreateEvent(isProfileKid: Boolean)
    fun reportAddProfileError(profileType: Profile.Type, errorName: String)
    fun reportEditProfileError(isTypeChanged: Boolean, profileType: Profile.Type, errorName: String)
}
