/*
 * Maps a navigation target either to a destination to open or to a follow-up request for another
 * target. navigationEvents wraps a NavigationEventCallable built from this use case, the request
 * and the flag, so the work runs lazily inside a Single. resolveDestination handles each Target
 * subtype. Locks become a gate screen while they still apply. Once a lock is satisfied, it becomes
 * a new TargetRequest for the wrapped target, so resolution starts again on that target.
 */
package com.obnomex.component.navigation.domain

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.user.UserManager2 as UserManager
import fr.m6.m6replay.user.GigyaUserManager
import javax.inject.Inject
import navigation.AccessChecker as NavigationContextConsumer
import kd.DestinationResult
import kd.NavigationEventCallable
import app.playback.util.RequestResult
import kd.ResolutionResult
import app.timing.ClockRepository
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

class NavigationEventUseCase @Inject constructor(
    private val navigationContextConsumer: NavigationContextConsumer,
    private val userManager: UserManager,
    private val clockRepository: ClockRepository,
) {

    /**
     * SingleFromCallable calls the callable once for each subscription. Nothing runs until the
     * Single is subscribed, and each resubscription runs it again.
     */
    fun navigationEvents(request: NavigationRequest, clearPendingNavigation: Boolean) =
        SingleFromCallable(NavigationEventCallable(this, request, clearPendingNavigation))

    /**
     * The result is a DestinationResult, which names a screen, or a RequestResult, which asks for
     * the wrapped target to be resolved next; only Layout destinations and AppDestination receive
     * originActivities.
     */
    fun resolveDestination(target: Target, referrerTitle: String?, originActivities: List<NavActivity>): ResolutionResult {
        return when (target) {
            is Target.Layout -> {
                // Only the exact type strings "video" and "live" get dedicated destinations; any
                // other type, including an unknown one, falls through to LayoutDestination.
                val destination = when (target.type) {
                    "video" -> ReplayDestination(
                        target = target,
                    )
                    "live" -> LiveDestination(
                        target = target,
                    )
                    else -> LayoutDestination(
                        target = target,
                        navActivities = originActivities,
                    )
                }
                DestinationResult(destination)
            }
            is Target.App -> {
                DestinationResult(
                    AppDestination(
                        target = target,
                        referrerTitle = referrerTitle,
                        prefillActivities = originActivities,
                    ),
                )
            }
            is Target.Url -> {
                DestinationResult(
                    UrlDestination(
                        target = target,
                    ),
                )
            }
            is Target.Lock.GeolocationLock -> {
                DestinationResult(
                    GeolocDestination(
                        target = target,
                    ),
                )
            }
            is Target.Lock.ContentRatingLock -> {
                DestinationResult(
                    ContentRatingDestination(
                        target = target,
                    ),
                )
            }
            is Target.Lock.LiveLock -> {
                val startDate = target.attributes?.startDate
                // The lock is lifted once the clock reaches startDate. With startDate 1000, a
                // current time of 1000 yields a request for the inner target. A time of 999, or a
                // missing startDate, yields LiveLockDestination.
                if (startDate != null && clockRepository.currentTimeMillis().compareTo(startDate) >= 0) {
                    RequestResult(
                        NavigationRequest.TargetRequest(
                            target = target.target,
                        ),
                    )
                } else {
                    DestinationResult(
                        LiveLockDestination(
                            target = target,
                        ),
                    )
                }
            }
            is Target.Lock.RefreshAuthLock -> {
                // This lock opens no screen and always forwards to its inner target.
                RequestResult(
                    NavigationRequest.TargetRequest(
                        target = target.target,
                    ),
                )
            }
            is Target.Lock.RequireAuthLock -> {
                // The injected UserManager must be a GigyaUserManager, or this cast throws.
                if ((userManager as GigyaUserManager).isConnected()) {
                    RequestResult(
                        NavigationRequest.TargetRequest(
                            target = target.target,
                        ),
                    )
                } else {
                    // The login screen receives the inner target rather than the lock.
                    DestinationResult(LoginDestination(target.target))
                }
            }
            is Target.Lock.ParentalCodeLock -> {
                DestinationResult(CheckParentalCodeDestination(target.target))
            }
            is Target.Lock.RequireAdvertisingConsentLock -> {
                // Like RefreshAuthLock, this lock always forwards to its inner target.
                RequestResult(
                    NavigationRequest.TargetRequest(
                        target = target.target,
                    ),
                )
            }
            is Target.Lock.DeleteDeviceLock -> {
                DestinationResult(
                    RevokeDeviceDestination(
                        target = target,
                    ),
                )
            }
            is Target.Lock.NorreMexLock,
            is Target.Lock.FreemiumLock,
            is Target.Lock.ContentRatingAdvisoryLock,
            is Target.Lock.UnsupportedLock,
            is Target.Download,
            is Target.Unknown -> {
                // Each of these targets resolves to NoDestination, so no screen is opened for
                // them.
                DestinationResult(NoDestination)
            }
        }
    }
}
