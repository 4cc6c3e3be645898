/*
 * Reads the service configuration JSON that comes with each bundle and applies it. At construction
 * it subscribes to the bundle list and parses each entry's JSON into a ServiceConfig. It then
 * applies the config through setServiceConfig and registers every bundled resource id in the
 * resource cache against the bundle it came from.
 */
package com.obnomex.shared.common.deeplink

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import com.obnomex.component.deeplink.model.ServiceConfig
import javax.inject.Inject
import com.obnomex.utils.logging.StackTraceTaggingPlan
import serviceconfig.ServiceConfigSource

class BundleServiceConfigRepository @Inject constructor(
    override val stackTraceTaggingPlan: StackTraceTaggingPlan,
    private val bundleRepository: BundleRepository,
    private val bundleResourceProvider: BundleResourceProvider

) : ServiceConfigSource {

    private val serviceConfigAdapter: JsonAdapter<ServiceConfig> = Moshi.Builder().build().adapter(ServiceConfig::class.java)

    /**
     * Wrapping the subscription in lazy means it is created at most once per instance, even if
     * value is read again.
     */
    private val lazyAction = lazy {
        bundleRepository.getBundleList().observeForWorker()
            .subscribe { bundleList ->
                // Apply action for each entry found in bundle
                bundleList.forEach { (bundle, serviceConfigJson) ->
                    serviceConfigJson?.let {
                        // Entries with null JSON never reach here. Moshi returns null for a JSON
                        // null literal and throws on malformed text, so only parsed objects get
                        // applied and cached.
                        serviceConfigAdapter.fromJson(it)?.let { serviceConfig ->
                            serviceConfig.setServiceConfig()
                            // Every entry in one config maps its resource id to the same
                            // containing bundle.
                            serviceConfig.bundleEntries.forEach { entry ->
                                bundleResourceProvider.addResourceToCache(
                                    entry.bundledResourceId,
                                    bundle
                                )
                            }
                        }
                    }
                }
            }
            .registerForDispose()
    }

    /**
     * Reading value forces the lazy block, which starts the bundle subscription during
     * construction.
     */
    init {
        lazyAction.value
    }
}
