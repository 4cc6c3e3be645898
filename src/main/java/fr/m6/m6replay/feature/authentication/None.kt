/*
 * Singleton authentication state meaning no authentication info is available.
 */
package fr.m6.m6replay.feature.authentication

object None : AuthenticationInfo()
