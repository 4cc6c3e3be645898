/*
 * Turns each navigation Destination into a Destination2 that tells the host how to show it: a
 * pushed fragment with or without a back-stack entry, a dialog fragment, an activity intent, a
 * URI, or nothing at all. createDestination is the single entry point. It derives back-button and
 * toolbar flags from isRootScreen and isEmbedded and threads them into the many fragment
 * factories. AppDestination targets either go to AppDestinationFragment or are re-dispatched once
 * as a LoadedAppDestination, whose branch builds the concrete screen. Web pages come from injected
 * Config keys, feedback screens pass through wrapFragment, and EPG and audio destinations are
 * handed to the injected AndroidDestinationFactory.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.obnomex.feature.cast.presentation.dialog.CastDialog
import app.layout3.ActivityDestination
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import com.obnomex.feature.pushnotification.presentation.PushNotificationManagementFragment
import app.layout3.FragmentDestination
import app.layout3.Destination2
import app.layout3.LabeledItem as OptionalLabelResourceProvider
import app.layout3.UriDestination
import app.logout.dialog.LogoutDialogFragment
import app.parentalcontrol.prompt.ParentalCodePromptFragment
import app.parentalcontrol.ui.ParentalControlFragment
import app.norremex.ui.NorreMexFragment
import removeaction.ContextualRemoveContentActionFragment
import alerts.NavigationEntryListFragment
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.domain.CheckParentalCodeDestination
import com.obnomex.component.navigation.domain.ContentRatingDestination
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.ContextualRemoveContentActionDestination
import com.obnomex.component.navigation.domain.DebugMenuDestination
import com.obnomex.component.navigation.domain.AlertViewDialogDestination
import com.obnomex.component.navigation.domain.AudioDestination
import com.obnomex.component.navigation.domain.EpgDestination
import com.obnomex.component.navigation.domain.ExpandedPlayerDestination
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.domain.ZalteBexDestination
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
import com.obnomex.component.navigation.domain.UrlDestination
import com.obnomex.component.navigation.domain.FullscreenSettingsDestination
import com.obnomex.component.navigation.domain.StaticContentDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.component.navigation.presentation.DialogDestinationResult
import com.obnomex.component.navigation.presentation.FragmentDestinationResult
import com.obnomex.component.navigation.presentation.ServiceDestinationResult
import config.Config
import feedback.FeedbackFragmentFactory
import com.obnomex.feature.feedback.presentation.FeedbackEntry
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import fr.m6.m6replay.feature.accountinformation.view.AccountInformationFragment
import fr.m6.m6replay.feature.communications.CommunicationsFragment
import fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment
import com.obnomex.shared.mobile.feature.consent.presentation.view.DeviceConsentEntryActivity
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment
import fr.m6.m6replay.feature.zaltebex.presentation.ZalteBexFragment
import fr.m6.m6replay.feature.fields.presentation.ProfileFragment
import fr.m6.m6replay.feature.grid.GridFragment
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.feature.notificationcenter.presentation.NotificationCenterFragment
import fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementFragment
import fr.m6.m6replay.feature.settings.profiles.presentation.ProfilesFragment
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.media.item.LiveLayoutMediaItem
import fr.m6.m6replay.media.item.LocalMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.util.Origin
import javax.inject.Inject
import com.obnomex.component.layout.domain.core.model.isNavigationRoot
import downloadaction.ContextualDownloadActionFragment
import ui.dialog2.ContentRatingDialog
import ui.dialog2.GeolocErrorDialog
import ui.dialog2.LiveLockDialog
import revokedevice.RevokeDeviceConfirmationFragment
import app.core.extensions.isLargeScreen

/**
 * Implements DestinationFactory with five injected collaborators and no mutable state of its own,
 * so one instance can serve any number of calls. config supplies page addresses by key,
 * feedbackFragmentFactory builds feedback screens (wrapFragment accepts a null fragment from it),
 * optionalLabelResourceProvider supplies fallback titles, entityLayoutFragmentFactory builds
 * layout screens, and androidDestinationFactory resolves the EPG and audio destinations.
 */
class MobileAndroidDestinationFactoryImpl @Inject constructor(
    private val config: Config,
    private val feedbackFragmentFactory: FeedbackFragmentFactory,
    private val optionalLabelResourceProvider: OptionalLabelResourceProvider,
    private val entityLayoutFragmentFactory: EntityLayoutFragmentFactory,
    private val androidDestinationFactory: AndroidDestinationFactory
) : DestinationFactory {

    /**
     * The context is used only to build intents, test isLargeScreen and start the audio service.
     * Both booleans become the two flags below, and they are also passed unchanged to
     * AppDestinationFragment, to the AndroidDestinationFactory and to the recursive call. Example:
     * isRootScreen = false and isEmbedded = true give showBackButton = true and showToolbar =
     * false.
     */
    override fun createDestination(
        context: Context,
        destination: Destination,
        isRootScreen: Boolean,
        isEmbedded: Boolean
    )
        : Destination2 {
        // A root screen has nothing to go back to. Most fragment branches also use this value for
        // addToBackStack, so root screens are not added to the back stack.
        val showBackButton = !isRootScreen
        // Embedded screens get no toolbar of their own. Factories that take no toolbar flag, such
        // as ProfileFragment or OnBoardingFragment, are not affected by isEmbedded at all.
        val showToolbar = !isEmbedded

        // The when is the returned value, so every Destination subtype needs a branch. Object
        // destinations such as NoDestination are matched by equality, and class destinations are
        // matched with is.
        return when (destination) {

            is LayoutDestination -> {
                val layoutData = destination.layoutData

                // Preloaded layoutData is handed straight to the layout factory. Without it, the
                // fragment is built from the target's section, type and id instead. Both paths
                // share the section code, navigation, back-button and toolbar flags.
                val fragment =
                    if (layoutData != null) {
                        entityLayoutFragmentFactory.createLayoutFragment(
                            sectionCode = destination.target.section,
                            layoutData = layoutData,
                            showBackButton = showBackButton,
                            navigation = destination.navigation,
                            showToolbar = showToolbar,
                        )
                    } else {
                        entityLayoutFragmentFactory.createEntityLayoutFragment(
                            sectionCode = destination.target.section,
                            entityType = destination.target.type,
                            entityId = destination.target.id,
                            showBackButton = showBackButton,
                            navigation = destination.navigation,
                            showToolbar = showToolbar
                        )
                    }

                FragmentDestination(fragment, showBackButton)
            }
            is LayoutOverlayDestination -> {
                val section = destination.target.section
                val layoutData = destination.layoutData

                // Only the section, the layoutData and PAGE_COUNT reach the overlay. It is shown
                // as a dialog with a backdrop whatever isRootScreen and isEmbedded are, and the
                // target's type and id are not used here.
                val fragment = EntityLayoutOverlayDialogFragment.newInstance(section, layoutData, PAGE_COUNT)
                DialogFragmentDestination(fragment, showBackdrop = true)
            }

            // Target App items + App extras
            is AppDestination -> {
                // AppDestination targets are split in two groups. The first group is handed to
                // AppDestinationFragment together with the destination and whether it is a navigation root.
                // The second group is turned into a LoadedAppDestination straight away. A new
                // Target.App subtype has to be listed here and also in the LoadedAppDestination
                // branch, because both `when` blocks are exhaustive expressions.
                when (destination.target) {
                    is Target.App.Search,
                    is Target.App.Account,
                    is Target.App.Settings,
                    is Target.App.Premium,
                    is Target.App.Folders,
                    is Target.App.Services,
                    is Target.App.Lives,
                    is Target.App.AccountBilling,
                    is Target.App.AccountConsentManagement,
                    is Target.App.AccountPushNotificationManagement,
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
                        // The fragment receives the raw destination and the two original booleans
                        // rather than the derived flags. It also receives whether the target is a
                        // navigation root, as computed by the imported isNavigationRoot helper.
                        val fragment = AppDestinationFragment.newInstance(
                            destination, isRootScreen, isEmbedded, isNavigationRoot(destination.target)
                        )
                        FragmentDestination(fragment, showBackButton)
                    }

                    is Target.App.AccountHelp,
                    is Target.App.AccountLegalConditions,
                    is Target.App.AccountPrivacyPolicy,
                    is Target.App.AccountPrivacyPolicyCookies,
                    is Target.App.AccountPrivacyPolicyPersonalInformation,
                    is Target.App.AccountTermsSubscriptions,
                    is Target.App.AccountTermsUsage,

                    is Target.App.DeviceConsentManagement,

                    is Target.App.FeatureSuggestion,
                    is Target.App.Feedback,
                    is Target.App.QuadeRo,
                    is Target.App.Logout,
                    is Target.App.NotificationCenter,
                    is Target.App.Play,
                    is Target.App.Bookmark,
                    is Target.App.RemoveFromContinuousWatching,
                    is Target.App.RevokeDevice,
                    is Target.App.Unknown -> {
                        // This recursion always ends after one level, because the
                        // LoadedAppDestination branch never calls createDestination again. The
                        // label and navigation are carried over unchanged.
                        createDestination(
                            context = context,
                            destination = LoadedAppDestination(
                                target = destination.target,
                                label = destination.label,
                                navigation = destination.navigation
                            ),
                            isRootScreen = isRootScreen,
                            isEmbedded = isEmbedded
                        )
                    }
                }
            }
            is LoadedAppDestination -> {
                // Binding the target to a val lets each branch read subtype properties after the
                // smart cast, for example target.section for Search or target.details.products for
                // Premium.
                when (val target = destination.target) {
                    is Target.App.Search -> {
                        FragmentDestination(
                            fragment = SearchFragment.newInstance(
                                sectionCode = target.section,
                                showBackButton = showBackButton,
                                showToolbar = showToolbar
                            ),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.Account -> {
                        // The destination label is used as the title with no fallback, so a null
                        // label reaches ProfileFragment unchanged. The navigation is passed along
                        // with it.
                        FragmentDestination(
                            fragment = ProfileFragment.newInstance(
                                sectionCode = target.section,
                                title = destination.label,
                                navigation = destination.navigation,
                            ),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.NotificationCenter -> {
                        // A missing label falls back to the provider's description property. The
                        // Settings branch below falls back to its label property instead.
                        FragmentDestination(
                            fragment = NotificationCenterFragment.newInstance(
                                title = destination.label ?: optionalLabelResourceProvider.description,
                                showBackButton = showBackButton,
                                showToolbar = showToolbar
                            ),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.Settings -> {
                        // The settings list receives the target itself, the navigation items and
                        // isEmbedded rather than showToolbar. A null label falls back to the
                        // provider's label.
                        FragmentDestination(
                            fragment = NavigationEntryListFragment.newInstance(
                                destinationTarget = target,
                                destinationTitle = destination.label ?: optionalLabelResourceProvider.label,
                                navItems = destination.navigation,
                                isEmbedded = isEmbedded,
                                showBackButton = showBackButton
                            ),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.Premium -> {
                        // The product codes from the target details reach onboarding as
                        // WithProductCodes. The origin is DEEPLINK whichever screen led here,
                        // unlike AccountCoupon below, which reports SETTINGS.
                        val id = target.details.products
                        FragmentDestination(
                            fragment = OnBoardingFragment.newInstance(
                                requestedOffers = InitialRequestedOffers.WithProductCodes(id),
                                origin = Origin.DEEPLINK
                            ),
                            addToBackStack = showBackButton
                        )
                    }

                    is Target.App.Folders,
                    is Target.App.Services,
                    is Target.App.Lives -> {
                        // Folders, Services and Lives share one grid. The entries of every
                        // navigation group are flattened into a single ArrayList in group order,
                        // so groups with 3 and 2 entries give 5 grid items. With no navigation
                        // there is nothing to list, and EmptyDestination is returned.
                        val navigation = destination.navigation
                        if (navigation != null) {
                            FragmentDestination(
                                fragment = GridFragment.newInstance(
                                    title = destination.label,
                                    navItems = ArrayList(navigation.flatMap { it.entries }),
                                    showBackButton = showBackButton,
                                    showToolbar = showToolbar
                                ),
                                addToBackStack = showBackButton
                            )
                        } else {
                            EmptyDestination
                        }
                    }

                    is Target.App.AccountBilling -> {
                        // Unlike the other account screens, the billing host also receives the
                        // target itself along with both flags.
                        FragmentDestination(
                            fragment = SubscriptionsHostFragment.newInstance(showBackButton, showToolbar, target),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountConsentManagement -> {
                        // The consent, information, newsletter, push notification, pairing,
                        // parental control, NorreMex, profile, device settings and downloads
                        // screens all share one shape. Each is a fragment built from
                        // showBackButton and showToolbar, whose back-stack entry follows
                        // showBackButton.
                        FragmentDestination(
                            fragment = AccountConsentFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountHelp -> {
                        // Web pages open as a UriDestination parsed from a Config value read by
                        // key. The same pattern serves the legal, privacy, cookies and terms
                        // branches below.
                        UriDestination(Uri.parse(config["webviewFAQUrl"]))
                    }
                    is Target.App.AccountInformation -> {
                        FragmentDestination(
                            fragment = AccountInformationFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountCoupon -> {
                        // The coupon entry uses its own onboarding factory with SETTINGS as the
                        // origin and no back-button or toolbar flags. Only its back-stack entry
                        // follows showBackButton.
                        FragmentDestination(
                            fragment = OnBoardingFragment.newMiroTraRequestInstance(
                                origin = Origin.SETTINGS
                            ),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountLegalConditions -> {
                        UriDestination(Uri.parse(config["accountLegalConditions"]))
                    }
                    is Target.App.AccountNewsletters -> {
                        FragmentDestination(
                            fragment = CommunicationsFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountPushNotificationManagement -> {
                        FragmentDestination(
                            fragment = PushNotificationManagementFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountPairing -> {
                        FragmentDestination(
                            fragment = AccountDevicesManagementFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountParentalControl -> {
                        FragmentDestination(
                            fragment = ParentalControlFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountNorreMex -> {
                        FragmentDestination(
                            fragment = NorreMexFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountPrivacyPolicy -> {
                        // The same accountPrivacyUrl key also serves as the fallback in the
                        // personal information branch below.
                        UriDestination(Uri.parse(config["accountPrivacyUrl"]))
                    }
                    is Target.App.AccountPrivacyPolicyCookies -> {
                        UriDestination(Uri.parse(config["cookiesPolicyUrl"]))
                    }
                    is Target.App.AccountPrivacyPolicyPersonalInformation -> {
                        // Without a personal information URL, the general privacy URL is used.
                        UriDestination(Uri.parse(config.getStringOrNull("accountPrivacyPersonalInformationUrl") ?: config["accountPrivacyUrl"]))
                    }
                    is Target.App.AccountProfileManagement -> {
                        FragmentDestination(
                            fragment = ProfilesFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountProfileManagementCreation -> {
                        // This is the same fragment as profile management, opened on its CREATE
                        // screen.
                        FragmentDestination(
                            fragment = ProfilesFragment.newInstance(showBackButton, showToolbar, ProfilesFragment.Screen.CREATE),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.AccountTermsSubscriptions -> {
                        UriDestination(Uri.parse(config["subscriptionTermsUrl"]))
                    }
                    is Target.App.AccountTermsUsage -> {
                        UriDestination(Uri.parse(config["accountTermsUrl"]))
                    }
                    is Target.App.DeviceConsentManagement -> {
                        // Device consent starts its own activity from an intent, so neither flag
                        // applies to it.
                        ActivityDestination(DeviceConsentEntryActivity.createIntent(context))
                    }
                    is Target.App.DeviceSettings -> {
                        FragmentDestination(
                            fragment = DeviceSettingsFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.Downloads -> {
                        // Downloads opens the list of local programs. A single program's videos
                        // are reached through LocalVideoListDestination further down.
                        FragmentDestination(
                            fragment = LocalProgramListFragment.newInstance(showBackButton, showToolbar),
                            addToBackStack = showBackButton
                        )
                    }
                    is Target.App.Feedback -> {
                        // Feedback, feature suggestion and QuadeRo share one factory and differ
                        // only in their FeedbackEntry. wrapFragment then decides whether the
                        // result is shown as a dialog, as a pushed fragment, or not at all.
                        wrapFragment(feedbackFragmentFactory.createFragment(FeedbackEntry.FEEDBACK), showBackButton)
                    }
                    is Target.App.FeatureSuggestion -> {
                        wrapFragment(feedbackFragmentFactory.createFragment(FeedbackEntry.FEATURE_SUGGESTION), showBackButton)
                    }
                    is Target.App.QuadeRo -> {
                        wrapFragment(feedbackFragmentFactory.createFragment(FeedbackEntry.ISSUE_REPORTING), showBackButton)
                    }
                    is Target.App.Logout -> {
                        // Logout is a dialog built with its no-argument constructor, whatever the
                        // flags are.
                        DialogFragmentDestination(LogoutDialogFragment())
                    }

                    is Target.App.Play -> { EmptyDestination }
                    is Target.App.Bookmark -> { EmptyDestination }
                    is Target.App.RemoveFromContinuousWatching -> { EmptyDestination }
                    is Target.App.RevokeDevice -> { EmptyDestination }

                    // Unknown
                    is Target.App.Unknown -> EmptyDestination
                }
            }

            // Target Live / Replay
            is LiveDestination -> {
                // On a large screen, live content opens in CastDialog for the target's section,
                // type and id instead of the player activity. Replays below follow the same split.
                if (context.isLargeScreen) {
                    val target = destination.target
                    DialogFragmentDestination(CastDialog.getInstance(target.section, target.type, target.id))
                } else {
                    val target = destination.target
                    val layout = destination.layout
                    // A preloaded layout is handed to the media item. Otherwise the item is built
                    // from the target's section, type and id.
                    val mediaItem =
                        if (layout != null) {
                            LiveLayoutMediaItem(target.section, layout)
                        } else {
                            LiveLayoutMediaItem(target.section, target.type, target.id)
                        }

                    ActivityDestination(
                        MediaPlayerActivity.createIntent(context, mediaItem)
                    )
                }
            }
            is ReplayDestination -> {
                // This mirrors the live branch, with ReplayLayoutMediaItem in place of
                // LiveLayoutMediaItem.
                if (context.isLargeScreen) {
                    val target = destination.target
                    DialogFragmentDestination(CastDialog.getInstance(target.section, target.type, target.id))
                } else {
                    val target = destination.target
                    val layout = destination.layout
                    val mediaItem =
                        if (layout != null) {
                            ReplayLayoutMediaItem(target.section, layout)
                        } else {
                            ReplayLayoutMediaItem(target.section, target.type, target.id)
                        }

                    ActivityDestination(
                        MediaPlayerActivity.createIntent(context, mediaItem)
                    )
                }
            }

            // Downloads (local medias)
            is LocalMediaDestination -> {
                // Downloaded content opens in the player activity by content id, with no
                // large-screen check, unlike live and replay.
                val intent = MediaPlayerActivity.createIntent(context, LocalMediaItem(destination.contentId))
                ActivityDestination(intent)
            }
            is LocalVideoListDestination -> {
                // The video list is scoped to one program id and follows the usual back-button and
                // toolbar flags.
                FragmentDestination(
                    fragment = LocalVideoListFragment.newInstance(
                        destination.programId, showBackButton, showToolbar
                    ),
                    addToBackStack = showBackButton
                )
            }

            // Url
            is UrlDestination -> {
                // The target's url is parsed as given and returned as a URI destination.
                UriDestination(Uri.parse(destination.target.url))
            }

            // Change context
            is ChangeContextDestination -> {
                // A null target gives a null request, so HomeActivity is started with no
                // navigation request. Otherwise the target is wrapped in a TargetRequest.
                val intent = HomeActivity.createIntent(
                    context, destination.target?.let { NavigationRequest.TargetRequest(it) }
                )
                ActivityDestination(intent)
            }

            // Parental Code
            is CheckParentalCodeDestination -> {
                // The prompt receives the original target carried by this destination, not the
                // destination itself.
                val originalTarget = destination.originalTarget
                val fragment = ParentalCodePromptFragment.newInstance(originalTarget)
                DialogFragmentDestination(fragment)
            }

            // Content rating
            is ContentRatingDestination -> {
                // with scopes destination.target, so attributes here are the target's attributes.
                // Only the two titles reach the dialog.
                with(destination.target) {
                    val untilTitle = attributes.untilTitle
                    val fromTitle = attributes.fromTitle

                    DialogFragmentDestination(ContentRatingDialog.newInstance(untilTitle, fromTitle))
                }
            }
            is GeolocDestination -> {
                DialogFragmentDestination(GeolocErrorDialog())
            }
            is LiveLockDestination -> {
                // The lock dialog receives the whole target.
                DialogFragmentDestination(LiveLockDialog.newInstance(destination.target))
            }
            is RevokeDeviceDestination -> {
                // The values are read out of the target first and then set as properties on a
                // freshly constructed fragment inside apply. The this. qualifiers keep the
                // fragment's properties apart from the locals of the same name.
                val originalTarget = destination.target.originalTarget
                val attributes = destination.target.attributes
                val deviceId = attributes.deviceId
                val deviceName = attributes.deviceName

                DialogFragmentDestination(
                    RevokeDeviceConfirmationFragment().apply {
                        this.originalTarget = originalTarget
                        this.deviceId = deviceId
                        this.deviceName = deviceName
                    }
                )
            }

            // Landing
            is LandingDestination -> {
                // A callback exists only when the landing destination carries a target. It wraps
                // that target in a TargetRequest inside OnBoardingChildCallback.NavigationRequest.
                // The paywall is added with addToBackStack = false, whatever isRootScreen is.
                val callback = destination.target?.let {
                    OnBoardingChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it))
                }

                FragmentDestination(
                    fragment = OnBoardingFragment.newPaywallInstance(
                        callback = callback
                    ),
                    addToBackStack = false
                )
            }

            // Offers
            is OffersDestination -> {
                // The origin is fixed to DEEPLINK. Both callbackTarget and offerCodes are
                // optional, and null offer codes give null requestedOffers.
                val origin = Origin.DEEPLINK
                val originScreen = destination.originScreen
                val callback = destination.callbackTarget?.let {
                    OnBoardingChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it))
                }
                val requestedOffers = destination.offerCodes?.let {
                    InitialRequestedOffers.WithCodes(it)
                }

                // replaceNavigation keeps the offers screen off the back stack even on a non-root
                // screen. replaceNavigation = true gives false. replaceNavigation = false with
                // isRootScreen = false gives true. Any root screen gives false.
                FragmentDestination(
                    fragment = OnBoardingFragment.newInstance(
                        requestedOffers = requestedOffers,
                        callback = callback,
                        origin = origin,
                        originScreen = originScreen
                    ),
                    addToBackStack = !destination.replaceNavigation && showBackButton
                )
            }

            // Account Login
            is LoginDestination -> {
                // The callback target is wrapped twice, first in a TargetRequest and then in
                // AccountChildCallback.NavigationRequest. With no callback target, the account
                // fragment gets a null callback.
                val callbackRequest = destination.callbackTarget?.let {
                    val navigationRequest = NavigationRequest.TargetRequest(it)
                    AccountChildCallback.NavigationRequest(navigationRequest)
                }
                // The account fragment opens on its LOGIN screen. Its back-stack entry follows
                // showBackButton.
                val accountFragment = AccountFragment.makeAccountFragment(0, initialScreen = AccountInitialScreen.LOGIN, callback = callbackRequest)
                FragmentDestination(
                    fragment = accountFragment,
                    addToBackStack = showBackButton
                )
            }

            // Devices Gate
            is ZalteBexDestination -> {
                val layoutData = destination.layoutData
                // The devices gate is never added to the back stack.
                FragmentDestination(
                    fragment = ZalteBexFragment.newInstance(layoutData),
                    addToBackStack = false,
                )
            }

            // Contextual download action
            is ContextualDownloadActionDestination -> {
                // Only identifying fields go to the download action dialog: entity id and type,
                // section and title.
                DialogFragmentDestination(
                    fragment = ContextualDownloadActionFragment.newInstance(
                        entityId = destination.entityId,
                        entityType = destination.entityType,
                        section = destination.section,
                        title = destination.title
                    )
                )
            }

            // Contextual removal action
            is ContextualRemoveContentActionDestination -> {
                // The removal action receives the block, the item and the target it applies to.
                DialogFragmentDestination(
                    fragment = ContextualRemoveContentActionFragment.newInstance(
                        block = destination.block,
                        item = destination.item,
                        target = destination.target
                    )
                )
            }

            // Internal storage settings
            InternalStorageSettingsDestination -> {
                // This opens the system internal storage settings through the standard Settings
                // action.
                val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                ActivityDestination(intent)
            }

            // Network settings
            NetworkSettingsDestination -> {
                // Settings.Panel exists only from Android 10 (API 29, Q). Older versions fall back
                // to the wireless settings screen, so an API 28 device gets
                // ACTION_WIRELESS_SETTINGS.
                val settingsAction =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                    } else {
                        Settings.ACTION_WIRELESS_SETTINGS
                    }
                val intent = Intent(settingsAction)
                ActivityDestination(intent)
            }

            // Contextual item actions
            is ContextualItemActionDestination -> {
                // Contextual item actions pass the layout, block and item to a bottom sheet that
                // is shown as a dialog fragment.
                DialogFragmentDestination(
                    ContextualItemActionBottomSheetFragment.newInstance(
                        destination.layout, destination.block, destination.item
                    )
                )
            }

            // The debug menu, fullscreen settings and static content pages open nothing in this
            // factory (the last two carry the other Target model, which its screens don't take).
            DebugMenuDestination -> EmptyDestination
            // The EPG and audio are shown as the home activity's factory shows them; its audio
            // service is started here, as the home activity starts it.
            is EpgDestination, is AudioDestination -> when (val result = androidDestinationFactory.createResult(context, destination, isRootScreen, isEmbedded)) {
                is FragmentDestinationResult -> FragmentDestination(result.fragment, result.isModal)
                is DialogDestinationResult -> DialogFragmentDestination(result.fragment)
                is ServiceDestinationResult -> EmptyDestination.also { ContextCompat.startForegroundService(context, result.intent) }
                else -> EmptyDestination
            }
            // Nor do the expanded player and web alerts, which only the home activity's factory shows.
            ExpandedPlayerDestination, is AlertViewDialogDestination -> EmptyDestination
            is FullscreenSettingsDestination -> EmptyDestination
            is StaticContentDestination -> EmptyDestination

            // NoDestination produces nothing to show.
            NoDestination -> EmptyDestination
        }
    }

    /**
     * Turns an optional fragment into a Destination2. The order of the cases matters:
     * DialogFragment is itself a Fragment, so it has to be tested before the else branch, or a
     * dialog would be pushed as a plain fragment. Example: a null fragment gives EmptyDestination,
     * and a dialog ignores showBackButton.
     */
    private fun wrapFragment(fragment: Fragment?, showBackButton: Boolean): Destination2 {
        return when (fragment) {
            null -> EmptyDestination
            is DialogFragment -> DialogFragmentDestination(fragment)
            else -> FragmentDestination(fragment, showBackButton)
        }
    }

    companion object {
        /**
         * Passed as the page count to EntityLayoutOverlayDialogFragment.newInstance in the overlay
         * branch.
         */
        private const val PAGE_COUNT = 2
    }
}
