package fr.m6.m6replay.feature.sso.data

import app.premium.subscription.IndexedRxFunction
import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationState
import fr.m6.m6replay.feature.sso.data.model.Operator
import java.util.HashMap
import java.util.Optional
import javax.inject.Inject
import app.premium.offer.ResultMapperOthers
import operators.OperatorLookup
import operators.OperatorRepository
import premium.AuthenticationListener
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer

/**
 * Simple in-memory cache implementation of the [OperatorRepository] interface.
 *
 * @property subscriptionServer    the server data source
 * @property premiumAuthenticationStrategy the strategy to use to on auth state changes to determine
 *                                         when to update the selected operator.
 *
 */
class SsoOperatorRepositoryImpl @Inject constructor(
    private val subscriptionServer: SubscriptionServer,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy
) : OperatorRepository {

    /**
     * Seeded with Optional.empty(). An absent operator is always stored as an empty Optional,
     * never as null.
     */
    private val selectedOperatorSubject: io.reactivex.subjects.BehaviorSubject<Optional<Operator>> =
        io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty())

    private var operatorSubscription: io.reactivex.disposables.Disposable? = null

    private val subscriptionLock = Any()

    /**
     * Volatile so that the unlocked null check sees a list written under operatorsLock by another
     * thread.
     */
    @Volatile
    private var cachedOperators: List<Operator>? = null

    @Volatile
    private var operatorsByCode: HashMap<String, Operator>? = null

    private val operatorsLock = Any()

    init {
        premiumAuthenticationStrategy.schedule(object : AuthenticationListener {
            override fun onAuthenticationChanged() {
                val state =
                    premiumAuthenticationStrategy.currentState()

                // Replace the running operator lookup with one for the new state
                synchronized(subscriptionLock) {
                    // buildOperatorObservable clears the previous subscription before this one is
                    // stored, so only the newest one is kept.
                    val disposable = buildOperatorObservable(state).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe()

                    operatorSubscription = disposable
                }
            }
        })
    }

    override fun getOperatorByCode(code: String): Operator? {
        if (operatorsByCode == null) {
            synchronized(operatorsLock) {
                if (operatorsByCode == null) {
                    // getOperators() takes operatorsLock again. This cannot deadlock because JVM
                    // monitors are reentrant. If two operators share a code, the last one wins.
                    operatorsByCode = getOperators().associateByTo(HashMap(), { it.code }, { it })
                }
            }
        }
        return operatorsByCode?.get(code)
    }

    override fun getOperators(): List<Operator> {
        if (cachedOperators == null) {
            synchronized(operatorsLock) {
                if (cachedOperators == null) {
                    // Once fetched, the list is kept for the life of the repository and never
                    // reset.
                    cachedOperators = subscriptionServer.getOperators()
                }
            }
        }
        return cachedOperators ?: emptyList()
    }
    /**
     * Disposes the previous operator lookup and builds a completable based on the authentication state.
     * If the user is not authenticated, clears the selected operator and returns an empty completable.
     * Otherwise fetches the linked [Operator] from the server and publishes it as the selected operator.
     *
     * @param state the authentication state
     */
    private fun buildOperatorObservable(state: AuthenticationState): io.reactivex.Completable {
        // The listener already holds subscriptionLock here, so this nested synchronized block
        // re-enters the same monitor.
        operatorSubscription?.run {
            synchronized(subscriptionLock) {
                operatorSubscription?.let { it.dispose() }
                operatorSubscription = null
            }
        }
        return if (state is AuthenticatedUserInfo) {
            subscriptionServer.getProductIdentifiers(state)
                .flatMapMaybe(IndexedRxFunction(OperatorLookup(this), 17))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(IndexedRxFunction({ operator: Operator? ->
                    selectedOperatorSubject.onNext(Optional.ofNullable(operator))
                }, 10))
                .flatMapCompletable(ResultMapperOthers(OperatorCompletableMapper, 25))

        } else {
            // Reset selected operator
            selectedOperatorSubject.onNext(Optional.ofNullable(null))

            // Default do nothing => empty completable
            io.reactivex.Completable.complete()
        }
    }

    override val selectedOperator: Operator?
        get() = selectedOperatorSubject.value?.orElse(null)
}
