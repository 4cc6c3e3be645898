/*
 * Factory that builds an M6Profile from profile and data maps, then wraps a Gigya account with
 * that profile into an M6Account.
 */
package fr.m6.m6replay.model.account

import com.gigya.android.sdk.account.models.GigyaAccount
import com.sollevia.gigya.model.Factory
import com.sollevia.gigya.model.Profile

class M6Factory : Factory<M6Account, M6Profile> {
    override fun createProfile(profile: Map<String, Any?>, data: Map<String, Any?>) =
        M6Profile(profile, data)

    /**
     * The cast throws ClassCastException for any Profile that is not an M6Profile.
     */
    override fun createAccount(account: GigyaAccount, profile: Profile)=
        M6Account(account, profile as M6Profile)
}
