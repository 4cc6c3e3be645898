package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.ScopeHolder

/**
 * Bundle passes ConsentNodeInitializer to continue the chain.
 */
object BundleNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, BundleTask::class.java, "bundle", 4, ConsentNodeInitializer)
    }
}
