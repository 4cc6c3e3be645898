/*
 * Handles loaded profiles by keeping the raw list and publishing rows mapped from each profile's
 * username and avatar. A profile without an avatar gets a null key and caption.
 */
package app.click

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListViewModel
import app.platform.Result

internal class ProfilesLoadedHandler(private val viewModel: ProfileListViewModel) : (List<Profile>) -> Unit {
    override fun invoke(p1: List<Profile>) {
        viewModel.profiles = p1
        // The map keeps the order, so row i comes from p1[i] and an adapter position can index
        // viewModel.profiles.
        viewModel.listState.value = Result.Success(p1.map {
            ProfileListModel(
                it.username,
                it.avatar?.imageExternalKey,
                it.avatar?.name
            )
        })
    }
}
