/*
 * Sealed result of operator detection: either an unknown operator, or a named known operator with
 * optional installation, TV box and resolution-code details.
 */
package fr.m6.m6replay.feature.operator

/**
 * Operator detector model representing operator status.
 */
sealed class OperatorDetectorStatus {
    object UnknownOperator : OperatorDetectorStatus()

    data class KnownOperator(
        val operatorName: String,
        val installationId: String? = null,
        val isTvBoxDetectable: Boolean = false,
        val hasTvBox: Boolean? = null,
        val resolutionCode: String? = null
    ) : OperatorDetectorStatus()
}
