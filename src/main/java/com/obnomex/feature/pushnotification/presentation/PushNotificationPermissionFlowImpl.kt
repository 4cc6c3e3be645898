/*
 * Starts the permission activity from a plain Context and passes along whether the request came
 * from settings. The launch uses a new-task flag and an extra key that must match the activity's.
 */
package com.obnomex.feature.pushnotification.presentation

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow

class PushNotificationPermissionFlowImpl @Inject constructor(
    private val context: Context
) : PushNotificationPermissionFlow {

    override fun launch(isFromSetting: Boolean) {
        Intent(context, PushNotificationPermissionActivity::class.java)
            .apply {
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                // that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_IS_FROM_SETTINGS,isFromSetting)
            }
            .let { context.startActivity(it) }
    }

    private companion object {
        /**
         * Holds the same text as the key the activity reads.
         */
        private const val EXTRA_IS_FROM_SETTINGS = "EXTRA_IS_FROM_SETTINGS"

    }

}
