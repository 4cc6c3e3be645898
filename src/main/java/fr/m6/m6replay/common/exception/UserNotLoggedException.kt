package fr.m6.m6replay.common.exception

/**
 * Raised when a call needs a logged-in user and none is connected.
 */
class UserNotLoggedException : Exception("No user is logged in")
