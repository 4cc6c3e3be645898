/*
 * Creates a DeviceSettingsFragment for a Toothpick scope by calling the no-argument constructor.
 * It then fills the fragment's @Inject fields through the member injector, using the scope it was
 * given as the target.
 */
package fr.m6.m6replay.feature.devicesettings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeviceSettingsFragment__Factory : Factory<DeviceSettingsFragment> {
    private val memberInjector: MemberInjector<DeviceSettingsFragment> =
        DeviceSettingsFragment__MemberInjector()

    /**
     * All flags are false, so the fragment is not bound as singleton, releasable or scoped, and
     * each request builds a new one.
     */
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): DeviceSettingsFragment {
        val targetScope = getTargetScope(scope)
        val deviceSettingsFragment = DeviceSettingsFragment()
        memberInjector.inject(deviceSettingsFragment, targetScope)
        return deviceSettingsFragment
    }

    override fun getTargetScope(scope: Scope) = scope
}
