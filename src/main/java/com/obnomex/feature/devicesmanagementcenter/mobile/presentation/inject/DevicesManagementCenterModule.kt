/*
 * Toothpick module for the devices management center: its init block binds interfaces to their
 * implementations and routes DevicesApi to DevicesApiProvider, which builds a Retrofit client on
 * request. The provider takes OkHttpClient and Config by injection, so both must be bound in a
 * scope reachable from where this module is installed.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation.inject

import com.obnomex.feature.devicesmanagementcenter.data.factory.DefaultRevokeDeviceConfirmationResourceProvider
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactoryImpl
import com.obnomex.feature.devicesmanagementcenter.data.repository.DevicesRepositoryImpl
import com.obnomex.feature.devicesmanagementcenter.domain.usecase.DefaultSubmitRevokeDeviceFormUseCase
import config.Config
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import toothpick.config.Module
import com.obnomex.feature.devicesmanagementcenter.data.api.DevicesApi
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactory
import revokedevice.RevokeDeviceConfirmationResourceProvider
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import submission.SubmitRevokeDeviceFormUseCase
import okhttp3.HttpUrl.Companion.toHttpUrl

class DevicesManagementCenterModule: Module() {

    init {
        // DevicesApi is a Retrofit interface with no concrete class, so it is bound to a provider
        // whose get() creates the implementation.
        bind(DevicesApi::class.java).toProvider(DevicesApiProvider::class.java)

        bind(DevicesRepository::class.java).to(DevicesRepositoryImpl::class.java)
        // Both sides use fully qualified names because neither type is imported in this file.
        bind(layoutredirection.HandleLayoutRedirectionActionForRevokeDeviceUseCase::class.java)
            .to(com.obnomex.shared.common.feature.layout.HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl::class.java)
        bind(RevokeDeviceConfirmationFormFactory::class.java).to(RevokeDeviceConfirmationFormFactoryImpl::class.java)
        bind(RevokeDeviceConfirmationResourceProvider::class.java).to(DefaultRevokeDeviceConfirmationResourceProvider::class.java)
        bind(SubmitRevokeDeviceFormUseCase::class.java).to(DefaultSubmitRevokeDeviceFormUseCase::class.java)
    }

    class DevicesApiProvider @Inject constructor(
        private val okHttpClient: OkHttpClient,
        private val config: Config
    ) : Provider<DevicesApi> {

        /**
         * Reads the "devicesBaseUrl" config entry; toHttpUrl throws IllegalArgumentException if it
         * is not a well-formed http or https URL, so a bad config fails when DevicesApi is first
         * injected.
         */
        override fun get(): DevicesApi {

            // the base URL string is parsed into the URL type expected by the builder
            val builder = Retrofit.Builder()
                .baseUrl(config.get("devicesBaseUrl").toHttpUrl())
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
            // Added through the mutable callAdapterFactories() list; with Schedulers.io() the Rx
            // types returned by DevicesApi subscribe on the IO scheduler unless callers choose
            // another.
            builder.callAdapterFactories().add(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            return builder
                .build()
                .create(DevicesApi::class.java)
        }

    }
}
