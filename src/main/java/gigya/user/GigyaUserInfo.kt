/*
 * Declares nullable getters for a user's profile, uid and its signature data, and session token.
 */
package gigya.user

import com.sollevia.gigya.model.Profile

interface GigyaUserInfo {
    fun getProfile(): Profile?

    fun getUid(): String?

    fun getUidSignature(): String?

    fun getSignatureTimestamp(): String?

    fun getSessionToken(): String?
}
