package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import app.box.Box
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingNotConnectedException
import io.reactivex.Single
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * The factory supplies the pairing server first and the user manager second.
 */
class LinkBoxUseCase @Inject constructor(
        private val server: PairingServer,
        private val userManager: UserManager2
) {
    /**
     * Links the box showing this code to the signed-in user's account. Without a user id it fails
     * with PairingNotConnectedException and calls no server.
     */
    operator fun invoke(code: String): Single<Box> {
        val userId = userManager.getAccount()?.id
        return if (userId != null) server.linkBox(userId, code) else Single.error(PairingNotConnectedException())
    }
}
