package fr.m6.m6replay.feature.newslettersubscriptions.domain.exception

/**
 * Thrown when newsletter subscriptions are read or written with no signed-in user.
 */
class NotAuthenticatedException : Exception()
