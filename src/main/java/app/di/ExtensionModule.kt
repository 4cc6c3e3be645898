/*
 * Makes one object stand behind every tracking and tagging-plan interface the app injects. All but
 * one binding hand out ListenerBroadcaster itself, and StackTraceTaggingPlan gets a small adapter
 * that forwards report to it. Since each of these types resolves to that same shared object, an
 * event sent through any of them reaches one place, whatever feature emitted it. The module holds
 * no state of its own; its bindings are set up in the init block.
 */
package app.di

import app.analytics.AnalyticsListener
import analytics.MiroTraTaggingPlan
import analytics.NewsletterTaggingPlan
import analytics.ProfileFieldsTaggingPlan
import app.analytics.ListenerBroadcaster
import app.tracking2.ContentEventListener
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import continuouswatching.ContinuousWatchingTaggingPlan
import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import app.tracking2.ActionListener
import app.tracking2.AdListener
import app.tracking2.ConsentListener
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import app.tracking2.ErrorListener
import app.tracking2.ErrorReporter
import app.tracking2.LayoutListener
import app.tracking2.MediaListener
import app.tracking2.PlayerErrorListener
import app.tracking2.ServiceListener
import app.tracking2.ShareListener
import app.tracking2.SplashListener
import app.tracking2.SubscriptionListener
import devices.DevicesManagementCenterTaggingPlan
import monitoring.UpdaterTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import flashmessage.FlashMessageTaggingPlan
import taggingplan.DeepLinkTaggingPlan
import fr.m6.m6replay.analytics.feature.DestinationTaggingPlan
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import app.tracking2.EventLogger
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.config.Module

/**
 * Tracking: every listener interface that the app's classes inject resolves to the one
 * ListenerBroadcaster, which hands each event on to the tagging plans the Application adds to it.
 */
class ExtensionModule : Module() {
    /**
     * Bindings are registered when the module is constructed, and they take effect for a scope
     * only once the module is installed in it.
     */
    init {
        // Every binding here uses toInstance, so no singleton() call is needed: each injection
        // yields the same object. Adding a type this way compiles only if ListenerBroadcaster is
        // of that type, since toInstance takes a value of the bound type.
        bind(AnalyticsListener::class.java).toInstance(ListenerBroadcaster)
        bind(MandatorilyExplicitAccountConsentTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(SplashListener::class.java).toInstance(ListenerBroadcaster)
        bind(MediaListener::class.java).toInstance(ListenerBroadcaster)
        bind(PlayerErrorListener::class.java).toInstance(ListenerBroadcaster)
        bind(ContentEventListener::class.java).toInstance(ListenerBroadcaster)
        bind(ServiceListener::class.java).toInstance(ListenerBroadcaster)
        // LayoutListener is also bound in AnalyticsModule to GemiusAudienceTaggingPlan; which
        // binding an injection gets depends on which of the two modules the injecting scope
        // installs and in what order.
        bind(LayoutListener::class.java).toInstance(ListenerBroadcaster)
        bind(ShareListener::class.java).toInstance(ListenerBroadcaster)
        bind(SubscriptionListener::class.java).toInstance(ListenerBroadcaster)
        bind(tagging.TaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ErrorListener::class.java).toInstance(ListenerBroadcaster)
        bind(ErrorReporter::class.java).toInstance(ListenerBroadcaster)
        // Crash reports (download manager, auto-login) go where the app's other errors go.
        bind(StackTraceTaggingPlan::class.java).toInstance(object : StackTraceTaggingPlan {
            // Expression body, so the adapter returns whatever ListenerBroadcaster.report returns,
            // with the throwable and extra data passed on unchanged.
            override fun report(throwable: Throwable, extraData: Map<String, Any>) = ListenerBroadcaster.report(throwable, extraData)
        })
        bind(AccountTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ContinuousWatchingTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ProfileFieldsTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(DevicesManagementCenterTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(DeepLinkTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        // Interfaces from feature packages such as authentication, notification center, push and
        // pairing join the same broadcaster, so those features' events need no module of their own
        // to reach tracking.
        bind(EmailValidationTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(DestinationTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(NotificationCenterTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(AppRatingTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ProfileTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(PayWallTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(LayoutTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(SettingsTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(EventLogger::class.java).toInstance(ListenerBroadcaster)
        bind(UpdaterTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(PushNotificationTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ActionListener::class.java).toInstance(ListenerBroadcaster)
        bind(AdListener::class.java).toInstance(ListenerBroadcaster)
        bind(NewsletterTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(MiroTraTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ConsentListener::class.java).toInstance(ListenerBroadcaster)
        bind(SettingsPairingTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(StartupTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        // Each type is bound only once in this module, so the order of these lines does not change
        // what any injection receives.
        bind(FlashMessageTaggingPlan::class.java).toInstance(ListenerBroadcaster)
    }
}
