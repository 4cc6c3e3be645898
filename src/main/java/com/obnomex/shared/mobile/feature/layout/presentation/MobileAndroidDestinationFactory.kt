/*
 * Maps each navigation destination to what Android should do to show it: a fragment to place in
 * the navigation stack, a dialog, an activity intent, a service intent, a URL to open, or nothing.
 * The single entry point, createResult, switches on the destination type and builds the screen
 * through its newInstance factory. It derives the back-button and modal flags from whether the
 * screen is the navigation root, and hides the toolbar when the screen is embedded. App
 * destinations that still need loading are wrapped in AppDestinationFragment; the rest are
 * rewrapped as LoadedAppDestination and passed back through createResult. A config flag read at
 * construction chooses between in-app static pages and external URLs for legal documents, and
 * playback destinations check for an active cast session before starting local playback.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.layout.presentation.ContextualItemActionBottomSheetFragment
import com.obnomex.component.navigation.domain.AlertViewDialogDestination
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.AudioDestination
import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.domain.CheckParentalCodeDestination
import com.obnomex.component.navigation.domain.ContentRatingDestination
import com.obnomex.component.layout.domain.core.model.isNavigationRoot
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.ContextualRemoveContentActionDestination
import com.obnomex.component.navigation.domain.DebugMenuDestination
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.EpgDestination
import com.obnomex.component.navigation.domain.ExpandedPlayerDestination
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
import fr.m6.m6replay.feature.accountinformation.view.AccountInformationFragment
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import app.logout.dialog.LogoutDialogFragment
import com.obnomex.feature.cast.presentation.dialog.CastDialog
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutOverlayDialogFragment
import fr.m6.m6replay.feature.consent.presentation.view.AccountConsentFragment
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementFragment
import fr.m6.m6replay.feature.zaltebex.presentation.ZalteBexFragment
import com.obnomex.feature.epg.presentation.mobile.EpgFragment
import com.obnomex.feature.feedback.presentation.FeedbackEntry
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import com.obnomex.feature.player.domain.mediaplayer.item.AudioMediaItem
import fr.m6.m6replay.media.MediaPlayerService
import fr.m6.m6replay.media.item.LiveLayoutMediaItem
import fr.m6.m6replay.media.item.LocalMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.util.Origin
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment
import com.obnomex.feature.pushnotification.presentation.PushNotificationManagementFragment
import com.obnomex.feature.staticcontent.data.StaticContentPageId
import fr.m6.m6replay.feature.communications.CommunicationsFragment
import com.obnomex.shared.mobile.feature.consent.presentation.view.DeviceConsentEntryActivity
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment
import alerts.NavigationEntryListFragment
import fr.m6.m6replay.feature.fields.presentation.ProfileFragment
import fr.m6.m6replay.feature.grid.GridFragment
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.feature.layout.presentation.AppDestinationFragment
import fr.m6.m6replay.feature.notificationcenter.presentation.NotificationCenterFragment
import fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.feature.settings.profiles.presentation.ProfilesFragment

import config.Config
import castcontext.CastHelper
import debugmenu.DebugMenuFragment
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.component.navigation.presentation.DestinationResult
import com.obnomex.component.navigation.presentation.DialogDestinationResult
import com.obnomex.component.navigation.presentation.EmptyDestinationResult
import com.obnomex.component.navigation.presentation.FragmentDestinationResult
import com.obnomex.component.navigation.presentation.IntentDestinationResult
import com.obnomex.component.navigation.presentation.ServiceDestinationResult
import com.obnomex.component.navigation.presentation.UrlDestinationResult
import revokedevice.RevokeDeviceConfirmationFragment
import downloadaction.ContextualDownloadActionFragment
import expandedplayer.ExpandedPlayerFragment
import feedback.FeedbackFragmentFactory
import feedbackui.FeedbackFragment
import labelprovider.OptionalLabelResourceProvider
import ui.dialog2.ContentRatingDialog
import ui.dialog2.GeolocErrorDialog
import ui.dialog2.LiveLockDialog
import app.parentalcontrol.prompt.ParentalCodePromptFragment
import app.parentalcontrol.ui.ParentalControlFragment
import app.norremex.ui.NorreMexFragment
import removeaction.ContextualRemoveContentActionFragment
import staticcontentui.StaticContentFragment
import fr.m6.m6replay.analytics.feature.DestinationTaggingPlan

import javax.inject.Inject

/**
 * Injected navigation factory whose only state is its constructor dependencies and the
 * static-content flag, so the results it returns depend only on those, the arguments of each call,
 * and the Config, platform version, permission and cast state read during the call.
 */
class MobileAndroidDestinationFactory @Inject constructor(
    private val config: @JvmSuppressWildcards Config,
    private val taggingPlan: @JvmSuppressWildcards DestinationTaggingPlan,
    private val feedbackFragmentFactory: @JvmSuppressWildcards FeedbackFragmentFactory,
    private val optionalLabelResourceProvider: @JvmSuppressWildcards OptionalLabelResourceProvider,
    private val entityLayoutFragmentFactory: EntityLayoutFragmentFactory,
) : AndroidDestinationFactory {

    /**
     * Read once, when the factory is constructed, with false passed as the fallback to the config
     * lookup, so a later config change does not affect an existing instance. When true, the legal
     * notice, privacy policy, terms of use and subscription terms open as in-app
     * StaticContentFragment screens instead of external URLs.
     */
    private val staticContentEnabled: Boolean = config.getBooleanOr("staticContentEnabled", false)

    /**
     * Resolves one destination in a single pass, except for AppDestination targets that need no
     * loading. Those are rebuilt as a LoadedAppDestination with the same target, label and
     * navigation and resolved by calling this method again. The LoadedAppDestination branch is
     * matched earlier in the when, so that second call returns without further recursion.
     * isEmbedded only hides toolbars or is forwarded to the fragments; isRoot drives the back
     * button and, in most branches, the modal flag.
     */
    override fun createResult(
        context: Context,
        destination: Destination,
        isRoot: Boolean,
        isEmbedded: Boolean
    ): DestinationResult {
        // This value is reused as the isModal flag by most fragment branches, so a pushed screen
        // with isRoot = false gets a back button and is modal, while a root screen with isRoot =
        // true gets neither.
        val showBackButton = !isRoot
        // The when is used as the return value and has no else branch, so the compiler requires it
        // to cover every Destination subtype, and a new subtype does not compile until it gets a
        // branch here. Branches are tested in order, so LoadedAppDestination must stay above
        // AppDestination.
        return when (destination) {

            is LayoutDestination -> with(destination) {
                // Copied into a local so the null check smart-casts. With layout data the layout
                // is built from it. Without it the layout is resolved from the target's type and
                // id.
                val data = layoutData
                val fragment = if (data != null) {
                    // Embedded layouts are shown without their own toolbar; the back button
                    // follows the root flag like the other screens.
                    entityLayoutFragmentFactory.createLayoutFragment(
                        sectionCode = target.section,
                        layoutData = data,
                        showBackButton = showBackButton,
                        navigation = navigation,
                        showToolbar = !isEmbedded
                    )
                } else {
                    entityLayoutFragmentFactory.createEntityLayoutFragment(
                        sectionCode = target.section,
                        entityType = target.type,
                        entityId = target.id,
                        showBackButton = showBackButton,
                        navigation = navigation,
                        showToolbar = !isEmbedded
                    )
                }
                // The second argument gets the same value as showBackButton, matching the isModal
                // value that other branches pass by name.
                FragmentDestinationResult(fragment, showBackButton)
            }

            is LayoutOverlayDestination -> with(destination) {
                // Unlike the layout branch, the overlay reads no root or embedded flag and always
                // passes layoutData as it stands, with the fixed page count from the companion
                // object.
                val fragment = EntityLayoutOverlayDialogFragment.newInstance(
                    section = target.section,
                    layoutData = layoutData,
                    pageCount = OVERLAY_PAGE_COUNT
                )
                // Overlays are shown as modal dialogs in every case, whether or not the caller is
                // at the navigation root.
                DialogDestinationResult(fragment, isModal = true)
            }

            is LoadedAppDestination -> when (val target = destination.target) {
                is Target.App.Account -> {
                    // The destination label is passed as the title with no fallback, unlike the
                    // notification centre and settings branches, which substitute a provided title
                    // when the label is null.
                    val fragment = ProfileFragment.newInstance(
                        sectionCode = target.section,
                        title = destination.label,
                        navigation = destination.navigation
                    )
                    FragmentDestinationResult(fragment, showBackButton)
                }
                is Target.App.NotificationCenter -> FragmentDestinationResult(
                    fragment = NotificationCenterFragment.newInstance(
                        title = destination.label ?: optionalLabelResourceProvider.getNotificationCenterTitle(),
                        showBackButton = showBackButton,
                        showToolbar = !isEmbedded
                    ),
                    isModal = showBackButton
                )
                is Target.App.Bookmark, is Target.App.Play,
                is Target.App.RevokeDevice, is Target.App.Unknown, is Target.App.RemoveFromContinuousWatching -> EmptyDestinationResult
                is Target.App.Feedback -> feedbackResult(
                    feedbackFragmentFactory.createFragment(FeedbackEntry.FEEDBACK),
                    showBackButton
                )
                is Target.App.FeatureSuggestion -> feedbackResult(
                    feedbackFragmentFactory.createFragment(FeedbackEntry.FEATURE_SUGGESTION),
                    showBackButton
                )
                is Target.App.QuadeRo -> feedbackResult(
                    feedbackFragmentFactory.createFragment(FeedbackEntry.ISSUE_REPORTING),
                    showBackButton
                )
                is Target.App.Settings -> {
                    // The settings list receives the target itself and its navigation entries, and
                    // the title falls back to the label provider's settings title when the
                    // destination has no label.
                    FragmentDestinationResult(
                        NavigationEntryListFragment.newInstance(
                            destinationTarget = target,
                            destinationTitle = destination.label ?: optionalLabelResourceProvider.getSettingsTitle(),
                            navItems = destination.navigation,
                            isEmbedded = isEmbedded,
                            showBackButton = showBackButton
                        ),
                        isModal = showBackButton
                    )
                }
                is Target.App.Premium -> {
                    // Requests only the offers whose product codes are listed in the target
                    // details. It passes no callback, so no follow-up navigation target is given
                    // to the onboarding screen, and it records a deep-link origin.
                    FragmentDestinationResult(
                        OnBoardingFragment.newInstance(
                            requestedOffers = InitialRequestedOffers.WithProductCodes(target.details.products),
                            callback = null,
                            origin = Origin.DEEPLINK
                        ),
                        isModal = showBackButton
                    )
                }
                is Target.App.Search -> FragmentDestinationResult(
                    fragment = SearchFragment.newInstance(
                        sectionCode = target.section,
                        showBackButton = showBackButton,
                        showToolbar = !isEmbedded
                    ),
                    isModal = showBackButton
                )
                is Target.App.Folders, is Target.App.Services, is Target.App.Lives -> {
                    // Folders, services and lives share one grid built from the navigation groups
                    // attached to the destination.
                    val entities = destination.navigation
                    // With null navigation there is nothing to show and the result is empty. A
                    // non-null list with no entries still opens a grid, with an empty item list.
                    if (entities != null) {
                        // The groups' entries are flattened in order and copied into an ArrayList.
                        // For example, groups with 3 and 2 entries give a grid of 5 items, the
                        // first group's entries first.
                        FragmentDestinationResult(
                            GridFragment.newInstance(
                                title = destination.label,
                                navItems = ArrayList(entities.flatMap { it.entries }),
                                showBackButton = showBackButton,
                                showToolbar = !isEmbedded
                            ),
                            isModal = showBackButton
                        )
                    } else {
                        // Only reached when the destination carries no navigation at all.
                        EmptyDestinationResult
                    }
                }
                is Target.App.DeviceSettings -> FragmentDestinationResult(
                    DeviceSettingsFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.Downloads -> FragmentDestinationResult(
                    LocalProgramListFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountBilling -> FragmentDestinationResult(
                    SubscriptionsHostFragment.newInstance(showBackButton, !isEmbedded, target),
                    isModal = showBackButton
                )
                is Target.App.AccountConsentManagement -> FragmentDestinationResult(
                    AccountConsentFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountPushNotificationManagement -> FragmentDestinationResult(
                    PushNotificationManagementFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountHelp -> UrlDestinationResult(url = Uri.parse(config.getString("webviewFAQUrl")))
                is Target.App.AccountInformation -> FragmentDestinationResult(
                    AccountInformationFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountCoupon -> FragmentDestinationResult(
                    OnBoardingFragment.newMiroTraRequestInstance(Origin.SETTINGS),
                    isModal = showBackButton
                )
                is Target.App.AccountLegalConditions -> {
                    // In-app page when static content is enabled; otherwise the URL stored in
                    // config under the accountLegalConditions key is opened.
                    if (staticContentEnabled) {
                        FragmentDestinationResult(
                            StaticContentFragment.newInstance(StaticContentPageId.LEGAL_NOTICE),
                            isModal = showBackButton
                        )
                    } else {
                        // The URL string comes straight from config and is parsed with Uri.parse,
                        // which does not validate it.
                        UrlDestinationResult(url = Uri.parse(config.getString("accountLegalConditions")))
                    }
                }
                is Target.App.AccountNewsletters -> FragmentDestinationResult(
                    CommunicationsFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountPairing -> FragmentDestinationResult(
                    AccountDevicesManagementFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountParentalControl -> FragmentDestinationResult(
                    ParentalControlFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountNorreMex -> FragmentDestinationResult(
                    NorreMexFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
                is Target.App.AccountPrivacyPolicy -> {
                    // Same static-content switch as the legal notice, using the privacy policy
                    // page or the accountPrivacyUrl config entry.
                    if (staticContentEnabled) {
                        FragmentDestinationResult(
                            StaticContentFragment.newInstance(StaticContentPageId.PRIVACY_POLICY),
                            isModal = showBackButton
                        )
                    } else {
                        UrlDestinationResult(url = Uri.parse(config.getString("accountPrivacyUrl")))
                    }
                }
                is Target.App.AccountPrivacyPolicyCookies -> {
                    // Cookies policy is always an external URL; the static-content flag is not
                    // consulted here.
                    UrlDestinationResult(url = Uri.parse(config.getString("cookiesPolicyUrl")))
                }
                is Target.App.AccountPrivacyPolicyPersonalInformation -> {
                    // Uses the dedicated personal-information URL when that key is present; if
                    // getStringOrNull returns null, it falls back to the general privacy policy
                    // URL.
                    val url = config.getStringOrNull("accountPrivacyPersonalInformationUrl") ?: config.getString("accountPrivacyUrl")
                    UrlDestinationResult(Uri.parse(url))
                }
                is Target.App.AccountProfileManagement -> FragmentDestinationResult(
                    ProfilesFragment.newInstance(showBackButton, !isEmbedded, ProfilesFragment.Screen.LIST),
                    isModal = showBackButton
                )
                is Target.App.AccountProfileManagementCreation -> FragmentDestinationResult(
                    ProfilesFragment.newInstance(showBackButton, !isEmbedded, ProfilesFragment.Screen.CREATE),
                    isModal = showBackButton
                )
                is Target.App.AccountTermsUsage -> {
                    // Terms of use follow the same switch, using the CGU static page or the
                    // accountTermsUrl config entry.
                    if (staticContentEnabled) {
                        FragmentDestinationResult(
                            StaticContentFragment.newInstance(StaticContentPageId.CGU),
                            isModal = showBackButton
                        )
                    } else {
                        UrlDestinationResult(url = Uri.parse(config.getString("accountTermsUrl")))
                    }
                }
                is Target.App.AccountTermsSubscriptions -> {
                    // Subscription terms follow the same switch, using the CGA static page or the
                    // subscriptionTermsUrl config entry.
                    if (staticContentEnabled) {
                        FragmentDestinationResult(
                            StaticContentFragment.newInstance(StaticContentPageId.CGA),
                            isModal = showBackButton
                        )
                    } else {
                        UrlDestinationResult(url = Uri.parse(config.getString("subscriptionTermsUrl")))
                    }
                }
                is Target.App.DeviceConsentManagement -> {
                    // Device consent opens as a separate activity rather than a fragment, and the
                    // no-animation flag suppresses the window transition when it starts.
                    val intent = Intent(context, DeviceConsentEntryActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    IntentDestinationResult(intent)
                }
                is Target.App.Logout -> DialogDestinationResult(
                    fragment = LogoutDialogFragment()
                )
            }
            is AppDestination -> when (val target = destination.target) {
                is Target.App.Search, is Target.App.Account, is Target.App.Settings, is Target.App.Premium,
                is Target.App.Folders, is Target.App.Services, is Target.App.Lives, is Target.App.AccountBilling,
                is Target.App.AccountConsentManagement, is Target.App.AccountPushNotificationManagement,
                is Target.App.AccountInformation, is Target.App.AccountNewsletters, is Target.App.AccountPairing,
                is Target.App.AccountParentalControl, is Target.App.AccountNorreMex,
                is Target.App.AccountProfileManagement, is Target.App.AccountProfileManagementCreation,
                is Target.App.AccountCoupon, is Target.App.DeviceSettings, is Target.App.Downloads -> {
                    // Targets that need loading are handed to AppDestinationFragment with the
                    // whole original destination. ignoreErrors is true exactly when
                    // isNavigationRoot reports the target as a navigation root.
                    val ignoreErrors = isNavigationRoot(target)
                    val fragment = AppDestinationFragment.newInstance(destination, isRoot, isEmbedded, ignoreErrors)
                    // The modal and back-button value is computed from isRoot directly; it has the
                    // same value as showBackButton.
                    FragmentDestinationResult(fragment, !isRoot)
                }
                // These targets need no loading and are resolved as already loaded destinations
                is Target.App.AccountHelp, is Target.App.AccountLegalConditions, is Target.App.AccountPrivacyPolicy,
                is Target.App.AccountPrivacyPolicyCookies, is Target.App.AccountPrivacyPolicyPersonalInformation,
                is Target.App.AccountTermsSubscriptions, is Target.App.AccountTermsUsage,
                is Target.App.FeatureSuggestion, is Target.App.Feedback, is Target.App.QuadeRo,
                is Target.App.Logout, is Target.App.RemoveFromContinuousWatching,
                is Target.App.DeviceConsentManagement, is Target.App.NotificationCenter, is Target.App.Play,
                is Target.App.RevokeDevice, is Target.App.Bookmark, is Target.App.Unknown -> createResult(
                    context,
                    LoadedAppDestination(target, destination.label, destination.navigation),
                    isRoot,
                    isEmbedded
                )
            }
            is EpgDestination -> FragmentDestinationResult(
                EpgFragment.newInstance(channel = destination.programsFeedChannel, showBackButton = showBackButton, showToolbar = !isEmbedded),
                isModal = showBackButton
            )
            is LiveDestination -> {
                // The media service is initialised before the cast check, so it happens whether or
                // not the live stream ends up on a cast device.
                MediaPlayerService.initialize(context)
                // While casting, the live item is handed to the cast dialog by section, type and
                // id. Otherwise the player activity is started with a live media item built from
                // the same three values.
                if (CastHelper.isCasting()) {
                    DialogDestinationResult(
                        CastDialog.getInstance(
                            destination.target.section,
                            destination.target.type,
                            destination.target.id
                        )
                    )
                } else {
                    IntentDestinationResult(
                        MediaPlayerActivity.createIntent(
                            context,
                            LiveLayoutMediaItem(
                                destination.target.section,
                                destination.target.type,
                                destination.target.id
                            )
                        )
                    )
                }
            }
            is ReplayDestination -> {
                // Replay mirrors the live branch and differs only in wrapping the target in a
                // ReplayLayoutMediaItem.
                MediaPlayerService.initialize(context)
                if (CastHelper.isCasting()) {
                    DialogDestinationResult(
                        CastDialog.getInstance(
                            destination.target.section,
                            destination.target.type,
                            destination.target.id
                        )
                    )
                } else {
                    IntentDestinationResult(
                        MediaPlayerActivity.createIntent(
                            context,
                            ReplayLayoutMediaItem(
                                destination.target.section,
                                destination.target.type,
                                destination.target.id
                            )
                        )
                    )
                }
            }
            is AudioDestination -> {
                // Audio also defers to the cast dialog while casting. Otherwise it starts playback
                // through the media service rather than the player activity.
                if (CastHelper.isCasting()) {
                    DialogDestinationResult(
                        CastDialog.getInstance(
                            destination.target.section,
                            destination.target.type,
                            destination.target.id
                        )
                    )
                } else {
                    val mediaItem = AudioMediaItem(
                        destination.target.section,
                        destination.target.type,
                        destination.target.id
                    )
                    // No service intent when media playback in a foreground service is not permitted
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // On API 34 and above without the foreground media playback permission, no
                        // intent is built and the branch falls through to the unavailable case
                        // below.
                        null
                    } else {
                        // The service intent carries the start action and the audio media item
                        // under the MEDIA_ITEM extra. This path is taken below API 34, or when the
                        // permission is granted.
                        Intent(context, MediaPlayerService::class.java).apply {
                            action = "service_action_start"
                            putExtra("MEDIA_ITEM", mediaItem)
                        }
                    }
                    // A non-null intent becomes a service result. A null one is reported to the
                    // tagging plan with the target's section, type and id, and the result is
                    // empty, so nothing is shown to the user. For example, API 34 with the
                    // permission denied gives a null intent, one tracking call, and
                    // EmptyDestinationResult.
                    intent?.let(::ServiceDestinationResult) ?: run {
                        taggingPlan.trackAudioUnavailable(
                            destination.target.section,
                            destination.target.type,
                            destination.target.id
                        )
                        EmptyDestinationResult
                    }
                }
            }
            is LocalMediaDestination -> {
                // Local media always plays in the player activity; this branch does not check for
                // a cast session.
                MediaPlayerService.initialize(context)
                IntentDestinationResult(MediaPlayerActivity.createIntent(context, LocalMediaItem(destination.contentId)))
            }
            is UrlDestination -> UrlDestinationResult(url = Uri.parse(destination.target.url))
            is ChangeContextDestination -> {
                // Restarts the home activity. When the destination has a target, it is wrapped in
                // a TargetRequest so the home screen navigates there; a null target passes null.
                IntentDestinationResult(HomeActivity.createIntent(context, destination.target?.let(NavigationRequest::TargetRequest)))
            }
            is CheckParentalCodeDestination -> {
                // The parental code prompt receives the originally requested target rather than a
                // navigation request.
                DialogDestinationResult(
                    fragment = ParentalCodePromptFragment.newInstance(destination.originalTarget)
                )
            }
            is ContentRatingDestination -> {
                // The rating dialog receives the two titles from the target's attributes,
                // untilTitle first and fromTitle second.
                DialogDestinationResult(
                    fragment = ContentRatingDialog.newInstance(
                        destination.target.attributes.untilTitle,
                        destination.target.attributes.fromTitle
                    )
                )
            }
            is GeolocDestination -> DialogDestinationResult(fragment = GeolocErrorDialog())
            is LiveLockDestination -> {
                // The live lock dialog receives the whole target, not its parts.
                DialogDestinationResult(
                    fragment = LiveLockDialog.newInstance(destination.target)
                )
            }
            is RevokeDeviceDestination -> {
                DialogDestinationResult(
                    fragment = RevokeDeviceConfirmationFragment().apply {
                        // These properties are set on the new fragment inside apply, before the
                        // dialog result is built, so they are in place before the dialog is ever
                        // shown.
                        originalTarget = destination.target.originalTarget
                        deviceId = destination.target.attributes.deviceId
                        deviceName = destination.target.attributes.deviceName
                    }
                )
            }
            is LandingDestination -> {
                // The paywall is never modal, whatever the root flag. A target, when present,
                // becomes the navigation request passed as the onboarding callback; otherwise the
                // callback is null.
                FragmentDestinationResult(
                    OnBoardingFragment.newPaywallInstance(
                        callback = destination.target?.let { OnBoardingChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it)) }
                    ),
                    isModal = false
                )
            }
            is OffersDestination -> {
                // replaceNavigation forces a non-modal screen. For example, replaceNavigation =
                // true and isRoot = false give isModal = false, while replaceNavigation = false
                // and isRoot = false give isModal = true.
                FragmentDestinationResult(
                    OnBoardingFragment.newInstance(
                        // Given offer codes keep their codes; without them every offer is requested.
                        requestedOffers = destination.offerCodes?.let { InitialRequestedOffers.WithCodes(it) } ?: InitialRequestedOffers.All,
                        callback = destination.callbackTarget?.let { OnBoardingChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it)) },
                        origin = Origin.DEEPLINK
                    ),
                    isModal = !destination.replaceNavigation && showBackButton
                )
            }
            is LoginDestination -> {
                // Opens the account flow on the login screen. A callback target, when present, is
                // wrapped as a navigation request for the account fragment; otherwise the callback
                // is null.
                FragmentDestinationResult(
                    AccountFragment.makeAccountFragment(
                        0,
                        initialScreen = AccountInitialScreen.LOGIN,
                        callback = destination.callbackTarget?.let { AccountChildCallback.NavigationRequest(NavigationRequest.TargetRequest(it)) }
                    ),
                    isModal = showBackButton
                )
            }
            is ZalteBexDestination -> {
                // Non-modal regardless of the root flag; only the destination's layout data is
                // passed.
                FragmentDestinationResult(
                    ZalteBexFragment.newInstance(destination.layoutData),
                    isModal = false
                )
            }
            is ContextualDownloadActionDestination -> {
                // Download actions open as a dialog with the entity id, type, section and title of
                // the item.
                DialogDestinationResult(
                    fragment = ContextualDownloadActionFragment.newInstance(
                        entityId = destination.entityId,
                        entityType = destination.entityType,
                        section = destination.section,
                        title = destination.title
                    )
                )
            }
            is ContextualRemoveContentActionDestination -> {
                // Remove-content actions open as a dialog with the block, item and target they
                // apply to.
                DialogDestinationResult(
                    fragment = ContextualRemoveContentActionFragment.newInstance(
                        block = destination.block,
                        item = destination.item,
                        target = destination.target
                    )
                )
            }
            // These destinations are matched without is, so the when compares them by equality, as
            // it does for singleton objects. The intent opens the system internal storage
            // settings.
            InternalStorageSettingsDestination -> IntentDestinationResult(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
            // On Android 10 (Q) and above, the connectivity settings panel is opened; older
            // versions open the full wireless settings screen.
            NetworkSettingsDestination -> IntentDestinationResult(Intent(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Settings.Panel.ACTION_INTERNET_CONNECTIVITY else Settings.ACTION_WIRELESS_SETTINGS))
            is LocalVideoListDestination -> FragmentDestinationResult(
                LocalVideoListFragment.newInstance(destination.programId, showBackButton = showBackButton, showToolbar = !isEmbedded),
                isModal = showBackButton
            )
            is ContextualItemActionDestination -> {
                // The contextual item action sheet receives the layout, block and item that were
                // acted on.
                DialogDestinationResult(
                    fragment = ContextualItemActionBottomSheetFragment.newInstance(
                        layout = destination.layout,
                        block = destination.block,
                        item = destination.item
                    )
                )
            }
            is DebugMenuDestination -> {
                // The debug menu is built like the other settings fragments: back button and modal
                // flag from the root flag, toolbar hidden when embedded.
                FragmentDestinationResult(
                    DebugMenuFragment.newInstance(showBackButton = showBackButton, showToolbar = !isEmbedded),
                    isModal = showBackButton
                )
            }
            is StaticContentDestination -> {
                // Opens the requested static page directly, without the config flag that the
                // account legal branches check.
                FragmentDestinationResult(
                    StaticContentFragment.newInstance(destination.pageId),
                    isModal = showBackButton
                )
            }
            is FullscreenSettingsDestination -> {
                // Unlike the settings target above, no navigation entries are passed, and the
                // title comes from the destination as given, with no fallback.
                FragmentDestinationResult(
                    NavigationEntryListFragment.newInstance(
                        destinationTarget = destination.target,
                        destinationTitle = destination.title,
                        navItems = null,
                        isEmbedded = isEmbedded,
                        showBackButton = showBackButton
                    ),
                    isModal = showBackButton
                )
            }
            is AlertViewDialogDestination -> {
                // Every field of the alert destination is forwarded unchanged, and the dialog is
                // modal in every case.
                DialogDestinationResult(
                    fragment = AlertViewDialogDestinationFragment.newInstance(
                        jsCallback = destination.jsCallback,
                        buttonTitle = destination.buttonTitle,
                        buttonType = destination.buttonType,
                        cancelTitle = destination.cancelTitle,
                        cancelType = destination.cancelType,
                        versionPrefix = destination.versionPrefix
                    ),
                    isModal = true
                )
            }
            is ExpandedPlayerDestination -> {
                // The expanded player is a modal dialog built with no arguments.
                DialogDestinationResult(
                    fragment = ExpandedPlayerFragment(),
                    isModal = true
                )
            }
            is NoDestination -> EmptyDestinationResult
        }
    }

    /**
     * Wraps the fragment from the feedback factory in a dialog result, or returns an empty result
     * when the factory gives null, so an unavailable feedback entry shows nothing.
     */
    fun feedbackResult(fragment: FeedbackFragment?, showBackButton: Boolean): DestinationResult =
        fragment?.let { DialogDestinationResult(it) } ?: EmptyDestinationResult

    private companion object {
        /** The page count the layout overlay dialog is given, as in the other destination factory. */
        const val OVERLAY_PAGE_COUNT = 2
    }
}
