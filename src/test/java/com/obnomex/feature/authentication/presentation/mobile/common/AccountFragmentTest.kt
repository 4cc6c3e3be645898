/*
 * Runs Robolectric tests of AccountFragment. Each test makes the host with makeAccountFragment,
 * adds it to a bare FragmentActivity, and drives its screens through real views. It then checks
 * the nav controller's destination, the account in UserManager2, or whether the activity finishes.
 * Accounts are registered up front through Gigya and then signed out. Config values are pushed
 * through ConfigStateListener, and where a screen calls a server, a local HttpServer on a free
 * port records and answers the requests. The helpers open, submit and tap wrap the view lookups,
 * and tap idles the main looper around each click so that posted work runs.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.config.sources.ConfigStateListener
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import app.resources4.BaseApplication
import app.ui.decoratedtext.TextDecorationButton
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.obnomex.tornado.molecule.CheckableCardView
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import com.obnomex.feature.authentication.presentation.mobile.login.LoginFragment
import app.logout.dialog.LogoutDialogFragment
import fr.m6.m6replay.feature.resetpassword.fragment.ResetPasswordFragment
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import com.obnomex.tornado.molecule.dateinput.DateInputLayout
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.GregorianCalendar
import testing.awaitUntil

/** The sign-in host, as the home screen's factory makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountFragmentTest {

    /**
     * Empties BagJsonAdapter's registry after each test, so nothing registered in one test leaks
     * into the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /** The config the screens read: the revoke-device server, the privacy page, the entry points that validate e-mails, and the player's download cache, which signing out clears. */
    private fun configure(servers: String = "http://localhost/", validatedEntryPoints: String = """["register"]""") = BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
        mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to servers, "accountPrivacyUrl" to "http://localhost/privacy",
            "emailValidationOn" to validatedEntryPoints, "middlewareBaseUrl" to servers, "usersBaseUrl" to servers, "playerCronetEngineOn" to "0"), emptySet())

    /** An account of the in-memory sign-in service, signed out again. */
    private fun existingAccount(email: String, profile: Map<String, Any>?) {
        // The profile is sent under a "profile" key; a null profile sends no extra data.
        Gigya.getInstance().register(email, "Right-pass1", profile?.let { mapOf("profile" to it) }, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            // Any registration error becomes an AssertionError carrying the SDK's message.
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Signing out leaves no current user, while the account stays available for the test to
        // sign in with.
        Gigya.getInstance().logout()
    }

    /**
     * Returns the activity and the host once the first screen's e-mail input exists. When onBack
     * is given, it is registered before the host adds its own callbacks. Later callbacks run first
     * on OnBackPressedDispatcher, so onBack only gets the presses the host lets through.
     */
    private fun open(initialScreen: AccountInitialScreen, onBack: (() -> Unit)? = null): Pair<FragmentActivity, AccountFragment> {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // can reach its resumed state.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // What is under the host: the back presses that reach it.
        onBack?.let { activity.onBackPressedDispatcher.addCallback { it() } }
        val fragment = AccountFragment.makeAccountFragment(0, initialScreen = initialScreen)
        // commitNow runs the transaction at once, so the host is attached before the wait below
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The login and register screens both show this e-mail input, so its presence marks either
        // first screen as loaded.
        awaitUntil { fragment.view?.findViewById<EditText>(R.id.actionsEditText_profile_emailInput) != null }
        return activity to fragment
    }

    /**
     * Depth-first search that returns this view and its descendants that are instances of type, in
     * child order. A view that matches is returned without its children being searched. For
     * example, a layout holding an EditText and a frame with another EditText yields both inputs.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }
    /**
     * Every TextDecorationButton in this view's tree.
     */
    private fun View.buttons(): List<TextDecorationButton> = all(TextDecorationButton::class.java)

    /** Types the e-mail and password into the screen's form and taps its button named [action]. */
    private fun AccountFragment.submit(email: String, password: String, action: Int) {
        val form = requireView()
        form.findViewById<EditText>(R.id.actionsEditText_profile_emailInput).setText(email)
        form.findViewById<EditText>(R.id.actionsEditText_profile_passwordInput).setText(password)
        // Only the text fields are set here; the tap performs the submission.
        tap(action)
    }

    private fun AccountFragment.tap(action: Int) {
        // Idling first lets pending main-thread work, such as text-change handling and screen
        // transitions, finish before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test if no button, or more than one, shows the text of action.
        requireView().buttons().single { it.text == getString(action) }.performClick()
        // Runs what the click posted to the main looper, so callers see its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAccountHostOpensOnItsLoginScreen() {
        configure()
        val (_, fragment) = open(AccountInitialScreen.LOGIN)

        // For LOGIN, the host's graph starts on loginFragment, and exactly one child fragment is
        // shown: a LoginFragment.
        assertEquals(R.id.loginFragment, fragment.navController.currentDestination?.id)
        assertTrue(fragment.childFragmentManager.fragments.single() is LoginFragment)
    }

    @Test
    fun aNewAccountRegisteredOnTheRegisterScreenGoesOnToItsEmailValidation() {
        configure()
        val (_, fragment) = open(AccountInitialScreen.REGISTER)
        val email = "register${System.nanoTime()}@example.com"

        // The first step takes the e-mail and password; its next button moves on to the profile
        // step.
        fragment.submit(email, "New-pass1", R.string.form_nextButton_title)
        // The second step: the profile that qualifies the account (birth date and gender).
        fragment.requireView().findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob).setDate(GregorianCalendar(1990, 4, 17).time)
        // Tapping the selector opens a popup list, and the looper is idled so the popup exists
        // before position 1 is picked.
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.autoComplete_profile_selector).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1)
        fragment.tap(R.string.register_signUp_action)
        // With configure's default, emailValidationOn is ["register"], so a registration is
        // expected to go on to the e-mail validation screen.
        awaitUntil { fragment.navController.currentDestination?.id == R.id.emailValidationFragment }

        assertEquals(email, BaseApplication.getInstance().scope.getInstance(UserManager2::class.java).getAccount()?.email)
        assertEquals(R.id.emailValidationFragment, fragment.navController.currentDestination?.id)
    }

    @Test
    fun theLoginScreenRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        val email = "login${System.nanoTime()}@example.com"
        // An account whose profile qualifies it (birth date and gender), so that signing in ends the flow.
        val profile = mapOf("gender" to "f", "birthYear" to 1990, "birthMonth" to 5, "birthDay" to 17)
        Gigya.getInstance().register(email, "Right-pass1", mapOf("profile" to profile), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        configure()
        val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
        val (activity, fragment) = open(AccountInitialScreen.LOGIN)
        val view = fragment.requireView()
        // The refusal may appear as a toast or as an error on either input; the first of these
        // that is non-null counts.
        fun shownError(): CharSequence? = ShadowToast.getTextOfLatestToast()
            ?: view.findViewById<TextInputLayout>(R.id.textInputLayout_profile_emailInput).error
            ?: view.findViewById<TextInputLayout>(R.id.textInputLayout_profile_passwordInput).error

        fragment.submit(email, "Wrong-pass1", R.string.account_login_action)
        awaitUntil { shownError() != null }
        assertNotNull(shownError())
        // The refused attempt leaves no signed-in account.
        assertNull(users.getAccount())

        fragment.submit(email, "Right-pass1", R.string.account_login_action)
        // For a qualified account, the end of the flow shows as the activity finishing.
        awaitUntil { activity.isFinishing }
        assertEquals(email, users.getAccount()?.email)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnqualifiedAccountChoosesItsInterestsFromTheServerAfterSigningIn() {
        val email = "interests${System.nanoTime()}@example.com"
        // With no profile, the account has no birth date or gender, so after signing in the flow
        // goes to the interests screen instead of finishing.
        Gigya.getInstance().register(email, "Right-pass1", null, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        val saved = mutableListOf<String>()
        // Port 0 lets the system choose a free port; configure later builds the base URLs from the
        // port it got.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val body = when {
                // Each POST body is recorded and answered with an empty body.
                exchange.requestMethod == "POST" -> "".also { saved += exchange.requestBody.readBytes().decodeToString() }
                // A GET whose path ends in /interests gets one interest, id 7 titled "Jazz", of a
                // type labelled "Music". Any other GET gets an empty JSON array.
                exchange.requestURI.path.endsWith("/interests") -> """[{"interest_type": {"code": "music", "id": 1, "label": "Music", "sort_index": 0},
                    "images": [], "id": 7, "sort_index": 0, "title": "Jazz", "count": {"programs": 3}}]"""
                else -> "[]"
            }.toByteArray()
            // An empty body is sent as 204 with length -1, which tells HttpServer no body follows;
            // otherwise the reply is 200 with the exact byte count. A POST reply is
            // "".toByteArray(), which is empty, so it gets 204.
            exchange.sendResponseHeaders(if (body.isEmpty()) 204 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            // use closes the response stream, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The provider that hands Picasso its context, which the host starts with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        try {
            // One server serves as the devices, middleware and users base URL, so it answers all
            // of them.
            configure("http://localhost:${server.address.port}/")
            val (activity, fragment) = open(AccountInitialScreen.LOGIN)
            fragment.submit(email, "Right-pass1", R.string.account_login_action)
            // One tab is expected, for the single interest type, Music.
            awaitUntil { fragment.view?.findViewById<TabLayout>(R.id.tabs_interests)?.tabCount == 1 }
            assertEquals(R.id.interestsFragment, fragment.navController.currentDestination?.id)
            assertEquals("Music", fragment.requireView().findViewById<TabLayout>(R.id.tabs_interests).getTabAt(0)?.text)

            awaitUntil { fragment.requireView().all(CheckableCardView::class.java).isNotEmpty() }
            // The card's word is its interest's title.
            assertEquals("Add Jazz to my interests", fragment.requireView().all(CheckableCardView::class.java).single().contentDescription)
            // Selecting the Jazz card makes the app POST its id, checked below as
            // {"interestId":7}.
            fragment.requireView().all(CheckableCardView::class.java).single().performClick()
            awaitUntil { saved.isNotEmpty() }
            assertEquals(listOf("""{"interestId":7}"""), saved)

            // This button ends the interests step, after which the activity is expected to finish.
            fragment.requireView().findViewById<View>(R.id.button_interests).performClick()
            awaitUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        } finally {
            // stop(0) shuts the server down at once, and it also runs when an assertion has
            // failed.
            server.stop(0)
        }
    }

    @Test
    fun theForgottenPasswordLinkOpensTheResetScreenWithTheTypedEmail() {
        configure()
        val (_, fragment) = open(AccountInitialScreen.LOGIN)
        fragment.requireView().findViewById<EditText>(R.id.actionsEditText_profile_emailInput).setText("lost@example.com")

        fragment.tap(R.string.login_passwordForgotten_action)
        // The wait ends once some EditText on the reset screen holds the address typed on the
        // login screen.
        awaitUntil { fragment.view?.all(EditText::class.java)?.any { it.text.toString() == "lost@example.com" } == true }

        assertEquals(R.id.resetPasswordFragment, fragment.navController.currentDestination?.id)
        // The reset screen replaces the login screen as the host's only child fragment.
        assertTrue(fragment.childFragmentManager.fragments.single() is ResetPasswordFragment)
    }

    @Test
    fun theScreenReachedStaysWhenTheHostIsRecreated() {
        configure()
        val (activity, fragment) = open(AccountInitialScreen.LOGIN)
        fragment.tap(R.string.login_passwordForgotten_action)
        awaitUntil { fragment.navController.currentDestination?.id == R.id.resetPasswordFragment }

        // The host comes back from its saved state, as after a rotation.
        val restored = AccountFragment.makeAccountFragment(0, initialScreen = AccountInitialScreen.LOGIN)
        // The new host starts from the state saved from the first one, including where its
        // navigation had reached.
        restored.setInitialSavedState(activity.supportFragmentManager.saveFragmentInstanceState(fragment))
        // Removing and adding in one transaction leaves only the restored host attached.
        activity.supportFragmentManager.beginTransaction().remove(fragment).add(android.R.id.content, restored).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored host shows resetPasswordFragment, not the LOGIN start screen that was
        // passed to makeAccountFragment.
        assertEquals(R.id.resetPasswordFragment, restored.navController.currentDestination?.id)
    }

    @Test
    fun theSignInHostClosesOnceThoughItIsShownAgain() {
        val email = "again${System.nanoTime()}@example.com"
        // The profile has a birth date and gender, so signing in ends the flow.
        existingAccount(email, mapOf("gender" to "f", "birthYear" to 1990, "birthMonth" to 5, "birthDay" to 17))
        configure()
        var closes = 0
        // Each back press the host lets through counts as one close.
        val (activity, fragment) = open(AccountInitialScreen.LOGIN) { closes++ }
        fragment.submit(email, "Right-pass1", R.string.account_login_action)
        awaitUntil { closes > 0 }

        // The host is shown again, as a tab shows its screen again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detaching and then attaching rebuilds the host's view on the same fragment instance.
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The host that is shown again must not let a second press through, so closes stays at 1.
        assertEquals(1, closes)
    }

    @Test
    fun theResetConfirmationsCloseButtonGoesBackToTheLoginScreen() {
        val email = "close${System.nanoTime()}@example.com"
        existingAccount(email, null)
        configure()
        val (_, fragment) = open(AccountInitialScreen.LOGIN)
        fragment.requireView().findViewById<EditText>(R.id.actionsEditText_profile_emailInput).setText(email)
        fragment.tap(R.string.login_passwordForgotten_action)
        // The wait needs both the reset destination and its button, since the view may appear
        // before the button does.
        awaitUntil { fragment.navController.currentDestination?.id == R.id.resetPasswordFragment && fragment.requireView().buttons().isNotEmpty() }
        // The reset screen's only button sends the request, which leads to the success view.
        fragment.requireView().buttons().single().performClick()
        // The close button is looked up again on each call, because the view may change between
        // calls.
        val close = { fragment.view?.findViewById<View>(R.id.button_close_success) }
        awaitUntil { close()?.isShown == true }

        // The success view's close button returns the host to loginFragment.
        close()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, fragment.navController.currentDestination?.id)
    }

    @Test
    fun theRegisterLinkTakesTheTypedEmailToTheRegisterScreen() {
        configure()
        val (_, fragment) = open(AccountInitialScreen.LOGIN)
        fragment.requireView().findViewById<EditText>(R.id.actionsEditText_profile_emailInput).setText("new@example.com")

        fragment.tap(R.string.login_register_action)
        fun shownEmail() = fragment.view?.findViewById<EditText>(R.id.actionsEditText_profile_emailInput)?.text?.toString()
        // Both the destination and the carried-over e-mail are awaited, since the field may be
        // filled after navigating.
        awaitUntil { fragment.navController.currentDestination?.id == R.id.registerFragment && shownEmail() == "new@example.com" }

        assertEquals(R.id.registerFragment, fragment.navController.currentDestination?.id)
        assertEquals("new@example.com", shownEmail())
    }

    @Test
    fun anAccountWhoseBirthDateNoLongerPassesCompletesItsProfileAfterSigningIn() {
        val email = "complete${System.nanoTime()}@example.com"
        // A birth year one past the current year puts the stored birth date in the future, so it
        // no longer passes and signing in leads to the complete-account screen.
        val nextYear = GregorianCalendar().get(Calendar.YEAR) + 1
        existingAccount(email, mapOf("gender" to "f", "birthYear" to nextYear, "birthMonth" to 5, "birthDay" to 17))
        configure()
        val (activity, fragment) = open(AccountInitialScreen.LOGIN)

        fragment.submit(email, "Right-pass1", R.string.account_login_action)
        // The date input appearing marks that the complete-account screen is shown.
        awaitUntil { fragment.view?.findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob) != null }
        assertEquals(R.id.completeAccountFragment, fragment.navController.currentDestination?.id)

        // Months start at 0: the new date is 17 May 1990, which replaces the future one.
        fragment.requireView().findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob).setDate(GregorianCalendar(1990, 4, 17).time)
        fragment.tap(R.string.account_profileComplete_action)
        awaitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The signed-in account now carries the new birth year, 1990.
        assertEquals(1990, BaseApplication.getInstance().scope.getInstance(UserManager2::class.java).getAccount()?.birthYear)
    }

    /**
     * The SoftwareWidevine shadow from ReplayLayoutMediaItemTest is installed for this test only.
     */
    @Test
    @Config(shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
    fun theEmailValidationScreenSignsTheUserOut() {
        val email = "signout${System.nanoTime()}@example.com"
        existingAccount(email, mapOf("gender" to "f", "birthYear" to 1990, "birthMonth" to 5, "birthDay" to 17))
        // The devices server, which signing out asks to revoke this device.
        val revoked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Each request's method is recorded and answered with 204 and no body.
        server.createContext("/") { exchange ->
            revoked += exchange.requestMethod
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            // With emailValidationOn set to ["login"], signing in leads to the e-mail validation
            // screen, whose toolbar has the sign-out action.
            configure("http://localhost:${server.address.port}/", validatedEntryPoints = """["login"]""")
            val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
            val (_, fragment) = open(AccountInitialScreen.LOGIN)
            fragment.submit(email, "Right-pass1", R.string.account_login_action)
            awaitUntil { fragment.view?.findViewById<View>(R.id.button_emailValidationToolbar_logoutAction) != null }
            assertEquals(email, users.getAccount()?.email)

            fragment.requireView().findViewById<View>(R.id.button_emailValidationToolbar_logoutAction).performClick()
            // The logout dialog is the only child of the current screen, which is itself the
            // host's only child fragment.
            fun dialog() = fragment.childFragmentManager.fragments.single().childFragmentManager.fragments.singleOrNull() as? LogoutDialogFragment
            awaitUntil { dialog()?.dialog?.findViewById<View>(R.id.button_dialoglogout_positive)?.isShown == true }
            dialog()!!.requireDialog().findViewById<View>(R.id.button_dialoglogout_positive).performClick()
            // The account is gone once signing out has finished.
            awaitUntil { users.getAccount() == null }
            assertNull(users.getAccount())
            // Signing out sent exactly one request to the server, a DELETE.
            assertEquals(listOf("DELETE"), revoked)
        } finally {
            server.stop(0)
        }
    }
}
