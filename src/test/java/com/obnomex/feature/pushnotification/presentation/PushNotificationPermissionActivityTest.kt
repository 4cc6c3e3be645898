/*
 * Starts PushNotificationPermissionActivity, which asks for POST_NOTIFICATIONS when created and
 * stores when it asked. The test then answers the request as denied and checks that the app-wide
 * PushStateManager reports pushes off and that the screen closes.
 */
package com.obnomex.feature.pushnotification.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import app.resources4.BaseApplication
import com.obnomex.feature.pushnotification.domain.PushStateManager
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The push permission screen asks the system, then keeps the user's answer as the push state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationPermissionActivityTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aRefusedSystemPromptTurnsPushOff() {
        // setup() drives the activity through its launch lifecycle, which already makes the
        // permission request.
        val activity = Robolectric.buildActivity(PushNotificationPermissionActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The request time is kept in the "push_notifications" preferences; the default 0 means it
        // was never stored.
        val askedAt = activity.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
            .getLong("lastPermissionRequestTime", 0L)
        assertTrue(askedAt > 0L)

        // Answers with the recorded request code and permission, so the activity treats the answer
        // as its own request's.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Runs what the answer posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The push state comes from the app scope, so it is the same manager the activity wrote
        // to.
        val pushState = BaseApplication.getInstance().scope.getInstance(PushStateManager::class.java)
        // blockingFirst takes the state's first emission, which must already be false.
        assertEquals(false, pushState.getEnabledState().blockingFirst())
        assertTrue(activity.isFinishing)
    }
}
