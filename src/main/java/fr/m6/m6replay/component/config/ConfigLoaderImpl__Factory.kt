/*
 * Builds a ConfigLoaderImpl for the Toothpick scope. createInstance looks up thirteen
 * collaborators by class in the scope it was asked from and passes them by position to the
 * constructor. All the annotation queries report false, so nothing here makes the instance a
 * singleton or ties it to a named scope.
 */
package fr.m6.m6replay.component.config

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import fr.m6.m6replay.component.config.domain.usecase.GetDeviceCustomizerUseCase
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import fr.m6.m6replay.component.config.domain.usecase.GetProfileCustomizerUseCase
import fr.m6.m6replay.component.config.domain.usecase.GetRemoteAppLaunchUseCase
import fr.m6.m6replay.component.config.domain.usecase.GetUserCustomizerUseCase
import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase

import navigation.ValueSource

import app.policy.DeviceConfig

import app.config.sources.ConfigObserver
import app.config.sources.ConfigSource
import app.config.sources.ConfigStateListener

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2

public class ConfigLoaderImpl__Factory : Factory<ConfigLoaderImpl> {
  public override fun createInstance(scope: Scope): ConfigLoaderImpl {
    // Lookups start from the scope handed in, because getTargetScope below returns it unchanged.
    val targetScope = getTargetScope(scope)
    // Arguments are resolved top to bottom in the constructor's own order, so any change to that
    // constructor's parameters must be repeated here. ConfigStateStore implements both
    // ConfigStateListener and ConfigSource, so the loader writes and reads one shared state
    // whenever the scope binds both types to the same store.
    return ConfigLoaderImpl(
        targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig,
        targetScope.getInstance(UserManager2::class.java) as UserManager2,
        targetScope.getInstance(ValueSource::class.java) as ValueSource,
        targetScope.getInstance(GetLocalAppLaunchUseCase::class.java) as GetLocalAppLaunchUseCase,
        targetScope.getInstance(GetRemoteAppLaunchUseCase::class.java) as GetRemoteAppLaunchUseCase,
        targetScope.getInstance(GetDeviceCustomizerUseCase::class.java) as GetDeviceCustomizerUseCase,
        targetScope.getInstance(GetUserCustomizerUseCase::class.java) as GetUserCustomizerUseCase,
        targetScope.getInstance(GetProfileCustomizerUseCase::class.java) as GetProfileCustomizerUseCase,
        targetScope.getInstance(GetProfileUseCase::class.java) as GetProfileUseCase,
        targetScope.getInstance(ConfigStateListener::class.java) as ConfigStateListener,
        targetScope.getInstance(ConfigSource::class.java) as ConfigSource,
        targetScope.getInstance(ConfigObserver::class.java) as ConfigObserver,
        targetScope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
    )
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  /**
   * Returning the given scope means each dependency is looked up from the scope that asked for the
   * loader.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
