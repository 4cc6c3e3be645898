/*
 * Exception holding a numeric API error code, also placed in its message.
 */
package com.obnomex.feature.devicesmanagementcenter.domain.model

class DevicesApiErrorException(val errorCode: Int) : Exception("apiError: $errorCode")
