/*
 * Registers the consent bindings. These cover the URL providers, the partners config, the account
 * consent server, repository, form factory and resource providers, and the device consent state
 * provider, flow and updater. They also cover the base64 codec and the disk-backed device consent
 * repositories. Only the consent URL provider, the account consent server and the two TC string
 * bindings are marked singleton. The rest create a new instance on each injection unless the
 * implementation class declares its own scope.
 */
package app.di

import fr.m6.m6replay.feature.consent.inject.ConsentUrlProviderImpl
import fr.m6.m6replay.feature.consent.inject.PartnersConsentConfigImpl
import partnersconsent.PartnersConsentConfig
import consenturl.ConsentUrlProvider
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import com.obnomex.feature.consent.account.data.api.AccountConsentServerImpl
import com.obnomex.feature.consent.account.data.repository.DefaultAccountConsentRepository
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import consentserver.AccountConsentServer
import accountconsent.AccountConsentUrlProvider
import com.obnomex.feature.consent.account.presentation.mobile.factory.DefaultMobileAccountConsentFormFactory
import com.obnomex.feature.consent.account.presentation.mobile.resource.DefaultMobileAccountConsentResourceProvider
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import com.obnomex.feature.consent.account.resource.DefaultMandatorilyExplicitAccountConsentResourceProvider
import com.obnomex.feature.consent.account.resource.MandatorilyExplicitAccountConsentResourceProvider
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentFlow
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentStateProvider
import consentform.AccountConsentFormFactory
import fr.m6.m6replay.feature.consent.inject.AccountConsentUrlProviderImpl
import form.navigation.FormStateSource
import form.navigation.FormStateSink
import app.consent3.ConsentHandler
import decoding.Base64Decoder
import com.obnomex.feature.consent.device.utils.AndroidBase64Decoder
import com.obnomex.feature.consent.device.domain.DeviceConsentUpdatedPreferencesRepository
import com.obnomex.feature.consent.device.data.DefaultDeviceConsentUpdatedPreferencesRepository
import fr.m6.m6replay.plugin.consent.tcf.utils.repository.TcStringManager
import toothpick.config.Module

class ConsentModule : Module() {
    init {
        bind(ConsentUrlProvider::class.java).to(ConsentUrlProviderImpl::class.java).singleton()
        // DeviceConsentManager serves both DeviceConsentSupplier here and DeviceConsentUpdater
        // further down. Neither binding is singleton, so the two interfaces may be handed separate
        // manager instances.
        bind(DeviceConsentSupplier::class.java).to(DeviceConsentManager::class.java)
        // The account consent server is shared within the scope, so every repository or screen
        // that injects it talks through one instance.
        bind(AccountConsentServer::class.java).to(AccountConsentServerImpl::class.java).singleton()
        bind(AccountConsentRepository::class.java).to(DefaultAccountConsentRepository::class.java)
        bind(PartnersConsentConfig::class.java).to(PartnersConsentConfigImpl::class.java)
        bind(AccountConsentUrlProvider::class.java).to(AccountConsentUrlProviderImpl::class.java)
        // Account consent texts come from the mobile resource provider. Mandatorily explicit
        // consent has its own interface and implementation on the following lines.
        bind(AccountConsentResourceProvider::class.java).to(DefaultMobileAccountConsentResourceProvider::class.java)
        bind(AccountConsentFormFactory::class.java).to(DefaultMobileAccountConsentFormFactory::class.java)
        bind(MandatorilyExplicitAccountConsentResourceProvider::class.java).to(DefaultMandatorilyExplicitAccountConsentResourceProvider::class.java)
        // The device consent state provider and the consent flow come from the same mobile plugin
        // package. The updater is served by DeviceConsentManager instead.
        bind(DeviceConsentStateProvider::class.java).to(DummyDeviceConsentStateProvider::class.java)
        bind(DeviceConsentUpdater::class.java).to(DeviceConsentManager::class.java)
        bind(DeviceConsentFlow::class.java).to(DummyDeviceConsentFlow::class.java)
        // The TC string stored on the device (the cast play message sends it)
        bind(FormStateSource::class.java).to(TcStringManager::class.java).singleton()
        // The reading and writing sides are bound to the same TcStringManager class, each as a
        // singleton binding.
        bind(FormStateSink::class.java).to(TcStringManager::class.java).singleton()
        // This DummyDeviceConsentFlow is fully qualified from a different package than the one
        // imported for DeviceConsentFlow, so the two are distinct classes.
        bind(ConsentHandler::class.java).to(fr.m6.m6replay.plugin.consent.dummy.DummyDeviceConsentFlow::class.java)
        // Base64 decoding and encoding both use Android-based implementations; the encoder types
        // are written with fully qualified names instead of imports.
        bind(Base64Decoder::class.java).to(AndroidBase64Decoder::class.java)
        bind(encoding.Base64Encoder::class.java).to(com.obnomex.feature.consent.device.utils.AndroidBase64Encoder::class.java)
        // The updated-preferences and local explicit consent repositories are unscoped, so each
        // injection point builds its own repository object.
        bind(DeviceConsentUpdatedPreferencesRepository::class.java).to(DefaultDeviceConsentUpdatedPreferencesRepository::class.java)
        bind(repository.LocalExplicitDeviceConsentRepository::class.java).to(com.obnomex.feature.consent.device.data.disk.LocalExplicitDeviceConsentRepositoryImpl::class.java)
    }
}
