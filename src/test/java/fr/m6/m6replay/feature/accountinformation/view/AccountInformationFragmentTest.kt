/*
 * Robolectric tests that open the account information fragment in a bare FragmentActivity, using
 * the application's real dependency scope. Before opening the screen, each signed-in test pushes a
 * config into ConfigStateListener, creates an account with the Gigya SDK, logs the SDK out, and
 * signs in again through AccountRepository. The tests then find views in the fragment's tree by
 * text or id, edit them, click, and use awaitUntil to poll until the repository's account changes.
 * Finally they sign in again, which proves the change was stored with the sign-in service and not
 * only in memory.
 */
package fr.m6.m6replay.feature.accountinformation.view

import account2.AccountRepository
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.google.android.material.textfield.TextInputLayout
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The account information screen, as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountInformationFragmentTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * Depth-first list of this view and every descendant, with the parent before its children; a
     * view that is not a group gives only itself. For example, a group holding two TextViews gives
     * three entries.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * Matches a clickable TextView by its exact text. If no view matches, first throws
     * NoSuchElementException, so a missing label fails the test here rather than at a later click.
     */
    private fun View.button(text: String): View = all().first { it is TextView && it.isClickable && it.text.toString() == text }

    /** Registers an account with the sign-in service and signs in through the app (e-mail change on). */
    private fun signIn(email: String, password: String) {
        // These maps become the app launch settings. "emailChangeVerificationOn" is the key
        // AccountInformationViewModel reads through getBooleanOr to choose its email-change
        // content.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/", "emailChangeVerificationOn" to "1"), emptySet())
        // A registration error is rethrown as an AssertionError, so the test fails on it; success
        // needs no handling.
        Gigya.getInstance().register(email, password, emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Ends the SDK session that registering left, so the sign-in below goes through the app's
        // own repository.
        Gigya.getInstance().logout()
        var signedIn = false
        // The error consumer rethrows, and awaitUntil polls until the success consumer has set the
        // flag.
        accounts().loginWithPassword(email, password).subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }
    }

    /**
     * Looked up from the scope of the application the current test started.
     */
    private fun accounts() = BaseApplication.getInstance().scope.getInstance(AccountRepository::class.java)

    /**
     * setup() drives the activity to resumed. commitNow attaches the fragment synchronously, and
     * idling the main looper then runs work the fragment posted. The activity is returned as well,
     * for resolving strings.
     */
    private fun open(): Pair<FragmentActivity, AccountInformationFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AccountInformationFragment.newInstance(showBackButton = true, showToolbar = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * A signed-out user gets the error page and no form.
     */
    @Test
    fun aSignedOutUserIsToldThatNoAccountIsSignedIn() {
        val (activity, fragment) = open()

        val view = fragment.requireView()
        // The first child of the animator is the page that shows the not-authenticated message
        // checked next.
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.viewAnimator_accountInformation).displayedChild)
        assertEquals(
            activity.getString(R.string.accountInformation_infoNotAuthenticatedError_message),
            view.findViewById<TextView>(R.id.textView_accountInformation_error).text.toString()
        )
        // The forms live in child fragments (the email test finds ChangeEmailFragment there), so
        // zero means none was added.
        assertEquals(0, fragment.childFragmentManager.fragments.size)
    }

    @Test
    fun aSignedInUserSavesTheProfileFieldsOfThePersonalInformationForm() {
        // nanoTime gives each run a fresh address; registering one that already exists would reach
        // onError and fail the test.
        val email = "fields${System.nanoTime()}@example.com"
        signIn(email, "Right-pass1")
        val (activity, fragment) = open()
        val root = fragment.requireView()
        // A text input is found by its title, which ends its hint.
        fun field(title: Int) = root.all().filterIsInstance<TextInputLayout>().firstOrNull { it.hint.toString().endsWith(activity.getString(title)) }?.editText
        // The form fields appear only after the fragment has loaded the account, so the test waits
        // for the first one.
        awaitUntil { field(R.string.form_firstName_title) != null }

        field(R.string.form_firstName_title)!!.setText("Anna")
        field(R.string.form_lastName_title)!!.setText("Kovacs")
        // Lets posted work from the text changes run before the form is submitted.
        shadowOf(Looper.getMainLooper()).idle()
        root.button(activity.getString(R.string.form_submitButton_title)).performClick()
        // The repository's in-memory account has the new last name; the sign-out and sign-in below
        // check it on the service.
        awaitUntil { accounts().account?.getProfile()?.lastName == "Kovacs" }

        // Saved with the sign-in service: a new sign-in reads them back.
        var signedOut = false
        // Signing out and in again makes the profile come back from the sign-in service instead of
        // the local copy.
        accounts().logout().subscribe { signedOut = true }
        awaitUntil { signedOut }
        var signedIn = false
        accounts().loginWithPassword(email, "Right-pass1").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }
        assertEquals("Anna", accounts().account?.getProfile()?.firstName)
        assertEquals("Kovacs", accounts().account?.getProfile()?.lastName)
    }

    @Test
    fun aSignedInUserChangesThePasswordThroughTheUpdateSheet() {
        val email = "password${System.nanoTime()}@example.com"
        signIn(email, "Old-pass12")
        val (activity, fragment) = open()
        val root = fragment.requireView()
        // The change-password button shows only once the signed-in account is loaded.
        awaitUntil { root.all().any { it is TextView && it.text.toString() == activity.getString(R.string.accountInformation_changePasswordButton_title) } }

        root.button(activity.getString(R.string.accountInformation_changePasswordButton_title)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is added to the fragment's child manager under this tag. The cast fails the
        // test if the tag holds anything other than a DialogFragment.
        val sheet = fragment.childFragmentManager.findFragmentByTag("TAG_UPDATE_PASSWORD_DIALOG") as DialogFragment
        val sheetView = sheet.requireView()
        // Current, new and confirmation fields; the new password and its confirmation are
        // identical.
        sheetView.findViewById<EditText>(R.id.editText_updatePassword_currentPassword).setText("Old-pass12")
        sheetView.findViewById<EditText>(R.id.editText_updatePassword_newPassword).setText("New-pass34")
        sheetView.findViewById<EditText>(R.id.editText_updatePassword_confirmPassword).setText("New-pass34")
        shadowOf(Looper.getMainLooper()).idle()
        sheetView.findViewById<View>(R.id.button_updatePassword).performClick()
        // The sheet removes itself once the update succeeds; a failure leaves it added.
        awaitUntil { !sheet.isAdded }
        assertFalse(sheet.isAdded)

        var refused: Throwable? = null
        // Only the error consumer records anything. If the old password were still accepted,
        // refused would stay null and the test could not pass.
        accounts().loginWithPassword(email, "Old-pass12").subscribe({ }, { refused = it })
        awaitUntil { refused != null }
        assertTrue(refused != null)
        var signedIn = false
        // The new password must now sign in.
        accounts().loginWithPassword(email, "New-pass34").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }
        assertTrue(signedIn)
    }

    @Test
    fun aSignedInUserChangesTheEmailWithTheCodeMailedToIt() {
        val email = "email${System.nanoTime()}@example.com"
        signIn(email, "Right-pass1")
        val (activity, fragment) = open()
        val root = fragment.requireView()
        // Label of the action that opens the change-of-email flow.
        val change = activity.getString(R.string.accountInformation_changeEmail_action)
        awaitUntil { root.all().any { it is TextView && it.text.toString() == change } }

        root.button(change).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The verification sheet belongs to ChangeEmailFragment's own child manager, not the
        // account fragment's.
        val changeEmail = fragment.childFragmentManager.fragments.first { it is app.changeemail.ChangeEmailFragment }
        val sheet = changeEmail.childFragmentManager.findFragmentByTag("TAG_VERIFY_EMAIL_DIALOG") as DialogFragment
        // The code field is only present once the sheet has rendered.
        awaitUntil { sheet.requireView().all().any { it.id == R.id.code_input_edit_text } }
        val sheetView = sheet.requireView()
        // The new address takes the old one with a "new" prefix, so it is also unique per run.
        sheetView.all().first { it.id == R.id.editText_profile_textfield }.let { (it as EditText).setText("new$email") }
        // The code field gets the value Gigya.mailedCode returns for the current address.
        sheetView.findViewById<EditText>(R.id.code_input_edit_text).setText(Gigya.mailedCode(email))
        shadowOf(Looper.getMainLooper()).idle()
        sheetView.button(activity.getString(R.string.changeEmailVerification_sendCode_action)).performClick()

        // The repository's profile must report the new address.
        awaitUntil { accounts().account?.getProfile()?.email == "new$email" }
        assertEquals("new$email", accounts().account?.getProfile()?.email)
        // The screen shows the new address, and no field of it holds the old one to write back.
        awaitUntil { root.all().any { it is TextView && it.text.toString() == "new$email" } }
        // The comparison is exact, so the new address, which ends with the old one, does not
        // match.
        assertTrue(root.all().none { it is TextView && it.text.toString() == email })
        var signedIn = false
        // The new address signs in with the unchanged password.
        accounts().loginWithPassword("new$email", "Right-pass1").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }
        assertTrue(signedIn)
    }
}
