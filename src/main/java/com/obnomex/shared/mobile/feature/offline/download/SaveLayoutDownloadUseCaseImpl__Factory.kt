/*
 * Builds SaveLayoutDownloadUseCaseImpl for Toothpick. It resolves the six constructor dependencies
 * from the target scope and passes them in constructor order. Every flag below is false, so each
 * request makes a new instance that no scope keeps.
 */
package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase
import app.storage.StorageDao as DownloadApi
import com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase
import com.obnomex.feature.player.domain.asset.GetAssetForDownloadUseCase
import profilestore.ProfileStoreSupplier
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class SaveLayoutDownloadUseCaseImpl__Factory : Factory<SaveLayoutDownloadUseCaseImpl> {
    override fun createInstance(scope: Scope): SaveLayoutDownloadUseCaseImpl {
        // The target is the scope passed in, so dependencies resolve from the requesting scope and
        // its parents rather than from the root alone.
        val target = getTargetScope(scope)
        val param1 = target.getInstance<DownloadApi>(DownloadApi::class.java)
        val param2 = target.getInstance<ExtractPlayerMetadataUseCase>(ExtractPlayerMetadataUseCase::class.java)
        val param3 = target.getInstance<UserManager>(UserManager::class.java)
        val param4 = target.getInstance<ProfileStoreSupplier>(ProfileStoreSupplier::class.java)
        val param5 = target.getInstance<GetAssetForDownloadUseCase>(GetAssetForDownloadUseCase::class.java)
        val param6 = target.getInstance<SynchronizeImagesUseCase>(SynchronizeImagesUseCase::class.java)
        // The argument order must follow the constructor parameters; adding, removing or
        // reordering a constructor parameter needs the same change here.
        return SaveLayoutDownloadUseCaseImpl(param1, param2, param3, param4, param5, param6)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With no singleton, releasable or scope flag set, Toothpick does not cache the result.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
