/*
 * Marks authenticated user info as premium, passing its authentication type up unchanged.
 */
package fr.m6.m6replay.feature.authentication

abstract class PremiumAuthenticatedUserInfo(type: AuthenticationType) : AuthenticatedUserInfo(type)
