package fr.m6.m6replay.feature.sso.data

import fr.m6.m6replay.feature.sso.data.model.Operator

/**
 * Maps an [Operator] to a completed [a60.a_2].
 */
object OperatorCompletableMapper : (Operator?) -> a60.a_2 {
    /**
     * The operator is ignored, even when null, so every input maps to the same result.
     */
    override fun invoke(operator: Operator?): a60.a_2 =
        a60.a_2.k()
}
