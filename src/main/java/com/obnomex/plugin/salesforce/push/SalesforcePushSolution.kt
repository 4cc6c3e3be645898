/*
 * Sets up Salesforce Marketing Cloud push for the app and feeds it push messages, tokens and
 * consent. Construction does all the setup in a fixed order: it replaces the notification channel
 * with one that has a sound, registers a local receiver for opened notifications, hands a combined
 * push-and-consent stream to the SDK, starts tracking analytics consent in analyticsEnabled, and
 * finally calls configureSdk, which reads that flag. Incoming pushes are posted to the main
 * thread. Tokens go to pushMessageManager when it is set and are parked in pendingPushToken
 * otherwise. createPendingIntent builds the tap target for a notification, either a web URL or the
 * app's launch screen.
 */
package com.obnomex.plugin.salesforce.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import repository.LocalExplicitDeviceConsentRepository
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import com.obnomex.feature.pushnotification.domain.PushStateManager
import com.obnomex.shared.common.user.UserConnectionChangeUseCase
import network.ConnectivityChecker
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlin.random.Random

import push.PushSolution

/**
 * The lint suppression covers the Rx subscribe calls in this class whose returned Disposable is
 * not stored.
 */
@SuppressLint("CheckResult")
class SalesforcePushSolution @Inject constructor(
    context: Context,
    private val contactKeyRetriever: SalesforceContactKeyRetriever,
    private val userConnectionChangeUseCase: UserConnectionChangeUseCase,
    private val connectivityChecker: ConnectivityChecker,
    localExplicitDeviceConsentRepository: LocalExplicitDeviceConsentRepository,
    notificationOpenedDelegate: SalesforcePushNotificationOpenedDelegate,
    permissionManager: PushStateManager,
    deviceConsentSupplier: DeviceConsentSupplier
) : PushSolution {

    /**
     * The application context is used for channels, resources and SDK setup, so the instance never
     * holds an Activity context.
     */
    private val appContext = context.applicationContext
    val pendingActions = arrayListOf<() -> Unit>()
    /**
     * While this is null, setPushToken stores tokens in pendingPushToken instead of delivering
     * them.
     */
    var pushMessageManager: PushMessageManager? = null
    var pendingPushToken: String? = null
    /**
     * Reset to false at the start of every configureSdk call.
     */
    var sdkConfigured = false
    /**
     * registerContactKey does nothing while this is false.
     */
    var isContactKeyReady = false
    /**
     * Last known analytics consent, written by both consent subscriptions in init. configureSdk
     * copies it into the SDK config at call time, so a later change reaches the SDK only through
     * another configureSdk call.
     */
    var analyticsEnabled = false
    /**
     * Handler on the main looper; onPushReceived posts to it, so dispatching runs on the main
     * thread whatever thread delivered the push.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Rebuild the system notification channel used by Salesforce with a custom sound.
     */
    init {
        // Notification channels exist only from API 26 (O), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(appContext)

            // A channel's sound cannot be changed once the channel is created, so the sound is set
            // on a channel with a different id and the ids in notificationChannelIds are deleted
            // first.
            notificationChannelIds.forEach { channelId ->
                notificationManagerCompat.deleteNotificationChannel(channelId)
            }

            val notificationChannelBuilder = NotificationChannelCompat.Builder("UrlNotification2", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("SalesforceChannel")
            val soundUri = getSoundUri()
            val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val notificationChannel = notificationChannelBuilder.setSound(soundUri, audioAttributes).build()

            notificationManagerCompat.createNotificationChannel(notificationChannel)
        }

        // Register Salesforce Marketing Cloud logger and receiver
        MarketingCloudSdk.setLogLevel(Log.ERROR)
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
        // Broadcasts with this action sent through LocalBroadcastManager, which delivers only
        // within the app process, reach NotificationOpenedReceiver.
        val intentFilter = IntentFilter("com.salesforce.marketingcloud.notifications.OPENED")
        val notificationOpenedReceiver = NotificationOpenedReceiver(notificationOpenedDelegate)
        val localBroadcastManager = LocalBroadcastManager.getInstance(notificationOpenedDelegate.context.applicationContext)
        localBroadcastManager.registerReceiver(notificationOpenedReceiver, intentFilter)

        // Combine push permission and device consent states
        val pushConsentObservable = Observable.combineLatest(
            permissionManager.getEnabledState(),
            DeviceConsentManager.analyticsConsentObservable.map { it.consent },
            BiFunction { isPushEnabled: Boolean, isConsentGranted: Boolean -> isPushEnabled && isConsentGranted }
        )
        // PushRegistrationListener receives this instance and the combined stream. That stream
        // emits only after both the push enabled state and analytics consent have emitted, and it
        // is true only when both are: enabled true with consent false gives false.
        SFMCSdk.requestSdk(PushRegistrationListener(this, pushConsentObservable))

        // Retrieve device consent
        localExplicitDeviceConsentRepository.deviceConsent()
            .subscribeOn(Schedulers.io())
            .map { consent -> consent.analyticsConsent == true }
            .switchIfEmpty(Single.just(false))
            .onErrorReturnItem(false)
            .subscribe { isConsentGranted ->
                analyticsEnabled = isConsentGranted
            }

        // Follow device consent updates
        DeviceConsentManager.analyticsConsentObservable.subscribe { isConsentGranted ->
            analyticsEnabled = isConsentGranted.consent
        }

        // configureSdk runs last and reads analyticsEnabled as it stands at that moment. The
        // repository read above is asynchronous on the io scheduler; a null analyticsConsent, an
        // empty result or an error all map to false.
        configureSdk()
    }

    /**
     * A null bundle is dropped; otherwise dispatch is posted to the main thread and runs after
     * this call returns.
     */
    override fun onPushReceived(from: String, pushContent: Bundle?) {
        val bundle = pushContent ?: return
        mainHandler.post(DispatchRunnable(this, bundle))
    }

    override fun setEnabled(enabled: Boolean) {}

    override fun handleIntent(activity: Activity, intent: Intent) {}

    /**
     * Builds an android.resource URI from the package name and the raw sound resource id; the
     * channel created in init uses this URI as its sound.
     */
    fun getSoundUri(): Uri = Uri.parse("android.resource://" + appContext.packageName + "/" + hu.welnovik.android.rtlmost.R.raw.salesforce_notification_sound)

    /**
     * Configures the SDK with values from string resources and the current analyticsEnabled.
     * Registration is held back until a contact key is set, which registerContactKey supplies
     * through the profile id.
     */
    fun configureSdk() {
        sdkConfigured = false
        with(appContext) {
            SFMCSdk.configure(
                this,
                SFMCSdkModuleConfig.build {
                    pushModuleConfig = MarketingCloudConfig.builder().apply {
                        setDelayRegistrationUntilContactKeyIsSet(true)
                        setAnalyticsEnabled(analyticsEnabled)
                        setPiAnalyticsEnabled(analyticsEnabled)
                        setApplicationId(getString(hu.welnovik.android.rtlmost.R.string.salesforce_app_id))
                        setAccessToken(getString(hu.welnovik.android.rtlmost.R.string.salesforce_access_token))
                        setSenderId(getString(hu.welnovik.android.rtlmost.R.string.salesforce_sender_id))
                        setMarketingCloudServerUrl(getString(hu.welnovik.android.rtlmost.R.string.salesforce_marketing_url))
                        setMid(getString(hu.welnovik.android.rtlmost.R.string.salesforce_mid))
                        setInboxEnabled(true)
                        // Separate PushCallbacks instances serve as the URL handler, the
                        // notification customization and, below, the SDK-ready callback; each
                        // receives this instance.
                        setUrlHandler(PushCallbacks(this@SalesforcePushSolution))
                        setNotificationCustomizationOptions(NotificationCustomizationOptions.create(PushCallbacks(this@SalesforcePushSolution)))
                    }.build(appContext)
                }
            )
        }
        // requestSdk passes the SDK to the callback once it is available, so this follows the
        // configure call.
        SFMCSdk.requestSdk(PushCallbacks(this))
    }

    /**
     * Each account emission sets the SDK profile id to that user id string, so a later account
     * change also updates the contact key.
     */
    fun registerContactKey() {
        if (!isContactKeyReady) return
        contactKeyRetriever.userAccount()
            .subscribe { contactKey ->
                SFMCSdk.requestSdk { sdk -> sdk.identity.setProfileId(contactKey) }
            }
    }

    override fun setPushToken(token: String) {
        // Only the most recent token is kept while no manager exists.
        val manager = pushMessageManager
        if (manager != null) {
            manager.setPushToken(token)
        } else {
            pendingPushToken = token
        }
    }

    companion object {
        /**
         * Channel ids deleted in init before the replacement channel is created.
         */
        private val notificationChannelIds = setOf("UrlNotification")

        /**
         * With a URL, the intent opens it through ACTION_VIEW; with a null url, it is the
         * package's launch intent, so the tap opens the app's launch screen.
         */
        fun createPendingIntent(context: Context, url: String?): PendingIntent {
            // if the notification has an associated web URL, build an intent for it, otherwise launch the app
            val uri = url?.let(Uri::parse)
            val intent = if (uri != null) Intent(Intent.ACTION_VIEW, uri) else context.packageManager.getLaunchIntentForPackage(context.packageName)

            // FLAG_IMMUTABLE exists from API 23 (M). On API 31 the flag is FLAG_UPDATE_CURRENT or
            // FLAG_IMMUTABLE; on API 21 it is only FLAG_UPDATE_CURRENT.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // A random request code keeps PendingIntents for different notifications from
            // matching, so FLAG_UPDATE_CURRENT does not overwrite an earlier one; equal codes
            // occur only by chance.
            return PendingIntent.getActivity(
                context, Random.nextInt(), intent, flag
            )
        }
    }
}
