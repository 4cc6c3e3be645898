/*
 * Adds the debug menu fragment to a Robolectric activity and checks the first five entry labels.
 * Every dependency it reads is bound to a fixed value in the application's Toothpick scope. Values
 * flow from these bindings (account, geolocation cache, advertising id reader, installation id
 * supplier) into the TextViews under the entries container. The scope is installed before the
 * fragment is added, so the bindings exist when it looks them up. Toothpick.reset after each test
 * drops the scope, so the next test starts with none.
 */
package debugmenu

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import advertising.AdvertisingIdReader
import advertising.AdvertisingIdState
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.model.Geoloc
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.R
import navigation.ValueSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugMenuFragmentTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun listsTheDebugInformation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The cache is seeded with a geolocation carrying HU, which is the value shown in the
        // Country entry.
        val geolocationCache = GeolocationCache().apply { updateGeolocation(Geoloc(null, "HU", 0f, null, null, null)) }
        Toothpick.openScope(app).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                // Only getAccount answers, with a user whose getId gives user-1. Every other call
                // on either fake returns null.
                bind(UserManager2::class.java).toInstance(fake<UserManager2> { name ->
                    if (name == "getAccount") fake<User> { field -> if (field == "getId") "user-1" else null } else null
                })
                bind(GeolocationCache::class.java).toInstance(geolocationCache)
                // Every lookup on this source answers with an empty string.
                bind(ValueSource::class.java).toInstance(fake<ValueSource> { "" })
                bind(AdvertisingIdReader::class.java).toInstance(fake<AdvertisingIdReader> { AdvertisingIdState.Available("ad-1") })
                bind(InstallationIdSupplier::class.java).toInstance(fake<InstallationIdSupplier> { "install-1" })
            }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The theme is set before setup creates the activity, because AppCompat widgets need an
        // AppCompat theme when they are inflated.
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DebugMenuFragment.newInstance(showBackButton = true, showToolbar = true))
            .commitNow()
        // Runs main-thread work posted after commitNow, so the entries are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val entries = controller.get().findViewById<ViewGroup>(R.id.viewGroup_debugMenu_entries)
        // Nothing bound here supplies a profile id, and that entry shows a dash. take(5) limits
        // the check to these rows, so extra rows after them do not break it.
        assertEquals(
            listOf("User id: user-1", "Advertising id: ad-1", "Installation id: install-1", "Profile id: -", "Country: HU"),
            entries.children.map { (it as TextView).text.toString() }.take(5).toList()
        )
    }
}
