package fr.m6.m6replay.feature.operator

import androidx.fragment.app.Fragment

import io.reactivex.Single

/**
 * Each validator names itself, checks the operator asynchronously, and supplies the fragment that
 * computes a resolution code for a named operator.
 */
interface OperatorValidator {
    /**
     * @return operator validator name
     */
    fun getName(): String

    /**
     * Validates the operator.
     *
     * @return a [Single] that emits the [OperatorValidatorStatus] model.
     */
    fun validate(displayOnSuccess: Boolean): Single<OperatorValidatorStatus>

    /**
     * Retrieves a fragment to compute an operator resolution code.
     *
     * @param operatorName operator name to resolve
     *
     * @return operator resolution fragment
     */
    fun getResolutionFragment(operatorName: String): Fragment
}
