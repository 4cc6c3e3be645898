package fr.m6.m6replay.feature.operator

/**
 * Operator validator model representing validator's operator status.
 */
data class OperatorValidatorStatus(
    val installationId: String? = null,
    val isTvBoxDetectable: Boolean = false,
    val hasTvBox: Boolean? = null,
    val resolutionCode: String? = null
)
