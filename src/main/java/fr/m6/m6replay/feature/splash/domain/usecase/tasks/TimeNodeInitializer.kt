package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.ScopeHolder

/**
 * Time passes BundleNodeInitializer to continue the chain.
 */
object TimeNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, TimeTask::class.java, "time", 7, BundleNodeInitializer)
    }
}
