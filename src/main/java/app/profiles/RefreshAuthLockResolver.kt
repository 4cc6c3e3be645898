/*
 * Picks the lock for the current profile and returns a Completable that, on subscription, passes
 * that lock's profile id to the navigation context consumer's shouldChangeContext.
 */
package app.profiles

import io.reactivex.Completable
import com.obnomex.component.layout.model.Target.Lock.RefreshAuthLock
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase

internal class RefreshAuthLockResolver(
        private val updateNavigationContextUseCase: UpdateNavigationContextUseCase
) : (List<RefreshAuthLock>) -> Completable {

    override fun invoke(locks: List<RefreshAuthLock>): Completable {
        // The lock is chosen as soon as invoke runs, but the consumer is only called on
        // subscription; e.g. lock uids [a, b] with current profile b pass b.
        val lock = locks.firstOrNull {
            val profileId = updateNavigationContextUseCase.profileStoreSupplier.currentProfileUid
            it.attributes.profileUid == profileId
        }
        // With no matching lock, an empty profile id is passed on.
        return Completable.fromAction {
            updateNavigationContextUseCase.navigationContextConsumer.shouldChangeContext(lock?.attributes?.profileUid ?: "")
        }
    }
}
