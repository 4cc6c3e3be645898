package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import usecase.Task

class FetchNorreMexUseCase @Inject constructor(
    val server: NorreMexServer,
    val userManager: UserManager2
) : Task {

    /**
     * Empty is a separate case from NorreMex(isOn = false), so callers must handle both.
     */
    sealed class NorreMexState {
        data class NorreMex(val isOn: Boolean) : NorreMexState()
        object Empty : NorreMexState()
    }
}
