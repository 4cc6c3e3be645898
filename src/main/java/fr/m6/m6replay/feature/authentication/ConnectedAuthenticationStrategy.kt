/*
 * Supplies the current authentication info, which may be None or authenticated user info.
 */
package fr.m6.m6replay.feature.authentication

interface ConnectedAuthenticationStrategy {
    fun getAuthenticationInfo(): AuthenticationInfo
}
