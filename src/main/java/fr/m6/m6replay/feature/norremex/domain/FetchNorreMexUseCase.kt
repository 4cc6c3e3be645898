package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import io.reactivex.rxjava3.core.Single
import util.function.Task2

class FetchNorreMexUseCase @Inject constructor(
    val server: NorreMexServer,
    val userManager: UserManager2
) : Task2<Single<FetchNorreMexUseCase.NorreMexState>> {

    /**
     * Reads the signed-in user's setting; without a signed-in user there is nothing to read and
     * the state is Empty.
     */
    override fun execute(): Single<NorreMexState> {
        val uid = userManager.getAccount()?.id ?: return Single.just(NorreMexState.Empty)
        return Single.fromPublisher(server.api.getNorreMex(server.platformCode, uid).toFlowable())
            .map<NorreMexState> { NorreMexState.NorreMex(it.norreMex) }
    }

    /**
     * Empty is a separate case from NorreMex(isOn = false), so callers must handle both.
     */
    sealed class NorreMexState {
        data class NorreMex(val isOn: Boolean) : NorreMexState()
        object Empty : NorreMexState()
    }
}
