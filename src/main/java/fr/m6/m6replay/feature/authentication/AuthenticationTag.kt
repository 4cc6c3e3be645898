package fr.m6.m6replay.feature.authentication

/**
 * Tag to identify the authentication method associated with a [Request].
 *
 * @property authenticationType The method of authentication.
 * @property payload An optional payload. Used by [AuthenticationTokenCreator] when signing.
 */
class AuthenticationTag(val authenticationType: AuthenticationType, val payload: String = "")
