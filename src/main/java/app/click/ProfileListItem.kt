/*
 * Sealed list-entry type whose one subtype wraps an optional Profile.
 */
package app.click

import fr.m6.m6replay.feature.profiles.data.model.Profile

sealed class ProfileListItem {
    internal class ProfileItem(val profile: Profile? = null) :
        ProfileListItem()
}
