/*
 * Wraps any number of header strategies, passed as varargs and kept in order.
 */
package fr.m6.m6replay.feature.authentication

class AuthenticationHeadersStrategyCollection(vararg val strategies: AuthenticationHeadersStrategy)
