/*
 * Checks the app's splash task tree and runs it against a local HTTP server that the companion
 * starts before the tests. The server serves the app-launch config, a time stamp and a zipped
 * bundle, and the applaunch.baseUrl system property points the app at it. The first test walks the
 * tree depth first, checks the task order, and runs the updater against a config that names no
 * update. The second installs a device with Play services and a stored consent, runs
 * SplashTasksRunner to its end, and checks that every task terminated without error and the bundle
 * loaded.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import android.os.Looper
import app.config.sources.ConfigStateListener
import app.policy.PlayServicesChecker
import app.resources4.BaseApplication
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentStorage
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.Application
import io.reactivex.rxjava3.core.Single
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splash.SplashTaskNode
import splash.SplashTaskResult
import splash.SplashTaskTree
import testing.fake
import toothpick.config.Module
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The program's splash tree: the update check after the config, the bundle after the time, the auto-login and account check after the consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultRootSplashNodeFactoryTest {

    /**
     * Clears the process-wide bag type registry so types from one test do not reach the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * Waits up to ten seconds for a task result, alternately running the main looper and sleeping
     * so work on both the main and background threads can advance. single() throws if no result,
     * or more than one, arrived.
     */
    private fun Single<SplashTaskResult>.await(): SplashTaskResult {
        val observer = test()
        val deadline = System.currentTimeMillis() + 10_000
        while (observer.values().isEmpty() && System.currentTimeMillis() < deadline) {
            // idleFor moves the main looper's clock ahead 100 ms and runs the tasks that fall due,
            // including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return observer.values().single()
    }

    @Test
    fun theSplashChecksForAnUpdateAfterTheConfigAndFindsNoneInAConfigThatNamesNone() {
        val scope = BaseApplication.getInstance().scope
        val order = mutableListOf<String>()
        // Preorder walk: each node's name is listed before its children's, so a child always
        // follows its parent.
        fun walk(nodes: Set<SplashTaskNode>): Unit = nodes.forEach { order += it.name; walk(it.children) }
        val tree = scope.getInstance(SplashTaskTree::class.java).nodes
        walk(tree)
        // updater comes right after remoteConfig, and bundle after time, as their children in the
        // walk.
        assertEquals(
            listOf("playServicesStatusCode", "advertisingId", "remoteConfig", "updater", "time", "bundle", "consent",
                "interstitial", "campaignAttribution", "notificationPermission", "autologin", "completeAccount", "mandatorilyExplicitAccountConsent"),
            order
        )
        // Indexes every node by name; a repeated name would keep the last node seen.
        val tasks = mutableMapOf<String, SplashTaskNode>()
        fun index(nodes: Set<SplashTaskNode>): Unit = nodes.forEach { tasks[it.name] = it; index(it.children) }
        index(tree)

        // A config that names no update: the splash goes on.
        scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600"), emptySet())
        // Both result flags must be true for the splash to go on.
        assertEquals(SplashTaskResult(true, true), tasks.getValue("updater").task.execute().await())
    }

    @Test
    fun theSplashRunsToItsEndOnTheAppLaunchConfigItsServerServesAndLoadsTheBundle() {
        val scope = BaseApplication.getInstance().scope
        // A device with Play services (Robolectric's has none).
        scope.installTestModules(object : Module() {
            // The fake answers 0 to every call and is bound before SplashTasksRunner is resolved,
            // so its tasks see it.
            init { bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 }) }
        })
        // A device whose user has answered the consent screen.
        scope.getInstance(DummyDeviceConsentStorage::class.java).consent = DeviceConsent(true, ConsentDetails.Form.EXPLICIT)
        // Neither the update check nor the interstitial is marked as done, so both run as part of
        // the tree.
        val states = scope.getInstance(SplashTasksRunner::class.java)
            .execute(SplashTasksRunner.Param(isUpdateChecked = false, isInterstitialCompleted = false)).test()
        // Thirty seconds here instead of ten, since the whole tree, network calls included, must
        // finish.
        val deadline = System.currentTimeMillis() + 30_000
        while (states.completions() == 0L && states.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // The last emitted progress state; last() throws if the runner emitted none.
        val last = states.values().last()
        // Equal counts mean every task in the tree reached an end.
        assertEquals(last.totalTasks, last.terminatedTasks)
        assertEquals(null, last.errorCode)
        assertTrue(BundleProvider.bundleReady)
    }

    /**
     * One server is shared by both tests; port 0 lets the system choose a free port, read back
     * through server.address.
     */
    companion object {
        // The app-launch, time and bundle servers, on this machine; the setting points the app-launch server at it.
        private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

        @BeforeClass @JvmStatic
        fun serveTheAppLaunchConfig() {
            val base = "http://localhost:${server.address.port}"
            // A zip with one entry, json/themes.json holding "{}"; use closes the zip stream,
            // which writes out the archive before the bytes are taken.
            val bundle = ByteArrayOutputStream().also { bytes ->
                ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("json/themes.json")); it.write("{}".toByteArray()) }
            }.toByteArray()
            // One handler serves every path and chooses the body from the path.
            server.createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val body = when {
                    // App-launch requests end in ".key.json"; the config points cloudTimeUrl and
                    // bundleBaseUrl back at this server and names bundleVersion "1", which is why
                    // bundle requests arrive under /bundle/1/.
                    path.endsWith(".key.json") -> ("{\"applaunchReloadTime\":{\"value\":\"3600\"},\"cloudTimeUrl\":{\"value\":\"$base/time\"}," +
                        "\"bundleVersion\":{\"value\":\"1\"},\"bundleBaseUrl\":{\"value\":\"$base/bundle\"}}").toByteArray()
                    // The time is the machine's current milliseconds, read at each request.
                    path.startsWith("/time") -> "{\"timestamp\":${System.currentTimeMillis()}}".toByteArray()
                    path.startsWith("/bundle/1/") -> bundle
                    else -> ByteArray(0)
                }
                // A path with no body gets 404, and -1 tells HttpServer to send no body; any other
                // path gets 200 with its exact length.
                exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
                // Closing the response body ends the exchange.
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            // The property is set once the server is running, so the app-launch URL already
            // answers when a test reads it.
            System.setProperty("applaunch.baseUrl", "$base/applaunch/")
        }

        @AfterClass @JvmStatic
        fun stopTheServer() {
            // The property is cleared before the server stops; stop(0) waits for no exchange.
            System.clearProperty("applaunch.baseUrl")
            server.stop(0)
        }
    }
}
