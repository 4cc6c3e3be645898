package operator

import fr.m6.m6replay.feature.operator.OperatorValidatorResult
import io.reactivex.Single

/**
 * Checks, on the device, which operator subscription the user holds; OperatorDetector runs it
 * again whenever connectivity returns or a new detection is asked for.
 */
interface AndroidOperatorValidator {
    fun validate(): Single<OperatorValidatorResult>
}
