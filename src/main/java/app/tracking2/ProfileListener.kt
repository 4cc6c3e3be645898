package app.tracking2

import fr.m6.m6replay.feature.profiles.data.model.Profile

interface ProfileListener {
    fun onProfileSaved(param: Boolean, type: Profile.Type, id: String)
    /**
     * profileId is typed Profile.Type, and the String id is passed separately.
     */
    fun onProfileSelected(profileId: Profile.Type, id: String)
    fun onProfileDeleted(profileId: Profile.Type, id: String)
    fun onProfileCreationStarted(profileId: Profile.Type)
    fun onProfileEditStarted(param: Profile.Type)
    fun onProfileListShown()
    fun onProfileCreated(param: Boolean, type: Profile.Type)
    fun onProfileCreated(isKids: Boolean, profileType: Profile.Type, id: String?) {}
    fun onProfileEditStarted(isKids: Boolean, profileType: Profile.Type) {}
    fun onProfileUpdated(profileType: Profile.Type, id: String?) {}
    fun onProfileDeleted(profileType: Profile.Type) {}
    fun onProfilesOpened() {}
}
