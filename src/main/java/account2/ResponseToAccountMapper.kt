/*
 * Turns a Gigya response into an ApiResult holding the user account. The response is parsed to a
 * GigyaAccount, and separately its JSON is parsed to a map. The map's profile section, together
 * with its data section, builds a ProfileImpl, which is wrapped with the account in an
 * AccountImpl. If any step gives null (a parse fails, or profile is absent or not an object), the
 * result carries no data but keeps the response and its errors.
 */
package account2

import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollevia.gigya.model.AccountImpl
import com.sollevia.gigya.model.ProfileImpl
import gigya.user.GigyaUserInfo

class ResponseToAccountMapper(private val repository: GigyaAccountManager) : (GigyaApiResponse) -> ApiResult<GigyaUserInfo> {
    override fun invoke(response: GigyaApiResponse) =
            response.parseTo(GigyaAccount::class.java)
                    ?.let { account ->
                        val json = response.asJson()
                        val map = (try {
                            Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
                        } catch (e: Exception) {
                            null
                        })
                                ?.toMap()
                        map?.let {
                            (it["profile"] as? Map<String, Any?>)
                                ?.let { profile ->
                                val data = it["data"] as? Map<String, Any?>
                                // A missing data section gives a profile with empty data.
                                ProfileImpl(profile, data.orEmpty())
                            }?.let { AccountImpl(account, it) }
                        }
                    }
            .let { ApiResultImpl<GigyaUserInfo>(response, it) }
}
