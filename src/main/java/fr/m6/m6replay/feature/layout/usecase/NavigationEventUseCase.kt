package fr.m6.m6replay.feature.layout.usecase

import io.reactivex.Single
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.AudioDestination
import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.domain.CheckParentalCodeDestination
import com.obnomex.component.navigation.domain.ContentRatingDestination
import com.obnomex.component.navigation.domain.ContextualRemoveContentActionDestination
import com.obnomex.component.navigation.domain.EpgDestination
import com.obnomex.component.navigation.domain.GeolocDestination
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LiveDestination
import com.obnomex.component.navigation.domain.LiveLockDestination
import com.obnomex.component.navigation.domain.LoginDestination
import com.obnomex.component.navigation.domain.NoDestination
import com.obnomex.component.navigation.domain.ReplayDestination
import com.obnomex.component.navigation.domain.RevokeDeviceDestination
import com.obnomex.component.navigation.domain.UrlDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.content.NavigationAction2 as NavigationAction
import util.function.Transformer
import javax.inject.Inject
import layouttarget.NavigationConfig
import navigation.AccessChecker
import app.timing.ClockRepository
import fr.m6.m6replay.user.UserManager2

/**
 * Resolves one navigation request into exactly one NavigationAction. A DestinationRequest opens its
 * destination; a contextual request (an item's action) removes the item from "continue watching" or
 * resolves its target as a TargetRequest does.
 */
class NavigationEventUseCase @Inject constructor(
    private val navigationContextConsumer: AccessChecker,
    private val navigationConfig: NavigationConfig,
    private val userManager: UserManager2,
    private val clockRepository: ClockRepository,
) : Transformer<NavigationEventUseCase.Param, Single<NavigationAction>> {

    /**
     * A target's resolution starts with no title and no navigation groups, so top-level App and
     * Layout destinations get a null title and an empty group list; an entry's starts with the
     * entry's label and groups.
     */
    override fun apply(param: Param): Single<NavigationAction> {
        return Single.fromCallable<NavigationAction> {
            when (val navigationRequest = param.request) {
                is NavigationRequest.TargetRequest ->
                    resolveDestination(navigationRequest.target, null, emptyList())
                is NavigationRequest.EntryRequest ->
                    resolveDestination(navigationRequest.entry.target, navigationRequest.entry.label, navigationRequest.entry.groups)
                is NavigationRequest.DestinationRequest ->
                    NavigationAction.NavigateToDestination(navigationRequest.destination)
                is NavigationRequest.ContextualTargetRequest -> when (val target = navigationRequest.target) {
                    is Target.App.RemoveFromContinuousWatching -> NavigationAction.NavigateToDestination(
                        ContextualRemoveContentActionDestination(navigationRequest.block, navigationRequest.item, target))
                    else -> resolveDestination(target, null, emptyList())
                }
            }
        }
    }

    /**
     * This when has no else branch, so a new Target subtype must get a branch here.
     * RefreshAuthLock and RequireAdvertisingConsentLock always pass straight through to their
     * inner target.
     */
    private fun resolveDestination(
        target: Target,
        title: String?,
        navigationGroups: List<NavigationGroup>
    ): NavigationAction =
        when (target) {
            is Target.Layout -> {
                // When navigation is overridden, "video", "live" and "audio" layouts open as a plain
                // LayoutDestination. The type match is exact and case-sensitive, and a null type
                // falls to the layout branch. The frontspace programme guide opens the EPG screen.
                val isOverridden = navigationConfig.isHandlePlayerTargetInCatalogOn()
                if (!isOverridden && "video" == target.type) {
                    NavigationAction.NavigateToDestination(ReplayDestination(target))
                } else if (!isOverridden && "live" == target.type) {
                    NavigationAction.NavigateToDestination(LiveDestination(target))
                } else if (!isOverridden && "audio" == target.type) {
                    NavigationAction.NavigateToDestination(AudioDestination(target))
                } else if ("frontspace" == target.type && "epggrid" == target.id) {
                    NavigationAction.NavigateToDestination(EpgDestination(target.id))
                } else {
                    NavigationAction.NavigateToDestination(
                        LayoutDestination(
                            target,
                            navigationGroups
                        )
                    )
                }
            }
            // Video and live targets carry the same section, type and id as a layout target of
            // that type, and open as one.
            is Target.Replay -> resolveDestination(Target.Layout(target.section, target.type, target.id), title, navigationGroups)
            is Target.Live -> resolveDestination(Target.Layout(target.section, target.type, target.id), title, navigationGroups)
            is Target.App ->
                NavigationAction.NavigateToDestination(
                    AppDestination(
                        target,
                        title,
                        navigationGroups
                    )
                )
            is Target.Url ->
                NavigationAction.NavigateToDestination(UrlDestination(target))
            is Target.Lock.GeolocationLock ->
                NavigationAction.NavigateToDestination(GeolocDestination(target))
            is Target.Lock.ContentRatingLock ->
                NavigationAction.NavigateToDestination(ContentRatingDestination(target))

            is Target.Lock.LiveLock ->
                // we want to watch the live if it is current
                if (target.attributes?.nextDiffusion?.let { clockRepository.currentTimeMillis() >= it.toEpochMilli() } == true)
                    // Once the start time has been reached, the inner target is resolved as a new
                    // request. A null attributes or nextDiffusion keeps the lock.
                    NavigationAction.NavigateToRequest(NavigationRequest.TargetRequest(target.originalTarget))
                else
                    NavigationAction.NavigateToDestination(LiveLockDestination(target))

            // A lock for another profile switches to it, and the screens restart in its context.
            is Target.Lock.RefreshAuthLock ->
                if (navigationContextConsumer.shouldChangeContext(target.attributes.profileUid))
                    NavigationAction.NavigateToDestination(ChangeContextDestination(target.originalTarget))
                else
                    NavigationAction.NavigateToRequest(NavigationRequest.TargetRequest(target.originalTarget))

            is Target.Lock.RequireAuthLock ->
                if (userManager.isConnected()) {
                    // LoginDestination receives the inner target rather than the lock itself.
                    NavigationAction.NavigateToRequest(NavigationRequest.TargetRequest(target.originalTarget))
                } else {
                    NavigationAction.NavigateToDestination(LoginDestination(target.originalTarget))
                }

            // Same as RequireAuthLock, but there may be no target to open once connected.
            is Target.OptionalTargetLock.RequireAuthLock ->
                if (userManager.isConnected()) {
                    target.originalTarget?.let { NavigationAction.NavigateToRequest(NavigationRequest.TargetRequest(it)) }
                        ?: NavigationAction.NavigateToDestination(NoDestination)
                } else {
                    NavigationAction.NavigateToDestination(LoginDestination(target.originalTarget))
                }

            is Target.Lock.ParentalCodeLock ->
                NavigationAction.NavigateToDestination(CheckParentalCodeDestination(originalTarget = target.originalTarget))

            is Target.Lock.RequireAdvertisingConsentLock ->
                NavigationAction.NavigateToRequest(NavigationRequest.TargetRequest(target.originalTarget))

            is Target.Lock.DeleteDeviceLock ->
                NavigationAction.NavigateToDestination(RevokeDeviceDestination(target))

            is Target.Lock.NorreMexLock,
            is Target.Lock.FreemiumLock,
            is Target.Lock.ContentRatingAdvisoryLock,
            is Target.Lock.UnsupportedLock,
            is Target.Download,
            is Target.Unknown ->
                // these targets don't navigate anywhere
                NavigationAction.NavigateToDestination(NoDestination)
        }

    /**
     * initialEntry defaults to false.
     */
    data class Param(
        val request: NavigationRequest,
        val initialEntry: Boolean = false
    )
}
