/*
 * Boots the app's dependency scope with a hand-fed config and asks the bound destination factory
 * for the destination of a "zaltebex" layout. It then attaches the returned fragment to a bare
 * activity and checks the gate's texts. The server addresses are pushed first, then the factory is
 * used, then the commit is followed by draining the main looper.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.FragmentDestination
import app.resources4.BaseApplication
import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.EntityMetadata
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.LayoutMetadata
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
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

/** The devices gate that a "zaltebex" frontspace layout leads to, as the bound destination factory opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class ZalteBexFragmentTest {

    /**
     * Types registered while the layout is built stay in a static registry. Clearing it keeps them
     * out of later tests.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theGateTellsTheDeviceLimitIsExceeded() {
        val scope = BaseApplication.getInstance().scope
        // Every server at this machine (the embedded layout screen builds its clients; none is called).
        val servers = listOf("account", "devices", "layout", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        // Pushes the server addresses and three further settings as one config state, as if a
        // config had just been loaded.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600", "playerCronetEngineOn" to "0", "layoutAutoRefreshDelay" to "0"), emptySet())
        // Picasso, which the embedded layout's background loads with, gets its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is all null and the block list is empty, so the gate's texts cannot come from
        // the layout.
        val theme = Theme(null, null, null, null)
        // Nothing below asserts on the metadata ids or titles, only on what the gate shows for
        // this entity.
        val layout = Layout(emptyList(), Entity("zaltebex", EntityMetadata("c", "Devices"), "frontspace"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)

        // The cast fails the test if the factory answers with anything other than a fragment
        // destination.
        val destination = scope.getInstance(DestinationFactory::class.java).createDestination(activity, ZalteBexDestination(LayoutData(layout)), false, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, (destination as FragmentDestination).fragment).commitNow()
        // Runs the work posted while the fragment started, so the texts are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.zalteBex_limitExceeded_title), activity.findViewById<TextView>(R.id.textView_zalteBex_title).text.toString())
        assertEquals(activity.getString(R.string.zalteBex_limitExceeded_message), activity.findViewById<TextView>(R.id.textView_zalteBex_message).text.toString())
    }
}
