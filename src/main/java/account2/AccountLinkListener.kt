/*
 * Callbacks reporting a linked account by login provider and uid, and a received reg token.
 */
package account2

interface AccountLinkListener {
    fun onAccountLinked(loginProvider: String, uid: String)
    fun onRegTokenReceived(regToken: String)
}
