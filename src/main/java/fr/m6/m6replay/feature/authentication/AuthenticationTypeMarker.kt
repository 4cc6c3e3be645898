package fr.m6.m6replay.feature.authentication

/**
 * Interface required to tag an interface with an [AuthenticationType].
 */
interface AuthenticationTypeMarker {
    /**
     * Implementers return the single AuthenticationType they are tagged with.
     */
    fun getSupportedAuthenticationType(): AuthenticationType
}
