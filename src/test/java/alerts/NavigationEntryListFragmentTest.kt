package alerts

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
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

/** The settings list, as the destination factory opens it for the settings target: its title and the navigation's entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationEntryListFragmentTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theSettingsListShowsTheNavigationEntries() {
        fun entry(id: String, label: String, target: Target) = NavigationEntry(id, label, null, null, target, null, emptyList())
        val navigation = listOf(NavigationGroup("settings", listOf(
            entry("info", "My information", Target.App.AccountInformation("main")),
            entry("parental", "Parental control", Target.App.AccountParentalControl("main")),
            entry("logout", "Log out", Target.App.Logout("main"))
        )))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NavigationEntryListFragment.newInstance(Target.App.Settings("main"), "Settings", navigation, isEmbedded = false, showBackButton = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerview_navigationEntryList)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val labels = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() }
        // The entries, then the settings footer.
        assertEquals(listOf("My information", "Parental control", "Log out"), labels.dropLast(1))
        assertEquals("Settings", view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_navigationEntryList).title.toString())
    }
}
