/*
 * Opens the cast dialog in a fragment activity and checks which step it shows as a child fragment:
 * an error when the layout can't load, a disconnected step with a cast button when no device is
 * connected, the content details while casting, or a refusal when the video forbids casting.
 * openCastDialog does the shared setup in order: a local HTTP server serves one layout whose
 * chromecast feature the caller picks, the network is marked validated, the config points the
 * layout base URL at the server, and a test device is connected when casting. IO work runs on the
 * trampoline scheduler, so the layout loads within a looper idle.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.dialog.CastDisconnectedDialog
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.resources4.BaseApplication
import com.google.android.gms.cast.framework.CastContext
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.ReplayDestination
import com.obnomex.tornado.widget.AlertView
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import config.Config
import form.navigation.FormStateSource
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.manager.AppManager
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import navigation.NavigationStoreConsumer
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

/** The cast dialog, as the home screen's factory opens it for a layout's content. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CastDialogTest {

    /**
     * Port 0 gives each test instance a free port, which openCastDialog reads back from
     * server.address to build the layout base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Kept so the recreation test can recreate the same activity the dialog was shown in.
     */
    private lateinit var host: ActivityController<FragmentActivity>

    @After
    fun resetSchedulersAndForgetTheBagTypes() {
        server.stop(0)
        // The device leaves the network: the session ends.
        CastContext.getSharedInstance()?.setTestDevice(null)
        // Undoes the trampoline handler that the tests install, so later tests get the default IO
        // scheduler.
        RxJavaPlugins.reset()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun contentWhoseLayoutCantBeLoadedShowsTheErrorStepWithARetry() {
        // Trampoline runs IO work at once on the calling thread, so the failing load has finished
        // by the time the looper is idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Offline: the layout server answers with no connectivity.
        val offline = LayoutServer(
            OkHttpClient(), fake<Config> { null }, AppManager(), "customer", "v1", "main",
            fake<ConnectivityChecker> { if (it == "isConnected") false else null },
            fake<NavigationStoreConsumer> { null }, fake { null }
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The bindings go in a scope opened under the application's, keyed by this activity, so
        // lookups through the activity's scope get the use case built on the offline server
        // instead of the app's.
        Toothpick.openScopes(BaseApplication.getInstance(), activity).installModules(Module().apply {
            bind(GetLayoutUseCase::class.java).toInstance(GetLayoutUseCase(offline))
            // The cast messages' TCF consent string source, which no module of the app binds yet.
            bind(FormStateSource::class.java).toInstance(fake<FormStateSource> { null })
        })

        // Built straight from the layout section, type and id, without going through the
        // destination factory.
        val dialog = CastDialog.getInstance("main", "video", "123")
        dialog.show(activity.supportFragmentManager, "cast")
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless the error step is the only child fragment.
        val step = dialog.childFragmentManager.fragments.single()
        assertTrue(step is CastErrorDialog)
        val alert = step.requireView().findViewById<AlertView>(R.id.alertView_errorView)
        // The message is the generic not-castable one, and the primary button offers a retry.
        assertEquals(activity.getString(R.string.cast_notCastableGenericError_message), alert.messageView.text.toString())
        assertEquals(activity.getString(R.string.all_retry), alert.primaryActionButton.text.toString())
    }

    @Test
    fun theCastButtonShowsOnceADeviceIsInReachAndPickingItLeadsToTheContent() {
        val dialog = openCastDialog(castable = true, casting = false)
        val step = dialog.childFragmentManager.fragments.last() as CastDisconnectedDialog
        val button = step.requireView().findViewById<View>(R.id.cast_button)
        // No device is in reach yet, so the button starts hidden.
        assertEquals(View.GONE, button.visibility)

        val cast = CastContext.getSharedInstance()!!
        cast.setTestDevice("Living room TV")
        // Idling delivers the new device to the step, which then shows the button and its label.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.VISIBLE, step.requireView().findViewById<View>(R.id.cast_button_label).visibility)

        // The user picks the device in the cast button's chooser.
        cast.connectTestDevice(ApplicationProvider.getApplicationContext())
        shadowOf(Looper.getMainLooper()).idle()
        // last() reads the newest child step, which after connecting is the content details.
        assertTrue(dialog.childFragmentManager.fragments.last() is CastContentDetailsChild)
    }

    @Test
    fun whileCastingAReplayIsSentToTheDevice() {
        // Castable and casting, so the factory's destination opens straight on the content details
        // step.
        val dialog = openCastDialog(castable = true, casting = true)
        val step = dialog.childFragmentManager.fragments.last() as CastContentDetailsChild

        step.requireView().findViewById<View>(R.id.play_beginning_button).performClick()
        // Idling lets the load reach the session's remote media client before its media is read.
        shadowOf(Looper.getMainLooper()).idle()

        val media = CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!.remoteMediaClient.mediaInfo!!
        assertEquals("v1", media.contentId)
        // The video id travels both as the content id and as idVideo in the custom data.
        assertEquals("v1", media.customData.getString("idVideo"))
        // After sending the replay the dialog is either being removed or has already dropped its
        // window.
        assertTrue(dialog.isRemoving || dialog.dialog == null)
    }

    @Test
    fun aVideoWhoseFeaturesForbidCastingIsRefused() {
        // The video's chromecast feature is false, so the dialog ends on the refusal step even
        // with a session connected.
        val dialog = openCastDialog(castable = false, casting = true)

        assertTrue(dialog.childFragmentManager.fragments.last() is CastNotCastableChild)
        assertNull(CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!.remoteMediaClient.mediaInfo)
    }

    @Test
    fun aDialogRecreatedWithItsActivityShowsItsStepOnce() {
        // Only the tag is kept: after recreation the old dialog object is gone, and the restored
        // one is found under that tag.
        val tag = openCastDialog(castable = false, casting = true).tag
        // Recreation destroys the activity and restores its fragments, the dialog and its child
        // step among them.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.get().supportFragmentManager.findFragmentByTag(tag) as CastDialog
        // single() fails if the restored dialog added its step again on top of the restored one.
        assertTrue(dialog.childFragmentManager.fragments.single() is CastNotCastableChild)
    }

    /** The home's destination for a replay whose layout a local server answers, shown as the factory gives it. */
    private fun openCastDialog(castable: Boolean, casting: Boolean): CastDialog {
        // Set again here because the teardown resets the handlers after each test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // One block holds one item, video v1, whose features.chromecast is the castable argument;
        // the entity is the same video.
        val body = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"t","content":{"contentTemplateId":"Player",
            "pagination":{"itemsPerPage":1,"totalItems":1},"items":[{"id":"v1","pictos":[],"title":"Episode 1",
            "video":{"images":{},"chapters":[],"assets":[],"progress":{"startTitle":"","endTitle":""},
            "features":{"chromecast":$castable,"exportable":false}}}]}}],
            "entity":{"id":"v1","metadata":{"code":"c","title":"Episode 1"},"type":"video"},
            "layout":{"id":"l","theme":{},"title":"Episode 1","branding":{}}}""".toByteArray()
        // Every path gets this body with status 200, whatever layout URL the app builds.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A validated active network lets connectivity checks find the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val scope = BaseApplication.getInstance().scope
        // Pushes config values through the app's listener as if they had just arrived, pointing
        // layoutBaseUrl at this server's port.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "castAdOn" to "1", "playerDefaultAudioLanguage" to "fra",
                "layoutBaseUrl" to "http://127.0.0.1:${server.address.port}/"), emptySet())
        // Picasso's content provider supplies the context Picasso needs when the dialog loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val cast = CastContext.getSharedInstance(app)
        if (casting) {
            cast.setTestDevice("Living room TV")
            cast.connectTestDevice(app)
        }

        // While casting, the home opens the cast dialog; otherwise a test opens the dialog the factory gives then.
        val destination = if (casting) {
            // The cast to DialogFragmentDestination holds only while casting, when the factory
            // sends the replay to the cast dialog.
            scope.getInstance(DestinationFactory::class.java)
                .createDestination(app, ReplayDestination(Target.Layout("main", "video", "v1")), false, false) as DialogFragmentDestination
        } else {
            DialogFragmentDestination(CastDialog.getInstance("main", "video", "v1"))
        }
        // Built only now, after the config and the session are in place, so the activity starts
        // with both.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val dialog = destination.fragment as CastDialog
        // Shown under the destination's tag, which the recreation test reads back.
        dialog.show(activity.supportFragmentManager, destination.tag)
        // Idling runs the show transaction and the layout load, which the trampoline keeps on this
        // thread, before the dialog is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }
}
