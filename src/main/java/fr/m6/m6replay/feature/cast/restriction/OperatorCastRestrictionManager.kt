/*
 * Turns the operator detector's status into a cast restriction status stream, and reports an
 * analytics event whenever restriction becomes enabled for an account. The init block builds the
 * chain. The public status wraps that chain in a BehaviorSubject on first access, so the chain is
 * subscribed once and late subscribers get the latest value. startResolution opens the operator
 * resolution deep link.
 */
package fr.m6.m6replay.feature.cast.restriction

import android.content.Context
import com.google.android.gms.cast.framework.CastState
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.feature.cast.CastRestrictionStatus
import fr.m6.m6replay.feature.operator.OperatorDetector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class OperatorCastRestrictionManager(operatorDetector: OperatorDetector,
                                     private val context: Context,
                                     private val deepLinkCreator: CommonDeepLinkCreator)
    : CastRestrictionManager {

    private val _status: Observable<CastRestrictionStatus>

    override val status: Observable<CastRestrictionStatus> by lazy {
        BehaviorSubject.create<CastRestrictionStatus>().also {
            _status.subscribe(it)
        }
    }

    override fun startResolution(context: Context) {
        DeepLinkHandler.launchUri(context, deepLinkCreator.createOperatorCastResolutionLink())
    }

    init {
        _status = operatorDetector.status
                .statusMapper1()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.first is CastRestrictionStatus.ENABLED) {
                        it.second?.let { accountName ->
                            TaggingPlanSet.reportCastRestrictionBoxEvent(accountName, context.safeCastState() == CastState.NOT_CONNECTED)
                        }
                    }
                }
                .map {
                    it.first
                }
    }
}
