/*
 * Groups GetDownloadsUseCase and GetDownloadStatusUseCase into one injectable object that has no
 * logic of its own.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import javax.inject.Inject

public class GetDownloadsStatusUseCase @Inject constructor(
    val getDownloadsUseCase: GetDownloadsUseCase,
    val getDownloadStatusUseCase: GetDownloadStatusUseCase
)
