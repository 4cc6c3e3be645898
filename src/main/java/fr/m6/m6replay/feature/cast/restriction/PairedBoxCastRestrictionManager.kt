/*
 * Derives the cast restriction status from the account's paired boxes. Each account state change
 * triggers a box list lookup, and the first box decides whether casting is enabled and for which
 * operator. Each result is a pair of status and box: the box feeds an analytics report when the
 * status is enabled, and the pair is then reduced to the status. status wraps the chain in a
 * BehaviorSubject on first access, so the chain is subscribed once and the latest value is
 * replayed to later subscribers.
 */
package fr.m6.m6replay.feature.cast.restriction

import android.content.Context
import com.google.android.gms.cast.framework.CastState
import com.sollevia.gigya.GigyaCallback
import account2.AccountRepository as GigyaManager
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.feature.cast.CastRestrictionStatus
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.GetBoxListUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.subjects.BehaviorSubject

class PairedBoxCastRestrictionManager(private val context: Context,
                                      private val getBoxListUseCase: GetBoxListUseCase,
                                      private val gigyaManager: GigyaManager
) : CastRestrictionManager {

    private val _status: Observable<CastRestrictionStatus>

    override val status: Observable<CastRestrictionStatus> by lazy {
        BehaviorSubject.create<CastRestrictionStatus>().also {
            _status.subscribe(it)
        }
    }

    override fun startResolution(context: Context) {}

    init {
        _status = gigyaManager.accountStateObservable()
                .filter { it.state != GigyaCallback.Status.AUTHENTICATION_REQUIRED }
                .flatMap { state ->
                    if (state.state != 1) {
                        ObservableJust(Pair(CastRestrictionStatus.UNAVAILABLE, null))
                    } else {
                        @Suppress("ObservableEmitFlatMapSingle")
                        getBoxListUseCase.execute()
                                .map {
                                    if (it.isEmpty()) {
                                        Pair(CastRestrictionStatus.UNAVAILABLE, null)
                                    } else {
                                        val operator = when {
                                            // Only the first box is inspected, case-insensitively.
                                            // A boxId of "box-FREE-01" matches "free" and gives
                                            // FREE, "alice" also maps to FREE, and "bytel" maps to
                                            // BYTEL. Any other boxId, or a null one, still enables
                                            // casting but with a null operator.
                                            it.first().boxId?.contains("free", ignoreCase = true) == true -> CastRestrictionOperator.FREE
                                            it.first().boxId?.contains("alice", ignoreCase = true) == true -> CastRestrictionOperator.FREE
                                            it.first().boxId?.contains("bytel", ignoreCase = true) == true -> CastRestrictionOperator.BYTEL
                                            else -> null
                                        }
                                        Pair(CastRestrictionStatus.ENABLED(operator), it.first())
                                    }
                                }
                                .toObservable()
                                .onErrorReturnItem(Pair(CastRestrictionStatus.UNAVAILABLE, null))
                    }
                }
                .startWith(Pair(CastRestrictionStatus.UNAVAILABLE, null))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.first is CastRestrictionStatus.ENABLED) {
                        it.second?.let { gigyaBox ->
                            TaggingPlanSet.reportCastRestrictionManualPairingEvent(gigyaBox.boxId, gigyaBox.boxType, context.safeCastState() == CastState.NOT_CONNECTED)
                        }
                    }
                }
                .map {
                    it.first
                }
    }

}
