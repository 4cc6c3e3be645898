/*
 * Turns a navigation destination into an Android navigation action, which is a fragment to show, a
 * dialog, an activity intent, a URI or nothing. The public entry point createNavigation switches
 * on the destination's type and, for app destinations, on the target inside it. Each branch builds
 * its fragment, dialog or intent, fills in its arguments and wraps it in FragmentNavigation,
 * DialogNavigation, IntentNavigation, UriNavigation or NoNavigation. App destinations whose target
 * has no generic fragment are rewrapped as loaded app destinations and passed back through the
 * same method, so that second pass always ends in the loaded-app branch. The only state is the
 * injected config, the feedback fragment factory, the label provider and one flag read from config
 * at construction.
 */
package fr.m6.m6replay.feature.layout.presentation

import labelprovider.OptionalLabelResourceProvider

import appstrings.Strings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.net.toUri

import config.Config

import feedback.FeedbackFragmentFactory

import feedbackui.FeedbackFragment as FeedbackFormFragment

import castsession.isCastSessionActive

import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.domain.core.model.isNavigationRoot
import com.obnomex.component.layout.presentation.mobile.ContextualItemActionBottomSheetFragment
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.domain.CheckParentalCodeDestination
import com.obnomex.component.navigation.domain.ContentRatingDestination
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.ContextualRemoveContentActionDestination
import com.obnomex.component.navigation.domain.DebugMenuDestination
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.FullscreenSettingsDestination
import com.obnomex.component.navigation.domain.GeolocDestination
import com.obnomex.component.navigation.domain.InternalStorageSettingsDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LayoutOverlayDestination
import com.obnomex.component.navigation.domain.LiveDestination
import com.obnomex.component.navigation.domain.LiveLockDestination
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.obnomex.component.navigation.domain.LocalMediaDestination
import com.obnomex.component.navigation.domain.LocalVideoListDestination
import com.obnomex.component.navigation.domain.LoginDestination
import com.obnomex.component.navigation.domain.NetworkSettingsDestination
import com.obnomex.component.navigation.domain.NoDestination
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.domain.ReplayDestination
import com.obnomex.component.navigation.domain.RevokeDeviceDestination
import com.obnomex.component.navigation.domain.StaticContentDestination
import com.obnomex.component.navigation.domain.UrlDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.accountmanagement.presentation.mobile.AccountManagementFragment
import com.obnomex.feature.cast.presentation.dialog.CastDialog
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutOverlayDialogFragment
import fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment
import com.obnomex.feature.devicesmanagementcenter.mobile.presentation.AccountDevicesManagementFragment
import com.obnomex.feature.devicesmanagementcenter.mobile.presentation.ZalteBexFragment
import com.obnomex.feature.feedback.presentation.FeedbackEntry
import com.obnomex.feature.offline.domain.mobile.mediaplayer.item.LocalMediaItem
import com.obnomex.feature.player.domain.mediaplayer.item.LiveMediaItem
import com.obnomex.feature.player.domain.mediaplayer.item.ReplayMediaItem
import fr.m6.m6replay.media.MediaPlayerActivity
import com.obnomex.feature.staticcontent.data.StaticContentPageId

import lockdialogs.ContentRatingDialogFragment
import lockdialogs.GeolocDialogFragment
import lockdialogs.LiveLockDialogFragment

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragment
import fr.m6.m6replay.feature.communications.CommunicationsFragment
import fr.m6.m6replay.feature.consent.presentation.view.DeviceConsentEntryActivity
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment
import fr.m6.m6replay.feature.fields.presentation.ProfileFragment
import fr.m6.m6replay.feature.grid.GridFragment
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.feature.notificationcenter.presentation.NotificationCenterFragment
import fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingViewModel
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.feature.settings.profiles.presentation.ProfilesFragment
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment
import fr.m6.m6replay.util.Origin

import javax.inject.Inject

import fr.m6.m6replay.fragment.settings.SettingsListFragment

import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import navigation.DialogNavigation
import navigation.FragmentNavigation
import fr.m6.m6replay.feature.home.presentation.viewmodel.IntentNavigation
import navigation.Navigation
import navigation.NoNavigation
import navigation.UriNavigation

import layoutpage.LayoutFragment

import devicesmanagement.RevokeDeviceDialogFragment

import parentalcontrol.CheckParentalCodeDialogFragment
import app.parentalcontrol.ui.ParentalControlFragment

import app.norremex.ui.NorreMexFragment

import staticcontentui.StaticContentFragment

import app.logout.dialog.LogoutDialogFragment

import downloadaction.DownloadActionDialogFragment

import removecontent.RemoveContentActionDialogFragment

import debugmenu.DebugMenuFragment

import parcelables.toParcelableArrayList

/**
 * Injected implementation of AndroidDestinationFactory. It holds only read-only fields, so the
 * result of each call depends only on its arguments, the injected collaborators and the
 * static-content flag, which is fixed for the lifetime of the instance.
 */
class MobileAndroidDestinationFactory @Inject constructor(
    private val config: Config,
    private val feedbackFragmentFactory: FeedbackFragmentFactory,
    private val optionalLabelResourceProvider: OptionalLabelResourceProvider
) : AndroidDestinationFactory {

    /**
     * Read once when the factory is constructed, with false passed as the second argument of
     * isFlagSet, so later config changes do not reach this instance. When true, the legal notice,
     * privacy policy, CGA and CGU targets open StaticContentFragment in the app. When false, they
     * open a URI read from a config key.
     */
    private val staticContentEnabled = config.isFlagSet("staticContentEnabled", false)

    /**
     * Maps one destination to one Navigation value and performs no navigation itself; the returned
     * value is what the caller acts on. The outer when and both inner whens are expressions with
     * no else branch. Adding a new Destination subtype or Target.App subtype therefore stops
     * compilation until it is handled here. The hide flags are turned into positive show flags for
     * almost every fragment factory, either once through showBackButton or inline as !hideToolbar.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun createNavigation(
        context: Context,
        destination: Destination,
        hideBackButton: Boolean,
        hideToolbar: Boolean
    ): Navigation {
        // Computed once and usually passed both to the fragment and as the second
        // FragmentNavigation argument. For example, hideBackButton = true gives showBackButton =
        // false in both places.
        val showBackButton = !hideBackButton
        return when (destination) {
            is LayoutDestination -> {
                val layoutTarget = destination.target
                val layoutData = destination.layoutData
                // A destination carrying preloaded layoutData builds the fragment from that data.
                // Otherwise the fragment gets only the section, type and id of the target. Both
                // paths pass the same back-button, navigation-mode and toolbar flags, so switching
                // between them changes only how the layout is supplied.
                val layoutFragment = if (layoutData != null) {
                    LayoutFragment.newLayoutDataInstance(
                        layoutTarget.section,
                        layoutData,
                        showBackButton,
                        destination.navigationMode,
                        !hideToolbar
                    )
                } else {
                    LayoutFragment.newInstance(
                        layoutTarget.section,
                        layoutTarget.type,
                        layoutTarget.id,
                        showBackButton,
                        destination.navigationMode,
                        !hideToolbar
                    )
                }
                FragmentNavigation(layoutFragment, showBackButton)
            }

            is LayoutOverlayDestination -> {
                // The overlay dialog is filled through a raw Bundle rather than a factory method.
                // Bundle lookups are by string and the compiler does not check them, so
                // SECTION_ARG, LAYOUT_DATA_ARG and PAGE_COUNT_ARG have to match the receiving side
                // exactly. Every overlay opened from here gets a page count of 2.
                val fragment = EntityLayoutOverlayDialogFragment()
                val bundle = Bundle()
                bundle.putString("SECTION_ARG", destination.target.section)
                bundle.putParcelable("LAYOUT_DATA_ARG", destination.layoutData)
                bundle.putInt("PAGE_COUNT_ARG", 2)
                fragment.arguments = bundle
                // overlay = true is passed only in this branch; every other DialogNavigation built
                // in this class uses the default for that parameter.
                DialogNavigation(fragment, overlay = true)
            }

            is AppDestination -> {
                // Targets in the first group open a generic AppDestinationFragment that receives
                // the whole destination. The remaining targets are converted and resolved at once.
                // The two groups together must cover every Target.App subtype, so a new app target
                // has to be placed in one of them.
                when (val target = destination.target) {
                    is Target.App.Search,
                    is Target.App.Account,
                    is Target.App.Settings,
                    is Target.App.Premium,
                    is Target.App.Folders,
                    is Target.App.Services,
                    is Target.App.Lives,
                    is Target.App.AccountBilling,
                    is Target.App.AccountConsentManagement,
                    is Target.App.AccountInformation,
                    is Target.App.AccountNewsletters,
                    is Target.App.AccountPairing,
                    is Target.App.AccountParentalControl,
                    is Target.App.AccountNorreMex,
                    is Target.App.AccountProfileManagement,
                    is Target.App.AccountProfileManagementCreation,
                    is Target.App.AccountCoupon,
                    is Target.App.DeviceSettings,
                    is Target.App.Downloads -> {
                        // The back and toolbar flags go to this fragment in their hide form,
                        // unlike the show form used almost everywhere else. isNavigationRoot is
                        // evaluated on the target here and handed over as a plain Boolean.
                        val fragment = AppDestinationFragment.newInstance(
                            destination,
                            hideBackButton,
                            hideToolbar,
                            isNavigationRoot(target)
                        )
                        // The recursive call below keeps title and items from the original
                        // destination. The rewrapped LoadedAppDestination branch never calls
                        // createNavigation again, so the recursion is at most one level deep.
                        FragmentNavigation(fragment, showBackButton)
                    }

                    // Targets without a dedicated fragment are resolved as already loaded destinations
                    is Target.App.AccountHelp,
                    is Target.App.AccountLegalConditions,
                    is Target.App.AccountPrivacyPolicy,
                    is Target.App.AccountTermsSubscriptions,
                    is Target.App.AccountTermsUsage,
                    is Target.App.FeatureSuggestion,
                    is Target.App.Feedback,
                    is Target.App.QuadeRo,
                    is Target.App.Logout,
                    is Target.App.RemoveFromContinuousWatching,
                    is Target.App.DeviceConsentManagement,
                    is Target.App.NotificationCenter,
                    is Target.App.Play,
                    is Target.App.RevokeDevice,
                    is Target.App.Bookmark,
                    is Target.App.Unknown ->
                        createNavigation(
                            context,
                            LoadedAppDestination(destination.target, destination.title, destination.items),
                            hideBackButton,
                            hideToolbar
                        )
                }
            }

            is LoadedAppDestination -> {
                // Second dispatch. It is reached either directly from a caller or from the
                // AppDestination branch above. Each target produces exactly one Navigation, and
                // none of these branches recurses.
                when (val target = destination.target) {
                    is Target.App.Search -> {
                        // SearchFragment receives its section code and the two show flags under
                        // string keys. A renamed key on either side would go unnoticed until run
                        // time.
                        val fragment = SearchFragment()
                        val bundle = Bundle()
                        bundle.putString("SECTION_CODE", target.section)
                        bundle.putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                        bundle.putBoolean("SHOW_TOOLBAR_ARG", !hideToolbar)
                        fragment.arguments = bundle
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.Account -> {
                        // The account screen receives the section code, the destination title and
                        // its items. toParcelableArrayList turns the items into the list form that
                        // putParcelableArrayList takes.
                        val fragment = ProfileFragment()
                        val bundle = Bundle()
                        bundle.putString("SECTION_CODE", target.section)
                        bundle.putString("TITLE", destination.title)
                        bundle.putParcelableArrayList("NAVIGATION_ARG", toParcelableArrayList(destination.items))
                        fragment.arguments = bundle
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.NotificationCenter -> {
                        // A null destination title falls back to the notification-center title
                        // from the label provider. A non-null title is used as it is.
                        val title = destination.title
                            ?: optionalLabelResourceProvider.getAsString(
                                Strings.notificationCenter_notificationCenter_title
                            )
                        val fragment = NotificationCenterFragment()
                        val bundle = Bundle()
                        bundle.putString("TITLE_ARG", title)
                        bundle.putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                        bundle.putBoolean("SHOW_TOOLBAR_ARG", !hideToolbar)
                        fragment.arguments = bundle
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.Settings -> {
                        // Uses the same null-title fallback as the notification center, here with
                        // the settings-list label. The target, items and both flags are passed
                        // through unchanged.
                        val settingsFragment = SettingsListFragment.newInstance(
                            target,
                            destination.title
                                ?: optionalLabelResourceProvider.getAsString(
                                    Strings.settings_list_title
                                ),
                            destination.items,
                            hideToolbar,
                            showBackButton
                        )
                        FragmentNavigation(settingsFragment, showBackButton)
                    }

                    is Target.App.Premium -> {
                        // Premium targets preselect offers by the product codes in the target
                        // attributes and record DEEPLINK as the origin. No callback and no source
                        // are passed, which is why the second and fourth arguments are null.
                        val requestedOffers =
                            InitialRequestedOffers.WithProductCodes(target.attributes.productCodes)
                        val fragment = OnBoardingFragment.newInstance(requestedOffers, null, Origin.DEEPLINK, null)
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.Folders,
                    is Target.App.Services,
                    is Target.App.Lives -> {
                        // Folders, services and lives share GridFragment. Without items the result
                        // is NoNavigation and no fragment is created. Otherwise the items are
                        // copied into a new ArrayList, because putParcelableArrayList requires
                        // that exact type.
                        val items = destination.items
                        if (items != null) {
                            val fragment = GridFragment()
                            val bundle = Bundle()
                            bundle.putString("TITLE", destination.title)
                            bundle.putParcelableArrayList("ITEM_LIST", ArrayList(items))
                            bundle.putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                            bundle.putBoolean("SHOW_TOOLBAR_ARG", !hideToolbar)
                            fragment.arguments = bundle
                            FragmentNavigation(fragment, showBackButton)
                        } else NoNavigation
                    }

                    is Target.App.AccountBilling -> {
                        // Billing is the only account screen here that also receives its own
                        // target, under THIS_TARGET_ARG, next to the show flags.
                        val fragment = SubscriptionsHostFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                        bundle.putBoolean("SHOW_TOOLBAR_ARG", !hideToolbar)
                        bundle.putParcelable("THIS_TARGET_ARG", target)
                        fragment.arguments = bundle
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.AccountConsentManagement -> {
                        // Consent management gets only the two show flags. Both are put into the
                        // Bundle under the same key names used by the other Bundle-built fragments
                        // in this method.
                        val fragment = AccountConsentFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                        bundle.putBoolean("SHOW_TOOLBAR_ARG", !hideToolbar)
                        fragment.arguments = bundle
                        FragmentNavigation(fragment, showBackButton)
                    }

                    is Target.App.AccountHelp ->
                        UriNavigation(config.getString("webviewFAQUrl").toUri())

                    is Target.App.AccountInformation ->
                        FragmentNavigation(
                            AccountManagementFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )

                    is Target.App.AccountCoupon ->
                        FragmentNavigation(OnBoardingFragment.newCouponInstance(Origin.SETTINGS), showBackButton)

                    is Target.App.AccountLegalConditions -> {
                        // The four legal targets share this pattern and differ only in page id and
                        // config key: LEGAL_NOTICE with accountLegalConditions here,
                        // PRIVACY_POLICY with accountPrivacyUrl, CGA with subscriptionTermsUrl,
                        // and CGU with accountTermsUrl. The help target above has no static page
                        // and always uses webviewFAQUrl.
                        if (staticContentEnabled) {
                            FragmentNavigation(
                                StaticContentFragment.newInstance(StaticContentPageId.LEGAL_NOTICE),
                                showBackButton
                            )
                        } else {
                            val url = config.getString("accountLegalConditions").toUri()
                            UriNavigation(url)
                        }
                    }

                    is Target.App.AccountNewsletters ->
                        FragmentNavigation(
                            CommunicationsFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )

                    is Target.App.AccountPairing -> {
                        // Account sub-screens built through a newInstance factory, like this one,
                        // take showBackButton and the inverted hideToolbar as plain arguments, so
                        // no Bundle key names have to line up here.
                        FragmentNavigation(
                            AccountDevicesManagementFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )
                    }

                    is Target.App.AccountParentalControl -> {
                        FragmentNavigation(
                            ParentalControlFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )
                    }

                    is Target.App.AccountNorreMex ->
                        FragmentNavigation(
                            NorreMexFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )

                    is Target.App.AccountPrivacyPolicy -> {
                        // Same flag check as the legal notice. Flipping staticContentEnabled
                        // switches all four legal targets together, and never switches just one of
                        // them.
                        if (staticContentEnabled) {
                            FragmentNavigation(
                                StaticContentFragment.newInstance(StaticContentPageId.PRIVACY_POLICY),
                                showBackButton
                            )
                        } else {
                            val url = config.getString("accountPrivacyUrl").toUri()
                            UriNavigation(url)
                        }
                    }

                    is Target.App.AccountProfileManagement -> {
                        FragmentNavigation(
                            ProfilesFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )
                    }

                    is Target.App.AccountProfileManagementCreation -> {
                        // Uses the same fragment as profile management. The two-argument call
                        // above passes no screen, while this call asks for
                        // ProfilesFragment.Screen.CREATE.
                        FragmentNavigation(
                            ProfilesFragment.newInstance(
                                showBackButton,
                                !hideToolbar,
                                ProfilesFragment.Screen.CREATE
                            ),
                            showBackButton
                        )
                    }

                    is Target.App.AccountTermsSubscriptions -> {
                        if (staticContentEnabled) {
                            FragmentNavigation(
                                StaticContentFragment.newInstance(StaticContentPageId.CGA),
                                showBackButton
                            )
                        } else {
                            val url = config.getString("subscriptionTermsUrl").toUri()
                            UriNavigation(url)
                        }
                    }

                    is Target.App.AccountTermsUsage -> {
                        if (staticContentEnabled) {
                            FragmentNavigation(
                                StaticContentFragment.newInstance(StaticContentPageId.CGU),
                                showBackButton
                            )
                        } else {
                            val url = config.getString("accountTermsUrl").toUri()
                            UriNavigation(url)
                        }
                    }

                    is Target.App.DeviceConsentManagement -> {
                        // Device consent leaves the current screen for its own activity. The
                        // intent is built with the context passed into createNavigation, not with
                        // a stored one.
                        val intent = DeviceConsentEntryActivity.createIntent(context)
                        IntentNavigation(intent)
                    }

                    is Target.App.DeviceSettings ->
                        FragmentNavigation(
                            DeviceSettingsFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )

                    is Target.App.Downloads ->
                        FragmentNavigation(
                            LocalProgramListFragment.newInstance(showBackButton, !hideToolbar),
                            showBackButton
                        )

                    is Target.App.Feedback ->
                        toFeedbackNavigation(
                            feedbackFragmentFactory.createFragment(FeedbackEntry.FEEDBACK),
                            showBackButton
                        )

                    is Target.App.FeatureSuggestion ->
                        toFeedbackNavigation(
                            feedbackFragmentFactory.createFragment(FeedbackEntry.FEATURE_SUGGESTION),
                            showBackButton
                        )

                    is Target.App.QuadeRo ->
                        toFeedbackNavigation(
                            feedbackFragmentFactory.createFragment(FeedbackEntry.ISSUE_REPORTING),
                            showBackButton
                        )

                    is Target.App.Logout -> {
                        // Logout opens a dialog built with no arguments and, like the other
                        // dialogs here, does not use the back-button or toolbar flags.
                        DialogNavigation(LogoutDialogFragment())
                    }

                    is Target.App.RemoveFromContinuousWatching -> NoNavigation
                    is Target.App.RevokeDevice -> NoNavigation
                    is Target.App.Bookmark -> NoNavigation
                    is Target.App.Play -> NoNavigation
                    is Target.App.Unknown -> NoNavigation
                }
            }

            is ReplayDestination -> {
                // Replay and live share one rule. With a cast session active, a CastDialog is
                // shown for the target's section, type and id instead of starting playback.
                // Otherwise MediaPlayerActivity is started with a media item built from the same
                // three values.
                val target = destination.target
                // Checked when the Navigation is created. A cast session that starts or ends
                // afterwards does not change a Navigation that has already been built.
                if (isCastSessionActive(context)) {
                    DialogNavigation(CastDialog.newInstance(target.section, target.type, target.id))
                } else {
                    val intent = MediaPlayerActivity.createIntent(
                        context,
                        ReplayMediaItem(target.section, target.type, target.id)
                    )
                    IntentNavigation(intent)
                }
            }

            is LiveDestination -> {
                // Identical to the replay branch except that the player receives a LiveMediaItem.
                val target = destination.target
                if (isCastSessionActive(context)) {
                    DialogNavigation(CastDialog.newInstance(target.section, target.type, target.id))
                } else {
                    val intent = MediaPlayerActivity.createIntent(
                        context,
                        LiveMediaItem(target.section, target.type, target.id)
                    )
                    IntentNavigation(intent)
                }
            }

            is LocalMediaDestination -> {
                // Local media never checks the cast session and always opens the player with
                // destination.media wrapped in LocalMediaItem.
                val intent = MediaPlayerActivity.createIntent(context, LocalMediaItem(destination.media))
                IntentNavigation(intent)
            }

            is LoginDestination -> {
                val screen = AccountFragment.Screen.LOGIN
                // The target is optional. When it is present, it is wrapped twice, first as a
                // TargetRequest and then as an AccountCallback request, and handed to the login
                // screen. When it is null, the request is null.
                val request = destination.target?.let {
                    AccountCallback.NavigationRequest(NavigationRequest.TargetRequest(it))
                }
                FragmentNavigation(AccountFragment.newInstance(0, screen, request), showBackButton)
            }

            is LandingDestination -> {
                // Same null-or-wrap pattern as the login branch, here producing an onboarding
                // callback. The start destination is always PAYWALL, and false is passed as the
                // FragmentNavigation flag whatever hideBackButton says.
                val callback = destination.target?.let {
                    OnBoardingChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it))
                }
                val fragment = OnBoardingFragment()
                val bundle = Bundle()
                bundle.putSerializable("ARG_START_DESTINATION", OnBoardingViewModel.Destination.PAYWALL)
                bundle.putParcelable("ARG_CALLBACK", callback)
                fragment.arguments = bundle
                FragmentNavigation(fragment, false)
            }

            is OffersDestination -> {
                // The two optionals are mapped independently. Null offerCodes gives no preselected
                // offers, and a null target gives no callback. Either can be present without the
                // other.
                val requestedOffers =
                    destination.offerCodes?.let { InitialRequestedOffers.WithCodes(it) }
                val target = destination.target
                val request = target?.let { NavigationRequest.TargetRequest(it) }
                val callback = request?.let { OnBoardingChildCallback.NavigationRequest(it) }
                val fragment = OnBoardingFragment.newInstance(
                    requestedOffers,
                    callback,
                    Origin.DEEPLINK,
                    destination.source
                )
                // (skipBackStack || !showBackButton).not() equals !skipBackStack &&
                // showBackButton, so the flag is true only when the back stack is not skipped and
                // the back button is shown. Example: skipBackStack = false and hideBackButton =
                // false give true. skipBackStack = true gives false whatever the back button flag
                // is.
                FragmentNavigation(fragment, (destination.skipBackStack || !showBackButton).not())
            }

            is ContentRatingDestination -> {
                // The content-rating dialog receives only the until and from titles from the lock
                // attributes, stored under the keys untilTitle and fromTitle.
                val attributes = destination.lock.attributes
                val dialog = ContentRatingDialogFragment()
                val bundle = Bundle()
                bundle.putString("untilTitle", attributes.untilTitle)
                bundle.putString("fromTitle", attributes.fromTitle)
                dialog.arguments = bundle
                DialogNavigation(dialog)
            }

            is CheckParentalCodeDestination -> {
                // The target that led to the parental code check is stored in the dialog arguments
                // under original_target, next to nothing else.
                val dialog = CheckParentalCodeDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("original_target", destination.target)
                dialog.arguments = bundle
                DialogNavigation(dialog)
            }

            is ChangeContextDestination -> {
                // Changing context goes through HomeActivity. A null target gives a null request,
                // and otherwise the target is wrapped as a TargetRequest.
                val request = destination.target?.let { NavigationRequest.TargetRequest(it) }
                IntentNavigation(HomeActivity.createIntent(context, request))
            }

            is UrlDestination ->
                UriNavigation(destination.target.url.toUri())

            is GeolocDestination -> DialogNavigation(GeolocDialogFragment())

            is ZalteBexDestination -> {
                // ZalteBexFragment receives only the layout data. Like the landing branch, it
                // passes false as the FragmentNavigation flag regardless of hideBackButton.
                val fragment = ZalteBexFragment()
                val bundle = Bundle()
                bundle.putParcelable("ARG_LAYOUT_DATA", destination.layoutData)
                fragment.arguments = bundle
                FragmentNavigation(fragment, false)
            }

            is ContextualDownloadActionDestination -> {
                // Four strings are copied from the destination into the dialog's Bundle: entity
                // id, entity type, section and title. Their keys must match the receiving side
                // exactly.
                val dialog = DownloadActionDialogFragment()
                val bundle = Bundle()
                bundle.putString("ARG_ENTITY_ID", destination.entityId)
                bundle.putString("ARG_ENTITY_TYPE", destination.entityType)
                bundle.putString("ARG_SECTION", destination.section)
                bundle.putString("ARG_TITLE", destination.title)
                dialog.arguments = bundle
                DialogNavigation(dialog)
            }

            is ContextualRemoveContentActionDestination -> {
                // Unlike the download dialog, this dialog is built through a factory method that
                // takes the entity id, title and subtitle.
                DialogNavigation(
                    RemoveContentActionDialogFragment.newInstance(
                        destination.entityId,
                        destination.title,
                        destination.subTitle
                    )
                )
            }

            // This destination and the next one are matched by equality rather than with is, so
            // they are single objects. Both produce a plain Intent with a system settings action
            // from the companion constants.
            InternalStorageSettingsDestination ->
                IntentNavigation(Intent(ACTION_OPEN_INTERNAL_STORAGE_SETTINGS))

            NetworkSettingsDestination -> {
                // SDK_INT at or above Q, which is API 29, uses the Internet connectivity panel
                // action. Older devices get the wireless settings action. Example: SDK_INT 28
                // gives WIRELESS_SETTINGS.
                val intentAction =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ACTION_OPEN_CONNECTIVITY_PANEL else ACTION_OPEN_WIRELESS_SETTINGS
                IntentNavigation(Intent(intentAction))
            }

            is LiveLockDestination -> {
                // The lock is assigned to a property of the dialog rather than put into an
                // arguments Bundle.
                val dialog = LiveLockDialogFragment()
                dialog.lock = destination.lock
                DialogNavigation(dialog)
            }

            is RevokeDeviceDestination -> {
                // Like the live lock, the revoke dialog gets its values through properties: the
                // original target from the lock, and the device id and name from the lock
                // attributes.
                val lock = destination.lock
                val dialog = RevokeDeviceDialogFragment()
                dialog.originalTarget = lock.originalTarget
                dialog.deviceId = lock.attributes.deviceId
                dialog.deviceName = lock.attributes.deviceName
                DialogNavigation(dialog)
            }

            is LocalVideoListDestination -> {
                // The local video list receives the destination's section code plus the two show
                // flags.
                FragmentNavigation(
                    LocalVideoListFragment.newInstance(destination.sectionCode, showBackButton, !hideToolbar),
                    showBackButton
                )
            }

            is ContextualItemActionDestination -> {
                // The bottom sheet is built from section code and entity id only and is wrapped in
                // a DialogNavigation without the overlay flag.
                DialogNavigation(
                    ContextualItemActionBottomSheetFragment.newInstance(
                        destination.sectionCode,
                        destination.entityId
                    )
                )
            }

            is DebugMenuDestination -> {
                // The debug menu is opened like any other full-screen fragment, with the same pair
                // of show flags.
                FragmentNavigation(
                    DebugMenuFragment.newInstance(showBackButton, !hideToolbar),
                    showBackButton
                )
            }

            is StaticContentDestination -> {
                // Opens the static page named by the destination's page id. Unlike the legal
                // targets, this path does not consult staticContentEnabled.
                FragmentNavigation(StaticContentFragment.newInstance(destination.pageId), showBackButton)
            }

            is FullscreenSettingsDestination -> {
                // Built like the Settings target, but the title is taken as it is without a label
                // fallback, and null is passed for the items.
                val settingsFragment = SettingsListFragment.newInstance(
                    destination.target,
                    destination.title,
                    null,
                    hideToolbar,
                    showBackButton
                )
                FragmentNavigation(settingsFragment, showBackButton)
            }

            is NoDestination -> NoNavigation
        }
    }

    // A missing feedback fragment leads nowhere
    @Suppress("UNUSED_PARAMETER")
    private fun toFeedbackNavigation(fragment: FeedbackFormFragment?, addToBackStack: Boolean): Navigation {
        // When the factory returns a fragment, it is always shown as a dialog. The feedback,
        // feature-suggestion and QuadeRo targets differ only in the FeedbackEntry they pass to
        // feedbackFragmentFactory.
        return if (fragment == null) NoNavigation else DialogNavigation(fragment)
    }

    /**
     * Intent action strings for Android system settings screens, used only by the internal-storage
     * and network settings branches.
     */
    companion object {
        private const val ACTION_OPEN_CONNECTIVITY_PANEL =
            "android.settings.panel.action.INTERNET_CONNECTIVITY"
        private const val ACTION_OPEN_WIRELESS_SETTINGS = "android.settings.WIRELESS_SETTINGS"
        private const val ACTION_OPEN_INTERNAL_STORAGE_SETTINGS =
            "android.settings.INTERNAL_STORAGE_SETTINGS"
    }
}
