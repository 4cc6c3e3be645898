/*
 * Builds an ad in two steps: a params factory turns the activity and user info into params, and an
 * ad factory then builds the ad from them.
 */
package ads.loader

import android.app.Activity
import gigya.user.GigyaUserInfo
import fr.m6.m6replay.ads.Ad
import fr.m6.m6replay.ads.AdFactory
import app.ads3.AdParams

internal class AdLoader<T : AdParams, U: Ad>(
    private val adParamsFactory: AdParamsFactory<out T>,
    private val adFactory: AdFactory<in T, out U>,
) : AdSource {
    override fun create(activity: Activity, userInfo: GigyaUserInfo): U? =
        adFactory.create(activity, adParamsFactory.create(activity, userInfo))
}
