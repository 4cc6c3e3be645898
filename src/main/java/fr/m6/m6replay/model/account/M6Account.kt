package fr.m6.m6replay.model.account

import com.gigya.android.sdk.account.models.GigyaAccount
import com.sollevia.gigya.model.Account

class M6Account(
    val gigyaAccount: GigyaAccount,
    override val profile: M6Profile
) : Account {

    override val uid: String
        get() = gigyaAccount.uid

    /**
     * Null when the Gigya account has no signature timestamp; otherwise its string form.
     */
    val signatureTimestamp: String?
        get() = gigyaAccount.signatureTimestamp?.toString()
}
