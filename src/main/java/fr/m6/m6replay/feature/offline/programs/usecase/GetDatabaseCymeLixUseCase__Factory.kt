/*
 * Toothpick factory that resolves the StorageDao, imported here as DownloadApi, from the scope it
 * is given and passes it to a new GetDatabaseCymeLixUseCase.
 */
package fr.m6.m6replay.feature.offline.programs.usecase

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetDatabaseCymeLixUseCase__Factory : Factory<GetDatabaseCymeLixUseCase> {
    override fun createInstance(scope: Scope): GetDatabaseCymeLixUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(DownloadApi::class.java) as DownloadApi
        return GetDatabaseCymeLixUseCase(param1)
    }

    /**
     * Declaring no scope annotation, the factory resolves from the caller's scope as is, and every
     * has... query below answers false.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
