package fr.m6.m6replay.feature.logout.domain.usecase

import authentication.LogoutUserUseCase
import devices.DevicesRepository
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
        // Each step is subscribed only after the previous one completes. An error from any step
        // ends the chain, so logout() runs only if revocation, deletion and the status step all
        // succeed.
        return devicesRepository.revokeDevices()
            .andThen(deleteLocalVideosUseCase.get().observeOn(AndroidSchedulers.mainThread()))
            .andThen(usersDownloadStatusUpdater.observeStatus())
            .andThen(logoutUserRepository.logout())
    }

}
