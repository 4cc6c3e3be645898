/*
 * Maps a signed-in user's info to the list of boxes paired with that user, by asking PairingServer
 * with the user's prefixed uid.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import app.auth3.AuthenticatedUserInfo
import app.box.Box
import io.reactivex.Single
import util.function.Transformer
import javax.inject.Inject

class GetBoxListUseCase @Inject constructor(
        private val server: PairingServer
) : Transformer<AuthenticatedUserInfo, Single<List<Box>>> {
    /**
     * The server's Single is handed back unchanged, so its errors reach subscribers directly.
     */
    override fun apply(input: AuthenticatedUserInfo): Single<List<Box>> = server.fetchBoxList(input.prefixedUid)
}
