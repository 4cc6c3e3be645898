package fr.m6.m6replay.feature.httpcache

import javax.inject.Qualifier

/**
 * Names the disk cache that holds the HTTP responses of OkHttpCacheImpl.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpDiskCache
