package fr.m6.m6replay.feature.parentalcontrol.data.exception

/**
 * The server refused the parental code that was typed (HTTP 400).
 */
class InvalidParentalCodeException : Exception("Invalid parental code")
