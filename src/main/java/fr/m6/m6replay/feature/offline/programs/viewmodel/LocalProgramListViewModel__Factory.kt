/*
 * Toothpick factory that builds LocalProgramListViewModel by resolving its three constructor
 * dependencies from the given scope. Every annotation flag returns false, so the factory reports
 * no singleton, releasable or scope binding, and it creates each instance in the scope passed in.
 */
package fr.m6.m6replay.feature.offline.programs.viewmodel

import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import toothpick.Factory
import toothpick.Scope

class LocalProgramListViewModel__Factory : Factory<LocalProgramListViewModel> {
    override fun createInstance(scope: Scope): LocalProgramListViewModel {
        val targetScope = getTargetScope(scope)
        // Each getInstance result is cast to its parameter type, and the three are passed in the
        // constructor's parameter order.
        val param1 = targetScope.getInstance(GetDatabaseCymeLixUseCase::class.java) as GetDatabaseCymeLixUseCase
        val param2 = targetScope.getInstance(LocalProgramListResourceManager::class.java) as LocalProgramListResourceManager
        val param3 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
        return LocalProgramListViewModel(param1, param2, param3)
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
