/*
 * Logs the user out as one RxJava 2 Completable chain: it revokes the current device, runs the
 * local-video deletion use case, waits on the users download status store, then calls the logout
 * repository. Each step is subscribed only after the one before completes, and an error at any
 * step ends the chain so later steps never run. The private toV2 helper bridges the RxJava 3
 * completables into this chain.
 */
package fr.m6.m6replay.feature.logout.domain.usecase

import authentication.LogoutUserUseCase
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import fr.m6.m6replay.feature.logout.domain.LogoutUserRepository
import fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import offline.status.UsersDownloadStatusStore

class MobileLogoutUserUseCase @Inject constructor(
    private val logoutUserRepository: LogoutUserRepository,
    private val deleteLocalVideosUseCase: DeleteLocalVideosUseCase,
    private val usersDownloadStatusUpdater: UsersDownloadStatusStore,
    private val devicesRepository: DevicesRepository
) : LogoutUserUseCase {
    override fun invoke(): Completable {
        // andThen subscribes the next source on the thread where the previous one completed, so
        // observeOn(mainThread) makes the status and logout steps subscribe from the main thread.
        return devicesRepository.revokeCurrentDevice().toV2()
            .andThen(deleteLocalVideosUseCase.get().observeOn(AndroidSchedulers.mainThread()))
            .andThen(usersDownloadStatusUpdater.observeStatus())
            .andThen(logoutUserRepository.logout().toV2())
    }

    // The devices and user repositories answer in RxJava 3, this use case in RxJava 2.
    private fun io.reactivex.rxjava3.core.Completable.toV2(): Completable = Completable.create { emitter ->
        val disposable = subscribe(emitter::onComplete, emitter::tryOnError)
        // Disposing the RxJava 2 Completable disposes the inner RxJava 3 subscription; tryOnError
        // drops an error that arrives after disposal instead of sending it to the global error
        // handler.
        emitter.setCancellable(disposable::dispose)
    }

}
