package fr.m6.m6replay.feature.pairing.domain.usecase

import app.box.Box
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import io.reactivex.Single
import util.function.Transformer
import javax.inject.Inject

/**
 * Both collaborators are supplied through the constructor by LinkBoxUseCase__Factory.
 */
class LinkBoxUseCase @Inject constructor(
    private val server: PairingServer,
    private val gigyaManager: AccountRepository
): Transformer<String?, Single<Box>> {
    /** Links the box of the pairing token to the logged-in account, or fails with UserNotLoggedException. */
    override fun apply(input: String?): Single<Box> {
        val uid = gigyaManager.account?.getUid() ?: return Single.error(UserNotLoggedException())
        return server.linkBox(uid, input)
    }
}
