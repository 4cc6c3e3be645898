/*
 * Registers and signs in a fresh account with the sign-in service, and points the users and image
 * base URLs at a local HTTP server that holds a mutable profile list. It then opens the profiles
 * fragment on the chosen start screen. The server logs each /users/ request and records PUT and
 * POST bodies. It adds a fixed profile on POST and removes a profile by uid on DELETE, so later
 * list GETs reflect the change. Tests cover listing, creating adult and kid profiles, birth-date
 * validation, deleting from the edit screen, picking an avatar, and switching profile through a
 * refresh-auth lock.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ViewAnimator
import app.content.NavigationAction2
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileDialogFragment
import navigation.NavigationContextSupplier
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.obnomex.tornado.molecule.dateinput.DateInputLayout
import com.squareup.picasso.PicassoProvider
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.user.UserManager2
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
import org.robolectric.shadows.ShadowListPopupWindow
import java.net.InetSocketAddress
import java.util.GregorianCalendar
import testing.awaitUntil

/** The profiles screen opens on the list of the signed-in account's profiles, as the users server gives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilesFragmentTest {

    /**
     * "METHOD path" of every request whose path contains /users/, in order; tests wait on its
     * size.
     */
    private val requests = mutableListOf<String>()
    /**
     * Bodies of POST requests.
     */
    private val created = mutableListOf<String>()
    /**
     * Bodies of PUT requests.
     */
    private val edited = mutableListOf<String>()

    /**
     * Profiles as JSON strings; a list GET joins them into an array, so the answer follows earlier
     * POSTs and DELETEs.
     */
    private val profiles = mutableListOf(ANNA, BEN)

    // The users server: lists the profiles, adds the one that a POST sends and removes the one that a DELETE names
    // (both answered without a body).
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if ("/users/" in path) requests.add("${exchange.requestMethod} $path")
            // Every method other than GET changes state and gets no body: 201 for POST, 204 for
            // anything else.
            if (exchange.requestMethod != "GET") {
                if (exchange.requestMethod == "PUT") edited.add(exchange.requestBody.readBytes().decodeToString())
                else if (exchange.requestMethod == "POST") created.add(exchange.requestBody.readBytes().decodeToString()).also { profiles.add(CREATED) }
                else profiles.removeIf { "\"${path.substringAfterLast('/')}\"" in it }
                exchange.sendResponseHeaders(if (exchange.requestMethod == "POST") 201 else 204, -1)
                exchange.close()
                return@createContext
            }
            // Paths containing /avatars/ get the fixed avatar list; every other GET gets the
            // current profiles.
            val body = (if ("/avatars/" in path) AVATARS else profiles.joinToString(",", "[", "]")).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started when the test instance is built, so the port is known before signIn writes it
        // into the config.
        start()
    }

    @After
    fun reset() {
        // Stops with no delay, so the port is released before the next test's server starts.
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun theSignedInAccountsProfilesAreListed() {
        val uid = signIn()

        val list = showProfiles(ProfilesFragment.Screen.LIST)
        // Waits until the list's animator shows its second child.
        awaitUntil { list.findViewById<ViewAnimator>(R.id.viewAnimator_profileList)?.displayedChild == 1 }

        // The regex reduces anything between the method and /users/ to nothing, so only the path
        // from /users/ on is compared.
        assertEquals(listOf("GET /users/$uid/profiles"), requests.map { it.replace(Regex(" .*/users/"), " /users/") })
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView_profileList)
        // Two rows, one each for ANNA and BEN.
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun creatingAProfileSendsItAndReloadsTheList() {
        val uid = signIn()

        val edit = showProfiles(ProfilesFragment.Screen.CREATE)
        edit.findViewById<EditText>(R.id.editText_editProfile_profilename).setText("Chloe")
        // The gender, picked in its dropdown's list: no gender, then female.
        edit.findViewById<View>(R.id.dropdown_editProfile_gender).findViewById<View>(R.id.autoComplete_profile_selector).performClick()
        // Idling lets the dropdown's popup open before its entry is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // Index 1 is the second entry of the most recent popup.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<Button>(R.id.button_editProfile_save).performClick()
        // The wait ends on the third /users/ request, the list reload after the POST.
        awaitUntil { requests.size == 3 }

        // The body is checked by substrings, so the order of fields in the JSON does not matter.
        assertEquals(true, created.single().contains("\"username\":\"Chloe\""))
        assertEquals(true, created.single().contains("\"is_kid\":false"))
        assertEquals(true, created.single().contains("\"gender\":\"f\""))
        // The list that the edit screen watches, then the creation, then the list again.
        assertEquals(listOf("GET", "POST", "GET"), requests.map { it.substringBefore(' ') })
        // The reload after the creation is again the signed-in account's profile list.
        assertEquals(true, requests.last().endsWith("/users/$uid/profiles"))
    }

    @Test
    fun aKidProfileIsCreatedWithoutGenderOrBirthDate() {
        signIn()

        val edit = showProfiles(ProfilesFragment.Screen.CREATE)
        edit.findViewById<EditText>(R.id.editText_editProfile_profilename).setText("Leo")
        // The kid switch hides the gender and birth-date fields, which is checked once the looper
        // has run.
        edit.findViewById<CompoundButton>(R.id.switch_editProfile_kid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, edit.findViewById<View>(R.id.dropdown_editProfile_gender).visibility)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.textInputLayout_editProfile_dob).visibility)
        edit.findViewById<Button>(R.id.button_editProfile_save).performClick()
        // Only the POST body is awaited here, not the reload.
        awaitUntil { created.isNotEmpty() }

        assertEquals(true, created.single().contains("\"username\":\"Leo\""))
        assertEquals(true, created.single().contains("\"is_kid\":true"))
    }

    @Test
    fun aBirthDateCorrectedAfterAnInvalidOneClearsItsError() {
        signIn()

        val edit = showProfiles(ProfilesFragment.Screen.CREATE)
        val birthDate = edit.findViewById<DateInputLayout>(R.id.textInputLayout_editProfile_dob)
        // A birth date next year is refused, then corrected.
        birthDate.setDate(GregorianCalendar(GregorianCalendar().get(GregorianCalendar.YEAR) + 1, 4, 17).time)
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal shows the app's generic field error on the birth-date layout.
        assertEquals(edit.context.getString(R.string.account_field_error), birthDate.error?.toString())
        birthDate.setDate(GregorianCalendar(1990, 4, 17).time)
        shadowOf(Looper.getMainLooper()).idle()

        // The error is cleared, not just replaced with other text.
        assertEquals(null, birthDate.error)
    }

    @Test
    fun theListsAddButtonCreatesAProfile() {
        signIn()
        val screen = showProfiles(ProfilesFragment.Screen.LIST)
        awaitUntil { screen.findViewById<ViewAnimator>(R.id.viewAnimator_profileList)?.displayedChild == 1 }

        // The add button opens the edit screen inside the same fragment view, so its fields are
        // found from screen.
        screen.findViewById<Button>(R.id.button_profileList_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.editText_editProfile_profilename).setText("Dan")
        screen.findViewById<CompoundButton>(R.id.switch_editProfile_kid).performClick()
        // With the kid switch on, as in the kid test, neither gender nor birth date is set before
        // saving.
        screen.findViewById<Button>(R.id.button_editProfile_save).performClick()
        awaitUntil { created.isNotEmpty() }
        assertEquals(true, created.single().contains("\"username\":\"Dan\""))
    }

    @Test
    fun deletingAProfileFromItsEditScreenRemovesIt() {
        val uid = signIn()
        val screen = showProfiles(ProfilesFragment.Screen.LIST)
        awaitUntil { screen.findViewById<ViewAnimator>(R.id.viewAnimator_profileList)?.displayedChild == 1 }

        // Position 1 is BEN, uid p2.
        screen.findViewById<RecyclerView>(R.id.recyclerView_profileList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<Button>(R.id.button_editProfile_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete dialog is a child of the profiles fragment, so it is looked up in its
        // childFragmentManager; single() needs exactly one.
        val dialog = profilesFragment!!.childFragmentManager.fragments.filterIsInstance<DeleteProfileDialogFragment>().single()
        // The dialog's buttons say what they do.
        assertEquals(listOf(R.string.editProfile_dialogDeleteCancel_action, R.string.editProfile_dialogDeleteConfirm_action).map { dialog.getString(it) },
            listOf(R.id.button_deleteProfile_cancel, R.id.button_deleteProfile_confirm).map { dialog.requireView().findViewById<Button>(it).text.toString() })
        dialog.requireView().findViewById<Button>(R.id.button_deleteProfile_confirm).performClick()
        // The wait ends on the fourth /users/ request, the reload after the DELETE.
        awaitUntil { requests.size == 4 }

        // The list, the edit screen's list, the deletion of Ben, then the list again, without him.
        assertEquals(true, requests[2].startsWith("DELETE ") && requests[2].endsWith("/users/$uid/profiles/p2"))
        // The server's removeIf took BEN out, leaving only ANNA.
        assertEquals(listOf(ANNA), profiles)
    }

    @Test
    fun anAvatarPickedOnTheAvatarScreenIsSavedOnTheEditedProfile() {
        val uid = signIn()
        val screen = showProfiles(ProfilesFragment.Screen.LIST)
        awaitUntil { screen.findViewById<ViewAnimator>(R.id.viewAnimator_profileList)?.displayedChild == 1 }
        // Position 0 is ANNA, an adult profile whose avatar is a1.
        screen.findViewById<RecyclerView>(R.id.recyclerView_profileList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<Button>(R.id.button_editProfile_updateAvatar).performClick()
        awaitUntil { screen.findViewById<ViewAnimator>(R.id.viewAnimator_updateAvatar)?.displayedChild == 1 }
        // Anna's avatar leads its own section, then the server's "animals" section: placeholder, title, a1, title, a2, a3.
        val avatars = screen.findViewById<RecyclerView>(R.id.recyclerView_avatarList)
        assertEquals(6, avatars.adapter!!.itemCount)
        // Position 4 in that order is a2, the avatar_id expected in the saved body.
        avatars.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<Button>(R.id.button_editProfile_save).performClick()
        awaitUntil { edited.isNotEmpty() }

        // The avatars are fetched for the adult type, Anna's profile type.
        assertEquals(true, requests.any { it.startsWith("GET ") && it.endsWith("/users/$uid/avatars/adult") })
        assertEquals(true, edited.single().contains("\"avatar_id\":\"a2\""))
    }

    @Test
    fun aProfileLockOfAnotherProfileSwitchesToIt() {
        // No sign-in and no server: only the navigation context and the use case are taken from
        // the app scope.
        val scope = BaseApplication.getInstance().scope
        val context = scope.getInstance(NavigationContextSupplier::class.java)
        // The lock names profile p2 and wraps the main frontspace home layout as its original
        // target.
        val lock = Target.Lock.RefreshAuthLock(Target.Lock.RefreshAuthLock.Attributes("p2"), Target.Layout("main", "frontspace", "home"))

        // blockingGet runs the use case until it yields its single action.
        val action = scope.getInstance(NavigationEventUseCase::class.java)
            .apply(NavigationEventUseCase.Param(NavigationRequest.TargetRequest(lock))).blockingGet()

        // Handling the lock sets the navigation context's profile to p2.
        assertEquals("p2", context.navigationContext.profileUid)
        // The action navigates to a change-context destination whose target is the lock's original
        // target.
        assertEquals(true, ((action as NavigationAction2.NavigateToDestination).destination as ChangeContextDestination).target == lock.originalTarget)
    }

    /**
     * Set by showProfiles, so a test can reach the fragment's child fragments.
     */
    private var profilesFragment: ProfilesFragment? = null

    private fun signIn(): String {
        // Robolectric creates the manifest's providers only once they are asked for; the platform creates them at start.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val scope = BaseApplication.getInstance().scope
        val users = scope.getInstance(UserManager2::class.java)
        // nanoTime makes the address new on each run.
        val email = "profiles${System.nanoTime()}@example.com"
        // onError throws, so a failed registration fails the test at once.
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Signs out after registering, so the sign-in below goes through the account repository.
        Gigya.getInstance().logout()
        // Signs in as the app does, through its account repository.
        scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe()
        // The users base URL is the server root, so request paths start with /users/; the image
        // base URL points under /images/ on the same server.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf(
                "applaunchReloadTime" to "3600",
                "usersBaseUrl" to "http://localhost:${server.address.port}/",
                "imageBaseUrl" to "http://localhost:${server.address.port}/images/",
                "defaultAvatarImageExternalKey" to "avatar-default"
            ), emptySet()
        )
        // subscribe() only starts the login; this wait holds until the user manager has the
        // account.
        awaitUntil { users.getAccount() != null }
        // The account id is the uid in the expected request paths; either !! fails the test if it
        // is missing.
        return users.getAccount()!!.id!!
    }

    private fun showProfiles(screen: ProfilesFragment.Screen): android.view.View {
        // A plain FragmentActivity hosts the fragment; commitNow adds it synchronously and idling
        // runs its pending tasks before its view is returned.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profiles = ProfilesFragment.newInstance(showBackButton = false, showToolbar = true, startScreen = screen)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profiles).commitNow()
        profilesFragment = profiles
        shadowOf(Looper.getMainLooper()).idle()
        return profiles.requireView()
    }

    private companion object {
        /**
         * ANNA is an adult with avatar a1, BEN a kid without an avatar, and CREATED the profile
         * the server adds on any POST; AVATARS holds the two avatars of type "animals".
         */
        const val ANNA = """{"uid":"p1","profile_type":"adult","username":"Anna","avatar":{"id":"a1","name":"Cat","imageExternalKey":"k1"}}"""
        const val BEN = """{"uid":"p2","profile_type":"kid","username":"Ben"}"""
        const val AVATARS = """[{"id":"a2","name":"Dog","type":"animals","imageExternalKey":"k2"},{"id":"a3","name":"Fox","type":"animals","imageExternalKey":"k3"}]"""
        const val CREATED = """{"uid":"p3","profile_type":"adult","username":"Chloe"}"""
    }
}
