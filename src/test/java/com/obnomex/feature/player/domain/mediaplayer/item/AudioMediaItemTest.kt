/*
 * Drives the whole application under Robolectric: an audio destination is turned into a service
 * intent by the destination factory, and MediaPlayerService loads a layout and queues its asset.
 * The test pushes the app-launch config through ConfigStateListener, binds an OkHttpClient whose
 * interceptor answers every request with one layout, grants the media playback permission, and
 * starts the service with the factory's intent. Loading happens off the main thread, so it polls
 * the player's queue while draining the main looper, for up to ten seconds.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resource.UriResource
import app.resources4.BaseApplication
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.AudioDestination
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.component.navigation.presentation.ServiceDestinationResult
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.media.MediaPlayerService
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import queueitem.PlayerQueueItem
import toothpick.config.Module

/** An audio destination of the home screen, played by the media player service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class AudioMediaItemTest {

    /**
     * The bag type registry is shared across the process and filled while layouts are parsed;
     * clearing it keeps one test's types out of the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theAudioDestinationsServicePlaysTheLayoutsAsset() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // One app scope serves config, client binding, factory and service lookups, so the
        // bindings installed below reach the objects the test later resolves.
        val scope = BaseApplication.getInstance().scope
        // The app launch config names the layout server and the player of the asset's type.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "layoutBaseUrl" to "http://localhost/layout/", "playerYouboraOn" to "0", "prerollOn" to "0",
                "playerHeartbeatV2Enabled" to "0", "videoAdServerSDKToUse" to "",
                "playerParameters" to """{"audio_mp3_mp3":{"name":"mp3","value":"native","rank":1}}"""), emptySet()
        )
        // The layout server answers the layout: its player block holds the episode's video item, whose action plays it.
        val asset = "http://localhost/a1.mp3"
        // The item's asset has provider audio, format mp3 and container mp3, the same three parts
        // as the "audio_mp3_mp3" key in playerParameters. The entity id "a1" and type "video"
        // match the Target.Layout the test asks for.
        val body = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"t","content":{"contentTemplateId":"Player",
            "pagination":{"itemsPerPage":1,"totalItems":1},"items":[{"id":"a1","title":"Podcast","pictos":[],
            "action":{"target":{"type":"app","value_app":{"section":"main","reference":"play"}}},
            "video":{"images":{},"chapters":[],"progress":{"startTitle":"","endTitle":""},"features":{"chromecast":false,"exportable":false},
            "assets":[{"reference":"$asset","quality":"sd","format":"mp3","provider":"audio","container":"mp3"}]}}]}}],
            "entity":{"id":"a1","type":"video","metadata":{"code":"c","title":"t"}},
            "layout":{"id":"l","title":"t","theme":{},"branding":{}}}"""
        // Starts from the app's default client so its other settings are kept, then answers every
        // request with 200 and the same layout, whatever the URL.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("").body(body.toResponseBody(null)).build()
        }.build()
        // The binding is installed before the factory and service are resolved, so the layout
        // request goes through this client.
        scope.installTestModules(object : Module() {
            init { bind(OkHttpClient::class.java).toInstance(client) }
        })
        // Granted before the service starts, as recent Android versions require it for a media
        // playback foreground service.
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)

        // The cast throws a ClassCastException if the factory resolves the destination to anything
        // but a service result.
        val result = scope.getInstance(AndroidDestinationFactory::class.java)
            .createResult(app, AudioDestination(Target.Layout("main", "video", "a1")), true, false) as ServiceDestinationResult
        // Creates the service with the factory's intent and delivers one start command with flags
        // 0 and start id 1.
        val service = Robolectric.buildService(MediaPlayerService::class.java, result.intent).create().startCommand(0, 1).get()
        // Reads the service's private mediaPlayer field by reflection to reach its queue.
        val player = MediaPlayerService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(service) as MediaPlayerImpl

        // The layout is loaded on a background thread and its queue started on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        var queueItem: PlayerQueueItem? = null
        // Stops once the current queue item has a player with a resource, or at the deadline; each
        // pass sleeps to let the background load progress and runs what it posted to the main
        // looper.
        while (queueItem?.player?.resource == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            queueItem = player.queue?.currentItem as? PlayerQueueItem
        }
        // If nothing was queued before the deadline, queueItem is null and the !! fails here.
        assertEquals("a1", queueItem!!.request.videoItem.id)
        // The player's resource must be a UriResource whose URI is the asset reference from the
        // layout.
        assertEquals(asset, (queueItem.player!!.resource as UriResource).uri.toString())
    }
}
