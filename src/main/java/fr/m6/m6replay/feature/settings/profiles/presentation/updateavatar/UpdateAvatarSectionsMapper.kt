/*
 * Builds a Content view state from avatar sections, holding one flat ProfileItem list.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import profile.diff.ProfileItem
import profile.diff.ProfileItem.AvatarItem
import profile.diff.ProfileItem.PlaceholderItem
import profile.diff.ProfileItem.TitleItem

import app.profiles.avatar.AvatarListSection

// Flattens the avatar sections into a placeholder followed by each section's title and avatars.
object UpdateAvatarSectionsMapper : (List<AvatarListSection>) -> UpdateAvatarViewModel.ViewState {
    override operator fun invoke(sections: List<AvatarListSection>): UpdateAvatarViewModel.ViewState {
        return UpdateAvatarViewModel.ViewState.Content(
            buildList<List<ProfileItem>> {
                // The placeholder is always first, so an empty sections list still yields a
                // one-item list.
                add(listOf(PlaceholderItem()))
                // Example: sections with 2 and 3 avatars give 1 + (1 + 2) + (1 + 3) = 8 items, in
                // input order.
                sections.forEach { section ->
                    add(listOf(TitleItem(section.title), *section.avatars.map(::AvatarItem).toTypedArray()))
                }
            }.flatten()
        )
    }
}
