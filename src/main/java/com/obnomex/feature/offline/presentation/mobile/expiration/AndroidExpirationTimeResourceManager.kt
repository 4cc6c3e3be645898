package com.obnomex.feature.offline.presentation.mobile.expiration

/**
 * The offline feature's manager, which OfflineModule binds: one class under both names.
 */
typealias AndroidExpirationTimeResourceManager = fr.m6.m6replay.feature.offline.expiration.AndroidExpirationTimeResourceManager
