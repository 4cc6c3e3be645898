package com.obnomex.plugin.advertisingid.domain

/**
 * An exception that is thrown in case a GooglePlayServicesRepairableException was thrown by the
 * [AdvertisingIdClient.getAdvertisingIdInfo] method.
 *
 * @param message Could be used for debugging purpose.
 * @param connectionStatusCode The connection status code of the repairable exception.
 * @param cause The throwable that caused this throwable to get thrown.
 */
internal class AdvertisingIdRecoverableException(
    message: String,
    val connectionStatusCode: Int,
    cause: Throwable?,
) : Exception(message, cause)
