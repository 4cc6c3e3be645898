package hu.welnovik.android.rtlmost.inject

import android.content.Context
import advertising.AdvertisingIdReader
import app.dispatch.LoginFormFactory
import app.policy.DeviceConfig
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore
import app.form.FormProvider
import app.viewmodel.ScopeProvider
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
import network.AdUserAgentInterceptor
import toothpick.Scope
import toothpick.config.Module
import validation.CalendarValidator
import validation.DefaultCalendarValidator

/**
 * Wires the Hungarian form factory and date-of-birth validator into the given scope.
 */
class HuApplicationModule(scope: Scope) : Module() {

    init {
        // providesSingleton caches what the provider's get() returns, so the scope holds one
        // validator.
        bind(CalendarValidator::class.java)
            .toProvider(HuDateOfBirthValidatorProvider::class.java)
            .providesSingleton()
        bind(RegisterStringProvider::class.java).to(AndroidRegisterStringProvider::class.java)

        // Bound as a singleton so the five ScopeProvider lookups below can resolve to one shared
        // instance.
        bind(HuMobileFormFactory::class.java).singleton()
        // Every form-related interface below is served by HuMobileFormFactory.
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

        bind(DeviceConfig::class.java).toInstance(DeviceConfig.DefaultConfigHolder.INSTANCE)
        bind(AdUserAgentInterceptor::class.java).to(HuAdUserAgentInterceptor::class.java)
        // The splash stores the advertising id in AdvertisingIdStore; readers see that instance.
        bind(AdvertisingIdStore::class.java).singleton()
        bind(AdvertisingIdReader::class.java)
            .toProviderInstance(ScopeProvider(scope, AdvertisingIdStore::class.java))
            .providesSingleton()
        // The deep links' scheme and web host, as the application's other module gives them.
        bind(DeepLinkConfig::class.java).toInstance(
            DeepLinkConfig(scheme = "sampleapp", webSchemeAndHost = "https://www.sampleapp.example")
        )
    }

    class HuDateOfBirthValidatorProvider @Inject constructor(
        private val context: Context,
        private val registerStringProvider: RegisterStringProvider,
        private val timeRepository: TimeRepository
    ) : Provider<CalendarValidator> {

        /**
         * The minimum age comes from a resource. The lambda defers calendar creation, so the
         * reference date isn't fixed when the validator is built.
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
