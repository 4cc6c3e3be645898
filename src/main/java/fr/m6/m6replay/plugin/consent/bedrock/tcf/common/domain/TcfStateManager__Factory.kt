/*
 * Builds a TcfStateManager for Toothpick by fetching each of its ten constructor dependencies from
 * the scope it is given and passing them in positional order. getTargetScope returns that same
 * scope, so every lookup resolves against the caller's scope rather than a parent or named one.
 * Each annotation query answers false, so the factory declares no scope, singleton or releasable
 * binding, and each createInstance call constructs a new manager.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import app.consent3.ConsentHandling
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as ConsentStorage
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfGlobalVendorListUseCase
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import form.navigation.FormStateSource
import toothpick.Factory
import toothpick.Scope

class TcfStateManager__Factory : Factory<TcfStateManager> {
    override fun createInstance(scope: Scope): TcfStateManager {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(DecodeTcStringUseCase::class.java)
        val param2 = targetScope.getInstance(GetTcfGlobalVendorListUseCase::class.java)
        val param3 = targetScope.getInstance(GetDeviceConsentUseCase::class.java)
        val param4 = targetScope.getInstance(DefaultUpdateDeviceConsentUseCase::class.java)
        val param5 = targetScope.getInstance(InitialTcfStateFactory::class.java)
        val param6 = targetScope.getInstance(EncodeAndWriteConsentStringUseCase::class.java)
        val param7 = targetScope.getInstance(FormStateSource::class.java)
        // ConsentStorage is an import alias, so the lookup key is DeviceConsentUpdater itself.
        val param8 = targetScope.getInstance(ConsentStorage::class.java)
        val param9 = targetScope.getInstance(ConsentHandling::class.java)
        val param10 = targetScope.getInstance(DeviceIdProvider::class.java)
        // Arguments are positional, so their order must follow the TcfStateManager constructor's
        // parameter order.
        return TcfStateManager(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10)
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false
}
