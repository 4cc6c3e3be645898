/*
 * Checks that the geoloc error sheet shows the portability message when the config's monetization
 * model is premium. The config is pushed into the app scope's listener first, then a plain
 * activity is built, given the app theme, and shows the sheet. Idling the main looper lets the
 * sheet's view exist before its message text is compared.
 */
package ui.dialog2

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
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

/** The geoloc error sheet in the app: its message follows the config's monetization model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeolocErrorDialogTest {

    /**
     * Clears the adapter's shared registry after each test, so the next test starts with it empty.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aPremiumAppShowsThePortabilityMessage() {
        // The config goes in before the sheet is shown, so the premium model is in place when the
        // sheet builds its message.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "monetizationModel" to "premium"), emptySet())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val sheet = GeolocErrorDialog()
        sheet.show(activity.supportFragmentManager, null)
        // show() only commits a fragment transaction; running the main looper's queued work
        // creates the view that requireView() needs.
        shadowOf(Looper.getMainLooper()).idle()

        val message = sheet.requireView().findViewById<TextView>(R.id.textView_geolocDialog_message)
        // The expected text is the portability error formatted with the app's display name and the
        // geographical-location label.
        val expected = activity.getString(R.string.player_europeanPortabilityGeoloc_error,
            activity.getString(R.string.all_appDisplayName), activity.getString(R.string.player_portabilityGeographicalLocation))
        assertEquals(expected, message.text.toString())
    }
}
