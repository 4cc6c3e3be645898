package handler

import com.obnomex.feature.consent.device.domain.model.DeviceConsentPartiallyUnsetException

/**
 * Decides whether a failed device consent update completes: a partially unset consent is not
 * treated as a failure, every other error goes on.
 */
object DeviceConsentTrackingHandler {
    operator fun invoke(throwable: Throwable): Boolean =
        throwable is DeviceConsentPartiallyUnsetException
}
