package com.obnomex.feature.cast.presentation.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.resources4.BaseApplication
import com.obnomex.tornado.widget.AlertView
import config.Config
import form.navigation.FormStateSource
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.manager.AppManager
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import navigation.NavigationStoreConsumer
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

/** The cast dialog, as the home screen's factory opens it for a layout's content. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CastDialogTest {

    @After
    fun resetSchedulersAndForgetTheBagTypes() {
        RxJavaPlugins.reset()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun contentWhoseLayoutCantBeLoadedShowsTheErrorStepWithARetry() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Offline: the layout server answers with no connectivity.
        val offline = LayoutServer(
            OkHttpClient(), fake<Config> { null }, AppManager(), "customer", "v1", "main",
            fake<ConnectivityChecker> { if (it == "isConnected") false else null },
            fake<NavigationStoreConsumer> { null }
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Toothpick.openScopes(BaseApplication.getInstance(), activity).installModules(Module().apply {
            bind(GetLayoutUseCase::class.java).toInstance(GetLayoutUseCase(offline))
            // The cast messages' TCF consent string source, which no module of the app binds yet.
            bind(FormStateSource::class.java).toInstance(fake<FormStateSource> { null })
        })

        val dialog = CastDialog.getInstance("main", "video", "123")
        dialog.show(activity.supportFragmentManager, "cast")
        shadowOf(Looper.getMainLooper()).idle()

        val step = dialog.childFragmentManager.fragments.single()
        assertTrue(step is CastErrorDialog)
        val alert = step.requireView().findViewById<AlertView>(R.id.alertView_errorView)
        assertEquals(activity.getString(R.string.cast_notCastableGenericError_message), alert.messageView.text.toString())
        assertEquals(activity.getString(R.string.all_retry), alert.primaryActionButton.text.toString())
    }
}
