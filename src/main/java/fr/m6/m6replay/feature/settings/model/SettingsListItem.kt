/*
 * Settings list entries as a sealed hierarchy: LinkItem carries a label and Uri taken from config,
 * while DialogItem and FragmentItem resolve their title from a string resource and build their
 * fragment only when asked. Each fixed entry is a singleton object with a tag naming it, and each
 * call to its createFragment makes a new fragment. SettingsListFragment keeps only FragmentItem
 * entries selected; links and dialogs open over the list.
 */
package fr.m6.m6replay.feature.settings.model

import android.content.Context
import android.net.Uri

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.logout.dialog.LogoutDialogFragment
import app.parentalcontrol.ui.ParentalControlFragment
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.accountinformation.view.AccountInformationFragment
import fr.m6.m6replay.feature.communications.CommunicationsFragment
import fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementFragment
import fr.m6.m6replay.feature.settings.profiles.presentation.ProfilesFragment
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment

import hu.welnovik.android.rtlmost.R

/**
 * An entry of the settings list: a link, a dialog or a details screen. The fixed entries open the
 * screens that the layout's account targets open; they show a toolbar and no back button, as the
 * settings screen itself leads back to the list.
 */
sealed class SettingsListItem {
    /**
     * A link returns its config label as is; dialog and fragment entries look up their string
     * resource with the given context, so their titles follow the context's locale.
     */
    abstract fun getTitle(context: Context): CharSequence

    /**
     * An entry read from config: uri is where it leads and openInApp is the config link's flag for
     * opening it inside the app.
     */
    data class LinkItem(
        val type: SettingsLinkItemEntryType,
        val label: String,
        val uri: Uri,
        val openInApp: Boolean
    ) : SettingsListItem() {
        override fun getTitle(context: Context): CharSequence = label
    }

    /**
     * A dialog entry; tag is the name the dialog is shown under, and the title resource stays
     * private so only getTitle exposes it.
     */
    abstract class DialogItem(@StringRes private val titleResId: Int, val tag: String) : SettingsListItem() {
        abstract fun createFragment(): DialogFragment

        override fun getTitle(context: Context): CharSequence = context.getString(titleResId)
    }

    /**
     * A details screen entry, the only form that the settings list keeps selected; tag names the
     * fragment.
     */
    abstract class FragmentItem(@StringRes private val titleResId: Int, val tag: String) : SettingsListItem() {
        abstract fun createFragment(): Fragment

        override fun getTitle(context: Context): CharSequence = context.getString(titleResId)
    }

    object Account : FragmentItem(R.string.accountInformation_title, "account") {
        override fun createFragment(): Fragment = AccountInformationFragment.newInstance(false, true)
    }

    /**
     * The subscriptions screen opens on the AccountBilling target named main.
     */
    object Subscription : FragmentItem(R.string.subscriptions_multiple_title, "subscription") {
        override fun createFragment(): Fragment =
            SubscriptionsHostFragment.newInstance(false, true, Target.App.AccountBilling("main"))
    }

    /**
     * The profiles screen opens on its list screen rather than another of its screens.
     */
    object Profiles : FragmentItem(R.string.profileList_title, "profiles") {
        override fun createFragment(): Fragment = ProfilesFragment.newInstance(false, true, ProfilesFragment.Screen.LIST)
    }

    object AccountDevicesManagement : FragmentItem(R.string.accountDevicesManagement_title, "accountDevicesManagement") {
        override fun createFragment(): Fragment = AccountDevicesManagementFragment.newInstance(false, true)
    }

    object ParentalControl : FragmentItem(R.string.settings_mySettingsParentalControl_title, "parentalControl") {
        override fun createFragment(): Fragment = ParentalControlFragment.newInstance(false, true)
    }

    object AccountConsent : FragmentItem(R.string.accountConsent_title, "accountConsent") {
        override fun createFragment(): Fragment = AccountConsentFragment.newInstance(false, true)
    }

    object Communications : FragmentItem(R.string.communications_title, "communications") {
        override fun createFragment(): Fragment = CommunicationsFragment.newInstance(false, true)
    }

    object DeviceSettings : FragmentItem(R.string.deviceSettings_title, "deviceSettings") {
        override fun createFragment(): Fragment = DeviceSettingsFragment.newInstance(false, true)
    }

    /**
     * Opens the logout dialog, built without arguments; when the user is logged out,
     * SettingsFragmentViewModel asks the settings screen to leave.
     */
    object Logout : DialogItem(R.string.all_logout_action, "logout") {
        override fun createFragment(): DialogFragment = LogoutDialogFragment()
    }
}
