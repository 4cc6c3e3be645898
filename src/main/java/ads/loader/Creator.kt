/*
 * Shared contract that builds a nullable value from an activity and user info.
 */
package ads.loader

import android.app.Activity
import gigya.user.GigyaUserInfo

internal interface Creator<out T: Any> {
    fun create(activity: Activity, userInfo: GigyaUserInfo): T?
}
