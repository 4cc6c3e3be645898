package fr.m6.m6replay.feature.operator

/**
 * What an operator validation found; OperatorDetector maps each outcome to an OperatorResult.
 */
sealed class OperatorValidatorResult {
    data class KnownSubscriber(
        val operatorName: String,
        val installationId: String? = null
    ) : OperatorValidatorResult()

    object UnknownSubscriber : OperatorValidatorResult()

    object MultipleSubscriber : OperatorValidatorResult()

    object UnsupportedOperator : OperatorValidatorResult()

    object UnsupportedOffer : OperatorValidatorResult()

    object NotRoaming : OperatorValidatorResult()
}
