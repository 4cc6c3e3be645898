/*
 * A Toothpick factory that creates DeviceIdProviderImpl from three scope bindings: an
 * AdvertisingIdReader, an InstallationIdSupplier and a Config. All flags return false, so
 * Toothpick treats the class as unscoped and builds a new instance each time.
 */
package fr.m6.m6replay.feature.platform

import advertising.AdvertisingIdReader
import config.Config
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import toothpick.Factory
import toothpick.Scope

class DeviceIdProviderImpl__Factory : Factory<DeviceIdProviderImpl> {

	override fun createInstance(scope: Scope): DeviceIdProviderImpl {
		val targetScope = getTargetScope(scope)
		// The order of the three lookups matches the constructor's parameter order. Each cast
		// relies on the scope returning an instance of the requested class.
		val param1 = targetScope.getInstance(AdvertisingIdReader::class.java) as AdvertisingIdReader
		val param2 = targetScope.getInstance(InstallationIdSupplier::class.java) as InstallationIdSupplier
		val param3 = targetScope.getInstance(Config::class.java) as Config
		return DeviceIdProviderImpl(param1, param2, param3)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
}
