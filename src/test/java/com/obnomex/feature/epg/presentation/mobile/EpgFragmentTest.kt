package com.obnomex.feature.epg.presentation.mobile

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.epg.Channel
import com.obnomex.component.layout.domain.core.model.epg.DateTitle
import com.obnomex.component.layout.domain.core.model.epg.EpgBoxItem
import com.obnomex.component.layout.domain.core.model.epg.ItemContent
import com.obnomex.feature.epg.domain.EpgBlock
import com.obnomex.feature.epg.presentation.resourcemanager.AndroidEpgResourceManager
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.time.api.TimeRepository
import hu.welnovik.android.rtlmost.R
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import outcome.Outcome
import repository.EpgRepository
import request.EpgParams
import resourcemanager.EpgResourceManager
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgFragmentTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun showsTheChannelProgrammesFromItsRepository() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val asked = mutableListOf<Pair<String, EpgParams>>()
        val repository = object : EpgRepository {
            override suspend fun fetch(id: String, params: EpgParams): Outcome<EpgBlock> {
                asked += id to params
                val news = EpgBoxItem(DateTitle("2026-12-17T20:00:00Z", "20:00"), DateTitle("2026-12-17T20:30:00Z", "20:30"), "News", "", null, null, null)
                return Outcome.Success(EpgBlock(id, listOf(ItemContent(null, Channel("Channel One", Image("logo", "i1", 1f)), listOf(news), "c1"))))
            }
        }
        Toothpick.openScope(app).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(EpgRepository::class.java).toInstance(repository)
                bind(EpgResourceManager::class.java).to(AndroidEpgResourceManager::class.java)
                bind(DispatcherProvider::class.java).toInstance(fake<DispatcherProvider> { Dispatchers.Unconfined })
                bind(TimeRepository::class.java).toInstance(fake<TimeRepository> { name ->
                    if (name == "currentTimeMillis") 1_797_537_600_000L else TimeZone.getTimeZone("UTC")
                })
            }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EpgFragment.newInstance("epg-block", showBackButton = false, showToolbar = true))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = controller.get().findViewById<ViewGroup>(R.id.viewGroup_epg_channels)
        assertEquals(listOf("Channel One", "20:00 - 20:30  News"), view.children.map { (it as TextView).text.toString() }.toList())
        assertEquals("epg-block", asked.single().first)
        assertEquals(listOf("Epg top Nav Morning label", "Epg top Nav Noon label", "Epg top Nav Evening label"),
            controller.get().findViewById<ViewGroup>(R.id.viewGroup_epg_topNav).children.map { (it as TextView).text.toString() }.toList())
    }
}
