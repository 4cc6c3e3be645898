package com.obnomex.feature.splash.domain.usecase.tasks

import android.os.Looper
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import hu.welnovik.android.rtlmost.Application
import io.reactivex.rxjava3.core.Single
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splash.SplashTaskNode
import splash.SplashTaskResult
import splash.SplashTaskTree
import java.util.concurrent.TimeUnit

/** The program's splash tree: the update check after the config, the auto-login and account check after the consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultRootSplashNodeFactoryTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    private fun Single<SplashTaskResult>.await(): SplashTaskResult {
        val observer = test()
        val deadline = System.currentTimeMillis() + 10_000
        while (observer.values().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return observer.values().single()
    }

    @Test
    fun theSplashChecksForAnUpdateAfterTheConfigAndFindsNoneInAConfigThatNamesNone() {
        val scope = BaseApplication.getInstance().scope
        val order = mutableListOf<String>()
        fun walk(nodes: Set<SplashTaskNode>): Unit = nodes.forEach { order += it.name; walk(it.children) }
        val tree = scope.getInstance(SplashTaskTree::class.java).nodes
        walk(tree)
        assertEquals(
            listOf("playServicesStatusCode", "advertisingId", "remoteConfig", "updater", "time", "consent",
                "interstitial", "campaignAttribution", "autologin", "completeAccount"),
            order
        )
        val tasks = mutableMapOf<String, SplashTaskNode>()
        fun index(nodes: Set<SplashTaskNode>): Unit = nodes.forEach { tasks[it.name] = it; index(it.children) }
        index(tree)

        // A config that names no update: the splash goes on.
        scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600"), emptySet())
        assertEquals(SplashTaskResult(true, true), tasks.getValue("updater").task.execute().await())
    }
}
