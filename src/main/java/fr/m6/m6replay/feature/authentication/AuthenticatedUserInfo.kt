/*
 * Base for authenticated user info, holding its authentication type, uid and prefixed uid.
 */
package fr.m6.m6replay.feature.authentication

abstract class AuthenticatedUserInfo(val type: AuthenticationType) : AuthenticationInfo() {
    abstract val uid: String
    abstract val prefixedUid: String
}
