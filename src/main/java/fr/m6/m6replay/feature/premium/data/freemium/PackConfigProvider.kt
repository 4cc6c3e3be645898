package fr.m6.m6replay.feature.premium.data.freemium

import io.reactivex.Single
import android.content.Context
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.provider.BundleProvider
import javax.inject.Inject

/**
 * Each instance caches its own result, including the empty map left by a failure, which is never
 * retried.
 */
class PackConfigProvider @Inject constructor(
	private val context: Context
) {

	// Loads the pack configs once the bundle is ready, falling back to an empty map on error, and caches the result.
	val packConfigs: Single<Map<Int, PackConfig>> = BundleProvider.completionListener
		.toSingle { context.loadPackConfigs() }
		.onErrorReturnItem(emptyMap())
		.cache()

}
