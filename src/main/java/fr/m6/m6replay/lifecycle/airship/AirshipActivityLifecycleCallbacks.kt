/*
 * Reports each resumed activity to Urban Airship analytics as a screen view named after the
 * activity's simple class name.
 */
package fr.m6.m6replay.lifecycle.airship

import android.app.Activity

import com.urbanairship.UAirship

import javax.inject.Inject

import app.lifecycle2.ActivityLogCallbacks

class AirshipActivityLifecycleCallbacks @Inject constructor() : ActivityLogCallbacks() {

    override fun onActivityResumed(activity: Activity) {
        UAirship.shared()
                .analytics
                .trackScreen(activity.javaClass.simpleName)
    }
}
