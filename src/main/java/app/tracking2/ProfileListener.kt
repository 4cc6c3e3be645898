/*
 * Declares profile tracking callbacks, each naming a Profile.Type, where the abstract ones come
 * first and the later overloads default to doing nothing.
 */
package app.tracking2

import fr.m6.m6replay.feature.profiles.data.model.Profile

interface ProfileListener {
    fun onProfileSaved(param: Boolean, type: Profile.Type, id: String)
    /**
     * The profile's String id is passed separately from its type.
     */
    fun onProfileSelected(profileType: Profile.Type, id: String)
    fun onProfileDeleted(profileType: Profile.Type, id: String)
    fun onProfileCreationStarted(profileType: Profile.Type)
    fun onProfileEditStarted(profileType: Profile.Type)
    fun onProfileListShown()
    fun onProfileCreated(param: Boolean, type: Profile.Type)
    /**
     * This overloads the abstract onProfileCreated with a nullable id, so the argument count at
     * the call site decides which version runs.
     */
    fun onProfileCreated(isKids: Boolean, profileType: Profile.Type, id: String?) {}
    fun onProfileEditStarted(isKids: Boolean, profileType: Profile.Type) {}
    fun onProfileUpdated(profileType: Profile.Type, id: String?) {}
    fun onProfileDeleted(profileType: Profile.Type) {}
    fun onProfilesOpened() {}
}
