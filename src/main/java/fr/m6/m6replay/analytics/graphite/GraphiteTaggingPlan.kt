/*
 * Turns app events into Graphite counter hits through the shared logger. Building an instance has
 * side effects: it installs a crash handler that wraps the previous default handler, and it
 * subscribes to the profile value source, counting each emitted value as a profile selection.
 * After that, each listener callback maps to one fixed metric name. Some callbacks also pass an
 * error code or platform to logEvent, and onStart does nothing.
 */
package fr.m6.m6replay.analytics.graphite

import account2.AccountLinkListener
import app.analytics.EmptyAnalyticsListener
import app.playback.util.logEvent
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import graphite.GraphiteCrashHandler
import app.tracking2.ErrorListener
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.User
import app.util.RxCallbacks
import navigation.ValueSource
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import javax.inject.Inject

/**
 * A class that track the number of various events through Graphite solutions
 */
class GraphiteTaggingPlan @Inject constructor(private val logger: GraphiteLogger,
                                              profileStoreSupplier: ValueSource)
    : EmptyAnalyticsListener(), AccountLinkListener,
        SubscriptionListener, ErrorListener {

    companion object {
        // Read from Java by app/glue/LambdaAdapter.
        const val INITIAL_VALUE = 0
    }

    init {
        // Replaces the process-wide default handler and hands the previous one to the new handler.
        // Each new instance wraps whatever handler is installed at that moment, so creating
        // several instances nests the handlers.
        Thread.setDefaultUncaughtExceptionHandler(
                GraphiteCrashHandler(Thread.getDefaultUncaughtExceptionHandler(),
                logger, "client.frontend_fatal_error_total")
        )

        // The returned Disposable is not kept, so the subscription stays active while the source
        // emits. Errors go to the shared error consumer instead of being thrown.
        profileStoreSupplier.observeValue()
                .subscribe({
                    logger.log("client.frontend_profile_selection_total")
                }, RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION)
    }

    /**
     * The numeric error code is turned into a string and passed to logEvent with the metric name.
     */
    override fun reportLoginError(errorCode: Int) {
        logger.logEvent("client.frontend_login_error_total", errorCode.toString())
    }

    override fun reportRegisterError(errorCode: Int) {
        logger.logEvent("client.frontend_register_error_total", errorCode.toString())
    }

    override fun reportRegisterSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        logger.log("client.frontend_register_total")
    }

    override fun reportAutoLoginSuccessEvent(user: User) {
        logger.log("client.frontend_auto_login_total")
    }

    override fun reportPasswordResetSuccessEvent() {
        logger.log("client.frontend_update_password")
    }

    override fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        logger.log("client.frontend_login_total")
    }

    /**
     * Error and warning callbacks map to the storage read and write error counters. onFinish maps
     * to the cache usage counter.
     */
    override fun onError(e: Throwable) {
        logger.log("client.account.storage_read_error")
    }

    override fun onWarning(e: Throwable) {
        logger.log("client.account.storage_write_error")
    }

    override fun onStart() {
    }

    override fun onFinish() {
        logger.log("client.account.storage_cache_usage")
    }

    override fun onSubscriptionError(errorCode: String, errorType: String, offerCode: String, variantId: String, pspCode: String) {
        logger.logEvent("client.premium.subscription.error.backend", errorCode)
    }

    /**
     * Only the platform and the remaining quota are forwarded. The offer, variant, PSP code and
     * origin are ignored.
     */
    override fun onSubscriptionFailed(quotaRemaining: Int, platform: String, offerCode: String, variantId: String, pspCode: String, origin: PremiumSubscriptionOrigin?) {
        logger.logEvent("client.premium.subscription.error.thirdparty", platform, quotaRemaining.toString())
    }

    override fun onSubscriptionSucceeded(action: String?, offer: SubscribableOffer, price: Long, priceCurrencyCode: String, origin: PremiumSubscriptionOrigin?) {
        logger.log("client.playstore.frontend_payment_done_total")
    }

}
