package fr.m6.m6replay.feature.pairing.domain.usecase

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import io.reactivex.Completable
import io.reactivex.Observable
import pairing.unlink.UnlinkBoxFunction
import util.function.Task2
import javax.inject.Inject

/**
 * Both collaborators are supplied through the constructor by UnlinkBoxesUseCase__Factory.
 */
class UnlinkBoxesUseCase @Inject constructor(
    internal val server: PairingServer,
    private val gigyaManager: AccountRepository
): Task2<Completable> {

    /**
     * Fetches the account's boxes with its uid signature and unlinks each one with that same uid;
     * errors are delayed until every box was tried. Without a uid signature it fails with
     * UserNotLoggedException.
     */
    override fun execute(): Completable {
        val uid = gigyaManager.account?.getUidSignature() ?: return Completable.error(UserNotLoggedException())
        val unlinkBox = UnlinkBoxFunction(this, uid)
        return server.fetchBoxList(uid)
            .flatMapObservable { boxes -> Observable.fromIterable(boxes) }
            .flatMapCompletable({ box -> unlinkBox(box) }, true)
    }
}
