package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import javax.inject.Inject
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.user.UserManager2
import util.function.Transformer

class UpdateNorreMexUseCase @Inject constructor(
    val server: NorreMexServer,
    val userManager: UserManager2,
    val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter
) : Transformer {
    /**
     * message is overridden as non-null, so every thrown instance must carry text.
     */
    class NotAuthenticatedException(override val message: String) : Exception(message)
}
