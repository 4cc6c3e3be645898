/*
 * Toothpick factory that builds SaveLayoutDownloadUseCaseImpl by resolving its six constructor
 * dependencies from the scope passed to createInstance. getTargetScope returns that scope
 * unchanged, and the annotation queries all return false, so the class is reported as unscoped,
 * non-singleton and non-releasable.
 */
package fr.m6.m6replay.feature.offline.download

import com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase
import com.obnomex.feature.player.domain.asset.GetAssetForDownloadUseCase

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2

import profilestore.ProfileStoreSupplier

import app.storage.StorageDao as DownloadApi

class SaveLayoutDownloadUseCaseImpl__Factory : Factory<SaveLayoutDownloadUseCaseImpl> {
  override fun createInstance(scope: Scope): SaveLayoutDownloadUseCaseImpl {
    // All six lookups below go through this one scope, so each dependency must be bound in it or
    // in a scope it can resolve from.
    val targetScope = getTargetScope(scope)
    // DownloadApi is an alias of StorageDao, so the storage binding is what gets resolved here.
    val param1 = targetScope.getInstance(DownloadApi::class.java)
    val param2 = targetScope.getInstance(ExtractPlayerMetadataUseCase::class.java)
    val param3 = targetScope.getInstance(UserManager2::class.java)
    val param4 = targetScope.getInstance(ProfileStoreSupplier::class.java)
    val param5 = targetScope.getInstance(GetAssetForDownloadUseCase::class.java)
    val param6 = targetScope.getInstance(SynchronizeImagesUseCase::class.java)
    // Arguments follow the constructor order exactly: storage, metadata extraction, user manager,
    // profile store supplier, asset lookup, image synchronization.
    return SaveLayoutDownloadUseCaseImpl(param1, param2, param3, param4, param5, param6)
  }

  /**
   * Using the caller's scope as is means the instance sees that scope's bindings rather than a
   * fixed ancestor's.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
