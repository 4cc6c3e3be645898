package app.profiles

import io.reactivex.Completable
import app.util3.targetIdentifierOf
import com.obnomex.component.layout.model.Target.Lock.RefreshAuthLock
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase

internal class RefreshAuthLockResolver(
        private val updateNavigationContextUseCase: UpdateNavigationContextUseCase
) : (List<RefreshAuthLock>) -> Completable {

    override fun invoke(locks: List<RefreshAuthLock>): Completable {
        val lock = locks.firstOrNull {
            // The stored profile is read inside the predicate, once per lock checked.
            val profileId = updateNavigationContextUseCase.profileStoreSupplier.get()
            it.attributes.profileId == profileId
        }
        // With no matching lock, a null id and an empty profile id are passed on.
        val id = lock?.target?.let { target -> targetIdentifierOf(target) }
        return updateNavigationContextUseCase.navigationContextConsumer.accept(id, lock?.attributes?.profileId ?: "")
    }
}
