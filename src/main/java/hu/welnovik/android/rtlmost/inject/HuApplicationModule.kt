/*
 * Configures a Toothpick module for the Hungarian app: it binds the registration and form
 * interfaces, the date-of-birth validator, device and deep-link configuration, the advertising id
 * store, and the Gemius audience, tracking and ad factories. Every binding is declared in the init
 * block against the scope passed in. The nested provider builds the date-of-birth validator from
 * an injected context, string provider and time repository.
 */
package hu.welnovik.android.rtlmost.inject

import android.content.Context
import advertising.AdvertisingIdReader
import app.dispatch.LoginFormFactory
import app.policy.DeviceConfig
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore
import app.form.FormProvider
import app.viewmodel.ScopeProvider
import bootstrap.CompleteAccountFormFactory
import bootstrap.FormFactory
import com.obnomex.feature.form.presentation.provider.AndroidRegisterStringProvider
import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.feature.form.data.HuMobileFormFactory
import i18n.LocalizedStrings as RegisterStringProvider
import javax.inject.Inject
import javax.inject.Provider
import profile.ProfileViewModelFactory
import registration.RegistrationFormFactory
import clock.CalendarFactory
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import fr.m6.m6replay.feature.time.api.TimeRepository
import hu.welnovik.android.rtlmost.common.HuAdUserAgentInterceptor
import analytics2.LabelProvider
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusAudienceApiImpl
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusEventTrackerFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrBillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrFullScreenAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusBannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfigProvider
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import hu.welnovik.android.rtlmost.PlacementIdMakerImpl
import network.AdUserAgentInterceptor
import toothpick.Scope
import toothpick.config.Module
import validation.CalendarValidator
import validation.DefaultCalendarValidator

/**
 * Wires the Hungarian form factory, date-of-birth validator and Gemius into the given scope.
 */
class HuApplicationModule(scope: Scope) : Module() {

    init {
        // Toothpick creates HuDateOfBirthValidatorProvider, and providesSingleton keeps the first
        // validator its get() returns, so the resource lookup and the construction run once per
        // scope.
        bind(CalendarValidator::class.java)
            .toProvider(HuDateOfBirthValidatorProvider::class.java)
            .providesSingleton()
        // RegisterStringProvider is an import alias of LocalizedStrings; the validator provider
        // below gets it injected through this binding.
        bind(RegisterStringProvider::class.java).to(AndroidRegisterStringProvider::class.java)

        // Bound as a singleton so the six ScopeProvider lookups below can resolve to one shared
        // instance.
        bind(HuMobileFormFactory::class.java).singleton()
        // Each of the six interfaces gets a ScopeProvider built from this module's scope and the
        // HuMobileFormFactory class, so every form-related lookup is answered by that one factory
        // type.
        bind(FormProvider::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))
        bind(ProfileViewModelFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))
        bind(LoginFormFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))
        bind(RegistrationFormFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))
        bind(FormFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))
        bind(CompleteAccountFormFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, HuMobileFormFactory::class.java))

        // toInstance hands the same existing DefaultConfigHolder.INSTANCE to every injection.
        bind(DeviceConfig::class.java).toInstance(DeviceConfig.DefaultConfigHolder.INSTANCE)
        bind(AdUserAgentInterceptor::class.java).to(HuAdUserAgentInterceptor::class.java)
        // The splash stores the advertising id in AdvertisingIdStore; readers see that instance.
        bind(AdvertisingIdStore::class.java).singleton()
        // AdvertisingIdReader is resolved through the scope to the AdvertisingIdStore binding
        // above, and providesSingleton keeps the result it first provides.
        bind(AdvertisingIdReader::class.java)
            .toProviderInstance(ScopeProvider(scope, AdvertisingIdStore::class.java))
            .providesSingleton()
        // The deep links' scheme and web host, as the application's other module gives them.
        bind(DeepLinkConfig::class.java).toInstance(
            DeepLinkConfig(scheme = "sampleapp", webSchemeAndHost = "https://www.sampleapp.example")
        )

        // Gemius, as the application's Gemius module binds it: the config from the app's
        // resources, read once; audience events; one player tracker factory; and the display ads,
        // all built on the SDK's billboard and full-screen ads.
        bind(GemiusConfig::class.java).toProvider(GemiusConfigProvider::class.java).providesSingleton()
        // The audience API and the ad factories below are plain bindings with no singleton
        // marking.
        bind(GemiusAudienceApi::class.java).to(HuGemiusAudienceApiImpl::class.java)
        // Because it is marked singleton, every injection in the scope shares one tracker factory.
        bind(GemiusEventTrackerFactory::class.java).to(HuGemiusEventTrackerFactoryImpl::class.java).singleton()
        bind(LabelProvider::class.java).to(PlacementIdMakerImpl::class.java)
        bind(GemiusBannerAdFactory::class.java).to(HuHrGemiusBannerAdFactory::class.java)
        bind(GemiusParallaxAdFactory::class.java).to(HuHrGemiusParallaxAdFactory::class.java)
        bind(FullScreenAdFactory::class.java).to(HuHrFullScreenAdFactory::class.java)
        bind(BillboardAdWrapperFactory::class.java).to(HuHrBillboardAdWrapperFactory::class.java)
        // The billboard and parallax wrapper factories share the HuHrBillboardAdWrapperFactory
        // implementation class.
        bind(ParallaxAdWrapperFactory::class.java).to(HuHrBillboardAdWrapperFactory::class.java)
    }

    /**
     * Toothpick constructs this provider with a context, the register strings and the time
     * repository; its get() assembles the date-of-birth validator.
     */
    class HuDateOfBirthValidatorProvider @Inject constructor(
        private val context: Context,
        private val registerStringProvider: RegisterStringProvider,
        private val timeRepository: TimeRepository
    ) : Provider<CalendarValidator> {

        /**
         * Each call reads the minimum age from resources and passes a lambda, so a calendar is
         * created from timeRepository only when the validator invokes it; with the module's
         * providesSingleton, this runs once.
         */
        override fun get(): CalendarValidator {
            return DefaultCalendarValidator(
                registerStringProvider,
                { CalendarFactory.create(timeRepository) },
                context.resources.getInteger(R.integer.age_required_to_register)
            )
        }
    }
}
