package fr.m6.m6replay.feature.sso.data

import fr.m6.m6replay.feature.sso.data.model.Operator

/**
 * Maps an [Operator] to a completed [io.reactivex.Completable].
 */
object OperatorCompletableMapper : (Operator?) -> io.reactivex.Completable {
    /**
     * The operator is ignored, even when null, so every input maps to the same result.
     */
    override fun invoke(operator: Operator?): io.reactivex.Completable =
        io.reactivex.Completable.complete()
}
