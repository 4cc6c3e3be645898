package fr.m6.m6replay.feature.authentication

/**
 * Stays null until a strategy is assigned, so readers must handle the unset case.
 */
object AuthenticationHeadersLocator {
    /**
     * Strategy used to add authentication headers on requests
     */
    var strategy: AuthenticationHeadersStrategy? = null
}
