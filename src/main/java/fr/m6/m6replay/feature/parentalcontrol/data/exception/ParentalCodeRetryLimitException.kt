package fr.m6.m6replay.feature.parentalcontrol.data.exception

/**
 * Too many wrong parental codes were typed; the server refuses further tries for now (HTTP 403).
 */
class ParentalCodeRetryLimitException : Exception("Parental code retry limit reached")
