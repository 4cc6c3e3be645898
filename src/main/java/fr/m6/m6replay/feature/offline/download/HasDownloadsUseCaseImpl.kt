package fr.m6.m6replay.feature.offline.download

import downloadusecase.HasDownloadsUseCase

import javax.inject.Inject

import downloadapi.DownloadApi

/**
 * Its only dependency, DownloadApi, is injected through the constructor by its generated factory.
 */
class HasDownloadsUseCaseImpl @Inject constructor(
    private val downloadApi: DownloadApi
) : HasDownloadsUseCase
