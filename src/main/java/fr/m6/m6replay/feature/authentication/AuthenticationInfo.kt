/*
 * Sealed root of authentication states, such as None or authenticated user info.
 */
package fr.m6.m6replay.feature.authentication

sealed class AuthenticationInfo
