/*
 * Toothpick factory that resolves the DownloadManager, DownloadActionResourceManager and
 * DownloadStatusDescriptionResourceManager from the scope it is given and passes them, in
 * constructor order, to a new ContextualDownloadViewModel.
 */
package fr.m6.m6replay.feature.offline.programs.viewmodel

import fr.m6.m6replay.feature.offline.download.DownloadManager
import downloadstatus.DownloadStatusDescriptionResourceManager
import binding.DownloadActionResourceManager
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ContextualDownloadViewModel__Factory : Factory<ContextualDownloadViewModel> {
    override fun createInstance(scope: Scope): ContextualDownloadViewModel {
        val targetScope = getTargetScope(scope)
        // The three lookups must follow the constructor's parameter order, since the arguments are
        // passed positionally.
        val param1 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
        val param2 = targetScope.getInstance(DownloadActionResourceManager::class.java) as DownloadActionResourceManager
        val param3 = targetScope.getInstance(DownloadStatusDescriptionResourceManager::class.java) as DownloadStatusDescriptionResourceManager
        return ContextualDownloadViewModel(param1, param2, param3)
    }

    /**
     * Dependencies are resolved from the caller's scope unchanged, as the factory declares no
     * scope annotation.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
