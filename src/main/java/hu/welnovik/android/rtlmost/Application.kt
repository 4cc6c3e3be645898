/*
 * Application class whose initApp, after the base setup, takes services from the Toothpick scope
 * and registers them with static registries and SDK singletons. The steps go one vendor at a time:
 * the VMAP break source, then Gemius SDK setup and consent tracking, then the Gemius and Tealium
 * tagging plans and the Gemius player reporters. After those come Airship push fed with the saved
 * notification switch, Salesforce push, Airship lifecycle tracking and, last, the Gemius
 * display-ad handlers. installModules adds this app's Toothpick modules ahead of the base class's,
 * and getDeviceType picks phone or tablet from a resource.
 */
package hu.welnovik.android.rtlmost

import android.annotation.SuppressLint
import layout.moshi.BagJsonAdapter
import player.breaks.AdHandlerRegistry
import player.breaks.BreakSourceFactory
import app.di.CastRestrictionModule
import com.obnomex.player.reporter.HuGemiusReporterFactory
import com.gemius.sdk.Config
import com.gemius.sdk.adocean.AdOceanConfig
import com.gemius.sdk.audience.AudienceConfig
import app.di.CommonModule
import app.gemius.config.ConsentChangeHandler
import app.di.CoreModule
import app.di.ExtensionModule
import app.di.FeatureModule
import fr.m6.m6replay.analytics.airship.AirshipTaggingPlan
import fr.m6.m6replay.analytics.gemiusaudience.GemiusAudienceTaggingPlan
import fr.m6.m6replay.analytics.tealium.TealiumData
import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan
import fr.m6.m6replay.displayad.gemius.banner.sponsor.GemiusSponsorAdHandler
import fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler
import fr.m6.m6replay.displayad.gemius.parallax.GemiusParallaxAdHandler
import fr.m6.m6replay.lifecycle.airship.AirshipActivityLifecycleCallbacks
import fr.m6.m6replay.media.ad.vmap.GenericVmapAdHandlerFactory
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusInitializer
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import fr.m6.m6replay.push.airship.AirshipPushSolution
import com.obnomex.plugin.salesforce.push.SalesforcePushSolution
import hu.welnovik.android.rtlmost.inject.HuApplicationModule
import hu.welnovik.android.rtlmost.inject.TornadoModule
import fr.m6.m6replay.ads.interstitial.InterstitialAdHandler
import app.resources4.BaseApplication
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler
import app.intent.NewIntentDispatcher
import app.ui2.AppSettings
import app.intent.NewIntentListener
import app.player4.LiveLayoutReporterCreator
import player.ReporterRegistry
import app.premium.subscription.IndexedRxFunction
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler
import fr.m6.m6replay.ads.DisplayAdHandlerLocator
import app.di.SupportModule
import app.dallavia.di.DallaViaModule
import app.analytics.ListenerBroadcaster
import toothpick.Scope
import app.platform.PlatformConfig
import fr.m6.m6replay.model.DeviceType

class Application : BaseApplication() {

    /**
     * The Disposable returned by subscribe below is dropped, so the consent subscription is never
     * disposed; the annotation silences the lint warning about that ignored result.
     */
    @SuppressLint("CheckResult")
    override fun initApp() {
        // Base initialization runs first, before any registration below.
        super.initApp()

        // The VMAP handler factory is stored in AdHandlerRegistry.factories under the key
        // genericAdEngine.
        val breakSourceFactory: BreakSourceFactory =
            scope.getInstance(GenericVmapAdHandlerFactory::class.java, null)
        AdHandlerRegistry.factories.put("genericAdEngine", breakSourceFactory)
        // Associates the bag key adOcean with VastAdRequestUrlData in the shared BagJsonAdapter.
        BagJsonAdapter.add("adOcean", VastAdRequestUrlData::class.java)

        // One HuGemiusInitializer supplies the project name, version, consent source and hosts for
        // all the Gemius settings that follow.
        val gemiusInitializer = scope.getInstance(HuGemiusInitializer::class.java, null)
        Config.setAppInfo(gemiusInitializer.config.projectName, gemiusInitializer.versionName)
        // Logging and user tracking are switched off here; later consent values are passed to
        // ConsentChangeHandler.
        Config.setLoggingEnabled(false)
        Config.setUserTrackingEnabled(false)
        // Each consent value goes to ConsentChangeHandler through IndexedRxFunction. An error goes
        // to RxJava's ON_ERROR_MISSING, which reports it as OnErrorNotImplementedException to the
        // global error handler, and completion does nothing.
        gemiusInitializer.deviceConsentSupplier.analyticsConsentObservable
            .subscribe(
                IndexedRxFunction(ConsentChangeHandler(gemiusInitializer), 22)::accept,
                io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
        // The audience hit-collector host, script identifier and display-ad emitter host all come
        // from the same Gemius config.
        AudienceConfig.getSingleton().setHitCollectorHost(gemiusInitializer.config.hitCollectorHost)
        AudienceConfig.getSingleton().setScriptIdentifier(gemiusInitializer.config.scriptIdentifier)
        AdOceanConfig.setEmitterHost(gemiusInitializer.config.displayAdEmitterHost)

        // Tagging plans added to ListenerBroadcaster receive the analytics events it broadcasts.
        ListenerBroadcaster.addListener(scope.getInstance(GemiusAudienceTaggingPlan::class.java, null))

        BagJsonAdapter.add("ssa_tealium", TealiumData::class.java)
        ListenerBroadcaster.addListener(scope.getInstance(TealiumTaggingPlan::class.java))

        // HuGemiusReporterFactory is registered both with the live layout reporter creator and
        // with the general ReporterRegistry. Whether the two lookups return one object depends on
        // how the scope binds that type.
        scope.getInstance(LiveLayoutReporterCreator::class.java, null)
            .register(scope.getInstance(HuGemiusReporterFactory::class.java, null))
        scope.getInstance(ReporterRegistry::class.java, null)
            .register(scope.getInstance(HuGemiusReporterFactory::class.java, null))
        BagJsonAdapter.add("gemius", GemiusBag::class.java)

        // The push solution is looked up as a nullable NewIntentListener; when it is null, only
        // the enabled flag and a null listener are stored.
        val newIntentDispatcher = NewIntentDispatcher.Holder.INSTANCE
        val pushSolution: NewIntentListener? = scope.getInstance(AirshipPushSolution::class.java, null)
        // The lock makes setting the flag, setting the listener and handing over the token one
        // step for other code that synchronizes on the same dispatcher. A token stored on the
        // dispatcher before this listener existed is passed on here.
        synchronized(newIntentDispatcher) {
            // The switch's stored value, which only a change in this run would otherwise hand on.
            newIntentDispatcher.enabled = AppSettings.isPushNotificationEnabled(this)
            newIntentDispatcher.listener = pushSolution
            if (pushSolution != null) {
                // The push solution starts with the saved notification setting just written to the
                // dispatcher.
                pushSolution.setEnabled(newIntentDispatcher.enabled)
                val pushToken = newIntentDispatcher.pushToken
                if (pushToken != null) {
                    pushSolution.setPushToken(pushToken)
                }
            }
        }

        // Marketing Cloud, whose inbox the notification centre shows: made at the start, it configures its SDK.
        scope.getInstance(SalesforcePushSolution::class.java, null)

        // Airship callbacks are registered with the application, so they see every activity
        // lifecycle event from now on.
        registerActivityLifecycleCallbacks(scope.getInstance(AirshipActivityLifecycleCallbacks::class.java, null))
        ListenerBroadcaster.addListener(scope.getInstance(AirshipTaggingPlan::class.java, null))

        // Each locator gets a lambda under the name Gemius, so the handler is fetched from the
        // scope only when that lambda runs, not at startup.
        DisplayAdHandlerLocator.Sponsor.add("Gemius", {
            scope.getInstance(GemiusSponsorAdHandler::class.java, null) as SponsorAdHandler
        }, true)
        DisplayAdHandlerLocator.Parallax.add("Gemius", {
            scope.getInstance(GemiusParallaxAdHandler::class.java, null) as ParallaxAdHandler
        }, true)
        DisplayAdHandlerLocator.Interstitial.add("Gemius", {
            scope.getInstance(GemiusInterstitialAdHandler::class.java, null) as InterstitialAdHandler
        }, true)
    }

    /**
     * A new PlatformConfig wrapping this application is built on each call.
     */
    override fun getAppInfo() = PlatformConfig(this)

    // The is_tablet resource picks the type, so it follows the resource qualifiers.
    override fun getDeviceType() =
        if (resources.getBoolean(R.bool.is_tablet)) DeviceType.TABLET else DeviceType.PHONE

    /**
     * This app's modules are installed before super adds the base class's own modules.
     */
    override fun installModules(scope: Scope) {
        // HuApplicationModule is the only module here constructed with the scope itself.
        scope.installModules(HuApplicationModule(scope))
        scope.installModules(CoreModule(), CommonModule())
        scope.installModules(TornadoModule())
        scope.installModules(FeatureModule())
        scope.installModules(CastRestrictionModule())
        scope.installModules(ExtensionModule())
        scope.installModules(SupportModule())
        scope.installModules(DallaViaModule())
        super.installModules(scope)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
