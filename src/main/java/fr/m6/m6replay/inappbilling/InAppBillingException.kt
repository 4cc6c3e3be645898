package fr.m6.m6replay.inappbilling

/**
 * A billing failure, carrying the store's [InAppBillingResult].
 */
class InAppBillingException(val result: InAppBillingResult, cause: Throwable? = null) :
    Exception(result.mLogMessage, cause)
