/*
 * Callback contract reporting an account request's outcome by request code.
 */
package fr.m6.m6replay.feature.account

interface AccountListener {
    fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?)
}
