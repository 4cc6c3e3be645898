/*
 * Builds SaveLayoutDownloadUseCase for the Toothpick injector by resolving its six dependencies
 * from the requesting scope and passing them to the constructor in order. The scope is used
 * unchanged, and all annotation flags are false, so the instance is unscoped, created per request
 * and never cached or released.
 */
package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.media.manager.AssetManager
import navigation.ValueSource
import app.storage.StorageDao
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

internal class SaveLayoutDownloadUseCase__Factory : Factory<SaveLayoutDownloadUseCase> {

  override fun createInstance(scope: Scope): SaveLayoutDownloadUseCase {
    val targetScope = getTargetScope(scope)
    // The six lookups run in constructor order; the parameter types differ, so adding, removing or
    // reordering a parameter must be mirrored here or the call no longer compiles.
    val param1 = targetScope.getInstance(StorageDao::class.java)
    val param2 = targetScope.getInstance(ExtractPlayerMetadataUseCase::class.java)
    val param3 = targetScope.getInstance(UserManager2::class.java)
    val param4 = targetScope.getInstance(ValueSource::class.java)
    val param5 = targetScope.getInstance(AssetManager::class.java)
    val param6 = targetScope.getInstance(SynchronizeImagesUseCase::class.java)
    return SaveLayoutDownloadUseCase(param1, param2, param3, param4, param5, param6)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  } 

  override fun hasScopeAnnotation(): Boolean {
    return false
  } 

  override fun hasSingletonAnnotation(): Boolean {
    return false
  } 
}
