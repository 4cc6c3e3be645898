package listener

/**
 * Told by a headers strategy when what it adds to authenticated requests has changed (for example
 * the current profile), so that the authentication status is worked out again.
 */
interface AuthenticationListener {
    fun onAuthenticationStatusChanged()
}
