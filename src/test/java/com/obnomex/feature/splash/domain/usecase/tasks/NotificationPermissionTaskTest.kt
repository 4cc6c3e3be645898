/*
 * Resolves the notificationPermission task from the app's splash tree and runs it twice with
 * notifications turned off. Between runs a request time of now is saved, so the first run must
 * open PushNotificationPermissionActivity and the second must not. startedScreens drains
 * Robolectric's started-activity queue, so each check only sees the activities started since the
 * previous check.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import app.ui2.Indexed
import com.obnomex.feature.pushnotification.presentation.PushNotificationPermissionActivity
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splash.SplashTaskNode
import splash.SplashTaskTree

/** The splash's push permission task: it asks on the config's cold starts, then not again within the freeze interval. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationPermissionTaskTest {

    /**
     * Clears the process-wide bag type registry so types from one test do not reach the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theSplashAsksForANotGrantedPermissionOnTheConfigsColdStartThenWaitsTheFreezeInterval() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val scope = BaseApplication.getInstance().scope
        // Notifications are turned off, so the permission counts as not granted.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Frequency "2" and a freeze interval of 86400 are the values the task is run against.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "notificationPermissionFrequency" to "2", "notificationPermissionFreezeInterval" to "86400"), emptySet())
        // Index 2 is the same as notificationPermissionFrequency, so this start counts as one of
        // the config's cold starts.
        scope.getInstance(Indexed::class.java).index = 2
        val nodes = mutableMapOf<String, SplashTaskNode>()
        // Indexes the tree by name so the task can be found at any depth.
        fun index(tree: Set<SplashTaskNode>): Unit = tree.forEach { nodes[it.name] = it; index(it.children) }
        index(scope.getInstance(SplashTaskTree::class.java).nodes)
        val task = nodes.getValue("notificationPermission").task

        // generateSequence stops at the first null, so each call empties the queue of started
        // activities.
        fun startedScreens() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        // blockingGet makes the task finish before the queue is read.
        task.execute().blockingGet()
        assertTrue(PushNotificationPermissionActivity::class.java.name in startedScreens())

        // The screen keeps when it asked: within the freeze interval the splash does not ask again.
        scope.getInstance(PushNotificationPreferencesRepository::class.java).saveLastPermissionRequestTime(System.currentTimeMillis())
        task.execute().blockingGet()
        // The first check already drained the queue, so this sees only what the second run
        // started.
        assertFalse(PushNotificationPermissionActivity::class.java.name in startedScreens())
    }
}
