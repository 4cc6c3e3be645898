/*
 * Decides where the pre-home screen goes next. Each intent passed to routePreHome is paired with a
 * fresh content-access check. These pairs are folded so that a home deep link arriving with newly
 * granted access keeps the earlier pending intent. Each result then becomes a navigation by
 * priority: orphan purchase, whitelisted deep link, paywall, then quit. Losing access elsewhere
 * also pushes the paywall, and both streams feed one LiveData.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import android.content.Intent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.feature.premium.domain.usecase.ContentAccessChangeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasContentAccessUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.HasOrphanPurchaseUseCase
import fr.m6.m6replay.helper.Optional
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import event.Event
import fr.m6.m6replay.common.rx.subscribeToLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class PreHomeRouterViewModel(
    hasContentAccessUseCase: HasContentAccessUseCase,
    contentAccessChangeUseCase: ContentAccessChangeUseCase,
    private val hasOrphanPurchaseUseCase: HasOrphanPurchaseUseCase
) : ViewModel() {

    companion object {
        /**
         * Deep-link keys opened directly regardless of access; as declared the set is empty.
         */
        @VisibleForTesting
        val contentAccessWhiteList: Set<String> = emptySet()
    }

    /**
     * Optional carries a null intent, because RxJava subjects cannot emit null.
     */
    private val intentSubject = PublishSubject.create<Optional<Intent>>()

    /**
     * switchMapSingle drops an earlier intent's access check when a newer intent arrives, and
     * distinctUntilChanged skips an event equal to the last one. The first event passes scan
     * unchanged.
     */
    private val routeEventObservable: Observable<RouteEvent> = intentSubject
        .switchMapSingle { optionalIntent ->
            hasContentAccessUseCase.execute()
                .map { hasContentAccess ->
                    RouteEvent(optionalIntent.orElse(null), hasContentAccess)
                }
        }
        .distinctUntilChanged()
        .scan { previousEvent, currentEvent ->
            if (!previousEvent.hasAccess && currentEvent.hasAccess) {
                // Access has just been granted: if the new intent leads to the home page,
                // keep the previously pending intent instead.
                if (DeepLinkMatcher.DeepLink.getDeepLink(currentEvent.pendingIntent)?.mKey == "home") {
                    // Example: (intentA, no access) followed by (home link, access) yields
                    // (intentA, access).
                    currentEvent.copy(pendingIntent = previousEvent.pendingIntent)
                } else {
                    currentEvent
                }
            } else {
                currentEvent
            }
        }

    /**
     * Only a loss of access is emitted, always as the paywall; regained access produces nothing
     * here.
     */
    private val contentAccessChangeObservable = contentAccessChangeUseCase.execute()
        .filter { hasContentAccess ->
            !hasContentAccess
        }.map {
            PayWallPreHomeNavigation
        }

    private val navigationObservable = routeEventObservable.map { routeEvent ->
        val (pendingIntent, hasAccess) = routeEvent

        // Checked synchronously on every route event, so it outranks both the deep-link and access
        // checks.
        if (hasOrphanPurchaseUseCase.execute()) {
            // A pending orphan purchase blocks any other navigation.
            PendingSubscriptionPreHomeNavigation
        } else if (pendingIntent != null && DeepLinkMatcher.DeepLink.getDeepLink(pendingIntent)?.mKey in contentAccessWhiteList) {
            IntentNavigation(intent = pendingIntent)
        } else if (!hasAccess) {
            PayWallPreHomeNavigation
        } else {
            // With access granted, leave pre-home and forward the pending intent, which may be
            // null.
            QuitPreHomeNavigation(pendingIntent = pendingIntent)
        }
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Merging lets an access loss interrupt routing; distinctUntilChanged drops a navigation equal
     * to the previous one, such as a second paywall coming from the other stream.
     */
    val navigation: LiveData<Event<PreHomeNavigation>> =
        Observable.merge(navigationObservable, contentAccessChangeObservable)
            .distinctUntilChanged()
            .map { Event(it) }
            .subscribeToLiveData(compositeDisposable)

    override fun onCleared() {
        // Releases the composite passed to subscribeToLiveData when the ViewModel is cleared.
        compositeDisposable.dispose()
    }

    fun routePreHome(intent: Intent?) {
        // A null intent still triggers routing, just with no pending intent.
        intentSubject.onNext(Optional.ofNullable(intent))
    }

    private data class RouteEvent(
        val pendingIntent: Intent?,
        val hasAccess: Boolean
    )
}
