/*
 * Three error texts, for authentication, fetch and update failures.
 */
package norremex

/**
 * Implemented by DefaultNorreMexResourceManager.
 */
interface NorreMexResourceManager {
    val authenticationErrorMessage: String
    val fetchErrorMessage: String
    val updateErrorMessage: String
}
