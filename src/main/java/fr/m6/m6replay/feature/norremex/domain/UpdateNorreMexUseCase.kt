package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import javax.inject.Inject
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.user.UserManager2
import io.reactivex.rxjava3.core.Completable
import util.function.Transformer

class UpdateNorreMexUseCase @Inject constructor(
    val server: NorreMexServer,
    val userManager: UserManager2,
    val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter
) : Transformer<Boolean, Completable> {

    /**
     * Sends the new setting for the signed-in user, then reports the layout as invalidated so it
     * is fetched again with the new filter.
     */
    override fun apply(input: Boolean): Completable {
        val uid = userManager.getAccount()?.id
            ?: return Completable.error(NotAuthenticatedException("A signed-in user is required to update NorreMex"))
        return Completable.fromPublisher(server.api.updateNorreMex(server.platformCode, uid, input).toFlowable<Any>())
            .doOnComplete { layoutInvalidationTimeReporter.reportLayoutInvalidated() }
    }
    /**
     * message is overridden as non-null, so every thrown instance must carry text.
     */
    class NotAuthenticatedException(override val message: String) : Exception(message)
}
