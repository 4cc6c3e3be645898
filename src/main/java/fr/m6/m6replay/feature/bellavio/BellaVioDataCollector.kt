/*
 * Keeps the BellaVio auto-pairing state current as the account and the operator change. Each
 * change in either input goes through buildCollectorState, which decides whether a request is
 * allowed. If it is, the status list is fetched and searched for a ready entry that matches the
 * user and box; if not, Idle is pushed. switchMap drops a pending request as soon as a newer
 * combination arrives, so only the latest inputs update state. The bellavioMode config entry is
 * read on every emission, once in buildCollectorState and again before the request.
 */
package fr.m6.m6replay.feature.bellavio

import account2.AccountSession
import account2.AccountStatus
import app.analytics.ListenerBroadcaster
import app.auth3.AuthenticationRequest
import app.data.AppConfig
import fr.m6.m6replay.feature.authentication.AuthenticationType
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioStatus
import fr.m6.m6replay.feature.bellavio.domain.usecase.BellaVioStatusUseCase
import fr.m6.m6replay.feature.operator.OperatorDetector
import app.util.RxCallbacks
import javax.inject.Inject
import javax.inject.Singleton
import app.operator.OperatorResult
import app.bellavio.model.BellaVioIdle
import bellavio.BellaVioListAdapter
import io.reactivex.Observable as AccountStream
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged as DistinctSource
import io.reactivex.subjects.BehaviorSubject as StateSubject

/**
 * Publishes the auto-pairing state through state. It starts as BellaVioIdle and falls back to
 * it on any invalid input or failed request.
 */
@Singleton
class BellaVioDataCollector @Inject constructor(
    operatorDetector: OperatorDetector,
    accountProvider: AccountSession,
    val bellaVioStatusUseCase: BellaVioStatusUseCase
) {
    /**
     * New subscribers get the most recent value at once, which is Idle before the first result.
     */
    val state = StateSubject.createDefault<app.bellavio.model.BellaVioState>(BellaVioIdle)

    /**
     * Entries are matched by exact, case-sensitive name against the bellavioMode config string,
     * and any other string, such as "On", falls back to off.
     */
    @Suppress("unused")
    enum class BellaVioMode {
        off,
        on,
        forced, //forces the backend responses
        collectOnly //only tracks the availability of Bellavio, never emits a ready state
    }

    init {
        AccountStream
            .combineLatest(
                accountProvider.observeState(),
                DistinctSource(operatorDetector.stateObservable, Functions.identity()) { r1: OperatorResult, r2: OperatorResult ->
                    if (r1 is OperatorResult.ResolvedOperator && r2 is OperatorResult.ResolvedOperator) {
                        (r1.operatorName == r2.operatorName) && (r1.installationId == r2.installationId)
                    } else {
                        // Other results, and a resolved result compared with an unresolved one,
                        // fall back to equals. Two resolved results with the same name and
                        // installation id count as unchanged whatever else they hold, so no new
                        // request is made.
                        r1 == r2
                    }
                }
            ) { account: AccountStatus, op: OperatorResult ->
                buildCollectorState(statusResult = account, operatorResult = op)
            }
            .switchMap {
                // Only a Valid state starts a network call. Invalid emits Idle at once, which also
                // replaces any earlier ready state.
                when (it) {
                    is CollectorState.Valid -> {
                        val modeValue = (AppConfig.instance.getStringOrNull("bellavioMode") ?: "off")
                        // The mode is read again here, not passed from buildCollectorState. forced
                        // sets the request flag to 1, and collectOnly suppresses any ready result.
                        val mode = try {
                            BellaVioMode.valueOf(modeValue)
                        } catch (ex: Exception) {
                            BellaVioMode.off
                        }

                        val params = BellaVioStatusUseCase.Params(
                            uid = it.uid,
                            operatorName = it.operatorName,
                            installationId = it.installationId,
                            forced = mode == BellaVioMode.forced
                        )

                        // Request the auto-pairing status list for this account and box
                        val server = bellaVioStatusUseCase.server
                        // Sends "unique" and forced as 1 or 0. Errors are tracked and then
                        // replaced with BellaVioIdle, so a failed call never ends the outer
                        // stream.
                        with(server) { io.reactivex.Single.fromPublisher(
                            server.api.getNetworks(
                                AuthenticationRequest(AuthenticationType.Gigya),
                                server.deviceIdProvider.getDeviceId(),
                                server.platformCode,
                                params.uid,
                                params.operatorName,
                                params.installationId,
                                "unique",
                                if (params.forced) 1 else 0
                            ).toFlowable()
                        ).convertResponse(
                            BellaVioListAdapter()
                        ) }
                            .toObservable()
                            .doOnError { exception ->
                                ListenerBroadcaster.trackException(
                                    action = it.operatorName,
                                    throwable = exception
                                )
                            }
                            .map { result ->
                                ListenerBroadcaster.trackTitle(it.operatorName)
                                // In collectOnly mode the request and the title tracking still
                                // happen, but no item is picked, so the result is always Idle. In
                                // the other modes the first ready entry wins if its uid, network
                                // and networkId equal the account uid, operator name and
                                // installation id.
                                val item =
                                    if (mode == BellaVioMode.collectOnly) null
                                    else result.find { pairingItem -> pairingItem.status == BellaVioStatus.ready && pairingItem.uid == it.uid && pairingItem.network == it.operatorName && pairingItem.networkId == it.installationId }
                                val itemUid = item?.uid
                                val itemNetwork = item?.network
                                val itemNetworkId = item?.networkId
                                val itemBoxId = item?.boxId
                                val itemBoxType = item?.boxType

                                // No match, or any missing field, yields Idle. For example, a
                                // ready match with a null boxType still gives Idle and tracks no
                                // page view.
                                if (itemUid == null || itemNetwork == null || itemNetworkId == null || itemBoxId == null || itemBoxType == null) {
                                    BellaVioIdle
                                } else {
                                    ListenerBroadcaster.trackPageView(itemNetwork, itemBoxType)
                                    BellaVioReady(
                                        uid = itemUid,
                                        network = itemNetwork,
                                        networkId = itemNetworkId,
                                        boxId = itemBoxId,
                                        boxType = itemBoxType
                                    )
                                }
                            }
                            .onErrorResumeNext(AccountStream.just(BellaVioIdle))
                    }
                    else -> AccountStream.just(BellaVioIdle)
                }
            }
            .subscribe(state)
    }

    /**
     * Returns Valid only when the mode is not off, the account status code is 1, the account gives
     * a uid signature, the operator is resolved and its name is in FREE_PLANS. For example, a
     * resolved operator named "Free" fails the exact match and gives Invalid.
     */
    private fun buildCollectorState(statusResult: AccountStatus, operatorResult: OperatorResult): CollectorState {
        val modeValue = (AppConfig.instance.getStringOrNull("bellavioMode") ?: "off")
        val mode = try {
            BellaVioMode.valueOf(modeValue)
        } catch (ex: Exception) {
            BellaVioMode.off
        }

        if (mode != BellaVioMode.off) {
            val account = statusResult.takeIf { it.statusCode == 1 }?.account
            val uid = account?.getUidSignature()
            val operatorName = (operatorResult as? OperatorResult.ResolvedOperator)?.operatorName
            val installationId = (operatorResult as? OperatorResult.ResolvedOperator)?.installationId
            if (uid != null && operatorName != null && installationId != null && operatorName in FREE_PLANS) {
                return CollectorState.Valid(
                    uid = uid,
                    operatorName = operatorName,
                    installationId = installationId
                )
            }
        }
        return CollectorState.Invalid
    }

    /**
     * Valid carries the three ids the request needs, and Invalid carries nothing and always maps
     * to Idle.
     */
    sealed class CollectorState {
        data class Valid(
            val uid: String,
            val operatorName: String,
            val installationId: String
        ) : CollectorState()

        object Invalid : CollectorState()
    }

    companion object {
        /**
         * JvmField exposes the array as a static field for Java callers, and membership is checked
         * with exact string equality.
         */
        @JvmField
        val FREE_PLANS = arrayOf("free")
    }
}
