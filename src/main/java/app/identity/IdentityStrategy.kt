/*
 * Common contract for strategies that each produce an AuthenticationState when resolved.
 */
package app.identity

import app.auth3.AuthenticationState

interface IdentityStrategy {
    fun resolve(): AuthenticationState
}
