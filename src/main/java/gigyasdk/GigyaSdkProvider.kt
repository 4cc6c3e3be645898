package gigyasdk

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount

/**
 * Hands out the Gigya SDK instance, set up on first use.
 */
interface GigyaSdkProvider {
    suspend fun getGigya(): Gigya<GigyaAccount>
}
