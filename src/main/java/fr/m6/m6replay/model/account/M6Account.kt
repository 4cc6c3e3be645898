/*
 * Adapts a Gigya SDK account and an M6Profile to the GigyaUserInfo interface. Each identity getter
 * reads straight from the wrapped account.
 */
package fr.m6.m6replay.model.account

import com.gigya.android.sdk.account.models.GigyaAccount
import gigya.user.GigyaUserInfo as Account

class M6Account(
    val gigyaAccount: GigyaAccount,
    @JvmField val profile: M6Profile
) : Account {

    override fun getProfile(): M6Profile = profile

    override fun getUid(): String = gigyaAccount.uid

    override fun getUidSignature(): String? = gigyaAccount.uidSignature

    /**
     * The numeric timestamp is turned into text, and the result is null when the account has none.
     */
    override fun getSignatureTimestamp(): String? = gigyaAccount.signatureTimestamp?.toString()

    override fun getSessionToken(): String? = gigyaAccount.sessionInfo?.sessionToken
}
