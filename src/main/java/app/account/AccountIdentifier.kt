/*
 * Exposes an account's identifier as a read-only string property.
 */
package app.account

interface AccountIdentifier {
    val accountId: String
}
