package app.operator

import fr.m6.m6replay.feature.operator.OperatorValidatorResult

/**
 * The operator detection state that OperatorDetector publishes: unknown until a detection has run,
 * then the resolved operator or the reason it could not be resolved.
 */
sealed class OperatorResult {
    object UnknownOperator : OperatorResult()

    data class ResolvedOperator(val subscriber: OperatorValidatorResult.KnownSubscriber) : OperatorResult() {
        val operatorName: String
            get() = subscriber.operatorName

        val installationId: String?
            get() = subscriber.installationId
    }

    object UnverifiableError : OperatorResult()

    data class MultipleSubscriberError(val subscriber: OperatorValidatorResult.MultipleSubscriber) : OperatorResult()

    object UnsupportedOperator : OperatorResult()

    object UnofferableError : OperatorResult()

    object NotRoamingError : OperatorResult()
}
