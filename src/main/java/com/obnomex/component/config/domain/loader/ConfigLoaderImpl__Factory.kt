/*
 * Toothpick factory that builds a ConfigLoaderImpl by pulling its fifteen dependencies from the
 * given scope and passing them to the constructor in the same order. Every annotation flag returns
 * false, so Toothpick neither caches the result nor moves it to another scope. Each request
 * therefore builds a fresh loader, resolved from the scope that asked for it and that scope's
 * parents.
 */
package com.obnomex.component.config.domain.loader

import com.obnomex.component.config.domain.ConfigLoadRequestNotifier
import com.obnomex.component.config.domain.ConfigTaggingPlan
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.component.config.domain.applaunch.usecase.GetRemoteAppLaunchUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetDeviceCustomizerUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetProfileCustomizerUseCase
import com.obnomex.component.config.domain.customizer.usecase.GetUserCustomizerUseCase
import com.obnomex.component.config.domain.loader.usecase.IsProfileKidUseCase
import com.obnomex.component.config.domain.state.ConfigStateConsumer
import configstate.ConfigStateSupplier
import profilestore.ProfileStoreSupplier
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class ConfigLoaderImpl__Factory : Factory<ConfigLoaderImpl> {

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * The scope that asked is used as is, so each lookup below goes to that scope and then to its
   * parents.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ConfigLoaderImpl {
    val targetScope = getTargetScope(scope)
    // A plain String type would be ambiguous, so the platform prefix is looked up by type plus the
    // qualifier's full name, which must match its binding exactly.
    val param1 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformPrefix")
    val param2 = targetScope.getInstance(UserManager::class.java)
    val param3 = targetScope.getInstance(ProfileStoreSupplier::class.java)
    val param4 = targetScope.getInstance(GetLocalAppLaunchUseCase::class.java)
    val param5 = targetScope.getInstance(GetRemoteAppLaunchUseCase::class.java)
    val param6 = targetScope.getInstance(GetDeviceCustomizerUseCase::class.java)
    val param7 = targetScope.getInstance(GetUserCustomizerUseCase::class.java)
    val param8 = targetScope.getInstance(GetProfileCustomizerUseCase::class.java)
    val param9 = targetScope.getInstance(IsProfileKidUseCase::class.java)
    val param10 = targetScope.getInstance(ConfigStateConsumer::class.java)
    val param11 = targetScope.getInstance(ConfigStateSupplier::class.java)
    val param12 = targetScope.getInstance(ConfigLoadRequestNotifier::class.java)
    val param13 = targetScope.getInstance(DeviceIdProvider::class.java)
    val param14 = targetScope.getInstance(DispatcherProvider::class.java)
    val param15 = targetScope.getInstance(ConfigTaggingPlan::class.java)
    // The arguments are positional, so their order must follow the constructor's parameter order.
    // A swap between two parameters of the same type would still compile but would pass the wrong
    // values.
    return ConfigLoaderImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15)
  }
}
