package app.resetpassword

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.library.strings.FormFragment
import app.resources4.BaseApplication
import app.ui.decoratedtext.TextDecorationButton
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

/** A form screen, as the app opens it: the reset-password sheet renders its form's items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyResetPasswordFragmentTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theFormShowsTheEmailFieldWithTheGivenEmailAndTheSubmitButton() {
        // The app launch config arrives as its loader hands it on; the servers are not called here.
        val servers = listOf("devicesBaseUrl", "usersBaseUrl", "jwtBaseUrl", "accountBaseUrl").associateWith { "http://localhost/" }
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(servers + ("applaunchReloadTime" to "3600"), emptySet())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = LegacyResetPasswordFragment().apply { initialEmail = "ann@example.test" }
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val form = sheet.childFragmentManager.fragments.filterIsInstance<FormFragment>().single().requireView()
        assertEquals("ann@example.test", form.findViewById<EditText>(R.id.actionsEditText_profile_emailInput).text.toString())
        assertEquals(1, form.descendants().filterIsInstance<TextDecorationButton>().count())
    }

    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())
}
