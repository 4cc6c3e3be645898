package com.obnomex.feature.devicesmanagementcenter.mobile.presentation.inject

import com.obnomex.feature.devicesmanagementcenter.data.factory.DefaultRevokeDeviceConfirmationResourceProvider
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactoryImpl
import com.obnomex.feature.devicesmanagementcenter.data.repository.DevicesRepositoryImpl
import com.obnomex.feature.devicesmanagementcenter.domain.usecase.DefaultSubmitRevokeDeviceFormUseCase
import config.Config
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import adapter.CallAdapterFactory
import converter.ConverterFactory
import okhttp3.OkHttpClient
import toothpick.config.Module
import api.DevicesApi
import w60.a_2
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactory
import revokedevice.RevokeDeviceConfirmationResourceProvider
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import usecase.SubmitFormUseCase
import okhttp3.HttpUrl.Companion.toHttpUrl

class DevicesManagementCenterModule: Module() {

    /**
     * Each interface requested elsewhere in this scope resolves to the implementation bound here.
     */
    init {
        // DevicesApi is bound to a provider class rather than an instance, so the Retrofit service
        // is built when it is first requested, not when the module is installed.
        bind(DevicesApi::class.java).toProvider(DevicesApiProvider::class.java)

        bind(DevicesRepository::class.java).to(DevicesRepositoryImpl::class.java)
        bind(RevokeDeviceConfirmationFormFactory::class.java).to(RevokeDeviceConfirmationFormFactoryImpl::class.java)
        bind(RevokeDeviceConfirmationResourceProvider::class.java).to(DefaultRevokeDeviceConfirmationResourceProvider::class.java)
        bind(SubmitFormUseCase::class.java).to(DefaultSubmitRevokeDeviceFormUseCase::class.java)
    }

    class DevicesApiProvider @Inject constructor(
        private val okHttpClient: OkHttpClient,
        private val config: Config
    ) : Provider<DevicesApi> {

        /**
         * The base URL is read from the "devicesBaseUrl" config key at the moment this runs, so a
         * config change takes effect only for services built after it.
         */
        override fun get(): DevicesApi {

            // the base URL string is parsed into the URL type expected by the builder
            val builder = Retrofit.Builder()
                .baseUrl(config.get("devicesBaseUrl").toHttpUrl())
                .client(okHttpClient)
                .addConverterFactory(ConverterFactory.create())
            // The call adapter goes into the builder's factory list before build(), so the built
            // Retrofit includes it.
            builder.callAdapterFactories.add(CallAdapterFactory.create(a_2.c))
            return builder
                .build()
                .create(DevicesApi::class.java)
        }

    }
}
