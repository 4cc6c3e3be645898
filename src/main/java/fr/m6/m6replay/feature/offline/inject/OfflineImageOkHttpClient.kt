package fr.m6.m6replay.feature.offline.inject

import javax.inject.Qualifier

/**
 * Names the OkHttpClient that downloads the images of downloaded content (OfflineModule binds it).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OfflineImageOkHttpClient
