/*
 * Logs the user out as one Completable whose steps run strictly in order, each starting only after
 * the previous one completes: unlink the kids on the devices repository, remove every download and
 * reset the download status on the main thread, log out through the repository, then clear local
 * data on the IO dispatcher. An error in any step ends the chain and skips the steps after it.
 */
package com.obnomex.shared.mobile.feature.logout.domain.usecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import com.obnomex.shared.common.feature.logout.domain.LogoutUserRepository
import com.obnomex.shared.mobile.feature.offline.download.DeleteLocalVideosUseCase
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import com.obnomex.utils.coroutines.DispatcherProvider
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable
import authentication.LogoutUserUseCase
import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater

class MobileLogoutUserUseCase @Inject constructor(

    private val context: Context,
    private val logoutUserRepository: LogoutUserRepository,
    private val deleteLocalVideosUseCase: DeleteLocalVideosUseCase,
    private val usersDownloadStatusUpdater: UsersDownloadStatusUpdater,
    private val devicesRepository: DevicesRepository,
    private val dispatcherProvider: DispatcherProvider
) : LogoutUserUseCase {
    /**
     * ignoreElement drops the unlink result so only success or failure counts, and defer builds
     * the logout Completable only when the chain reaches that step.
     */
    override fun logoutUser(): Completable =
        devicesRepository.unLinkKids().ignoreElement()
            .andThen(
                Completable
                    .fromAction { deleteLocalVideosUseCase.downloadManager.removeAllDownloads() }
                    .subscribeOn(AndroidSchedulers.mainThread())
            )
            .andThen(Completable
                .fromAction { usersDownloadStatusUpdater.reset() }
                .subscribeOn(AndroidSchedulers.mainThread())
            )
            .andThen(
                Completable.defer { logoutUserRepository.logoutUser() }
            )
            .andThen(
                rxCompletable(dispatcherProvider.io) {
                    logoutUserRepository.clearLocalData(context)
                }
            )
}
