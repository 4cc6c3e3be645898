/*
 * Builds account managers for injection: the provider gets six collaborators once through its
 * injected constructor, and each get call passes those same references, in the same order, into a
 * new GigyaManagerImpl.
 */
package com.obnomex.plugin.gigya.common.inject

import com.obnomex.plugin.gigya.manager.GigyaAccountParser
import com.obnomex.plugin.gigya.util.GigyaEncryptionIntegrityChecker

import javax.inject.Inject
import javax.inject.Provider

import com.obnomex.utils.coroutines.DispatcherProvider

import account2.GigyaAccountManager as GigyaManagerImpl

import com.obnomex.utils.logging.StackTraceTaggingPlan

import storage.PurchaseStorage as AccountStorageRepository

import gigyasdk.GigyaSdkProvider

/**
 * Each get call builds a new GigyaManagerImpl, so two calls give two separate managers that share
 * these six dependencies.
 */
public class GigyaManagerProvider @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val gigyaSdkInitializer: GigyaSdkProvider,
    private val accountStorageRepository: AccountStorageRepository,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    private val gigyaEncryptionIntegrityChecker: GigyaEncryptionIntegrityChecker,
    private val gigyaAccountParser: GigyaAccountParser
) : Provider<GigyaManagerImpl> {
    /**
     * Creates a [GigyaManagerImpl] instance.
     */
    override fun get(): GigyaManagerImpl = GigyaManagerImpl(
        dispatcherProvider,
        gigyaSdkInitializer,
        accountStorageRepository,
        stackTraceTaggingPlan,
        gigyaEncryptionIntegrityChecker,
        gigyaAccountParser
    )
}
