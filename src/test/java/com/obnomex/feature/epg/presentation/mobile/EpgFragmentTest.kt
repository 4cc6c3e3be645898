/*
 * Serves one channel's programme grid from a local HTTP server and points the layout base URL at
 * it. The test then checks that the programme guide fragment lists the channel and its programme
 * and asks the server once. The load doesn't finish within one idle, so the test polls the channel
 * list until rows appear.
 */
package com.obnomex.feature.epg.presentation.mobile

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.sun.net.httpserver.HttpServer
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The programme guide shows the grid that the layout server serves for its channel block. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgFragmentTest {

    /**
     * Port 0 picks a free port, read back when the base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun showsTheProgrammesTheLayoutServerServes() {
        val asked = mutableListOf<String>()
        // One channel with one programme; the start and end titles, not the dates, make up the
        // time range on screen.
        val grid = """[{"channel":{"title":"Channel One","image":{"caption":"logo","id":"i1","ratio":"1:1"}},"ucid":"c1",
            "epgBox":[{"start":{"date":"2026-12-17T20:00:00Z","title":"20:00"},"end":{"date":"2026-12-17T20:30:00Z","title":"20:30"},
            "title":"News","extraTitle":""}]}]"""
        server.createContext("/layout/") { exchange ->
            asked += exchange.requestURI.toString()
            val body = grid.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("layoutBaseUrl" to "http://localhost:${server.address.port}/layout/", "applaunchReloadTime" to "3600"), emptySet()
        )

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup, since an AppCompatActivity needs an AppCompat theme when it is
        // created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EpgFragment.newInstance("epg-block", showBackButton = false, showToolbar = true))
            .commitNow()
        val channels = activity.findViewById<ViewGroup>(R.id.viewGroup_epg_channels)
        // Up to 40 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real time
        // so the server thread can answer, stopping at the first row.
        for (i in 0 until 40) {
            if (channels.childCount > 0) break
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }

        // Rows read as the channel title, then start title, dash, end title, two spaces and
        // programme title, as in 20:00 - 20:30  News.
        assertEquals(listOf("Channel One", "20:00 - 20:30  News"), channels.children.map { (it as TextView).text.toString() }.toList())
        assertEquals(1, asked.size)
        // The block id given to newInstance appears in the request path, followed by a from
        // parameter.
        assertEquals(true, asked.single().contains("/epg/epg-block?from="))
    }
}
