/*
 * Binds the static content feature's config, server and use case interfaces to their
 * implementations, so injecting any of them yields the matching class.
 */
package com.obnomex.feature.staticcontent.inject

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import com.obnomex.feature.staticcontent.domain.config.StaticContentConfigImpl
import com.obnomex.feature.staticcontent.domain.server.StaticContentServer
import com.obnomex.feature.staticcontent.domain.server.StaticContentServerImpl
import com.obnomex.feature.staticcontent.domain.usecase.GetStaticContentUseCase
import com.obnomex.feature.staticcontent.domain.usecase.GetStaticContentUseCaseImpl
import toothpick.config.Module

class StaticContentModule : Module() {
    init {
        bind(StaticContentConfig::class.java).to(StaticContentConfigImpl::class.java)
        bind(StaticContentServer::class.java).to(StaticContentServerImpl::class.java)
        // Each binding is to a class, not an instance, so Toothpick builds the implementation
        // itself when it is injected.
        bind(GetStaticContentUseCase::class.java).to(GetStaticContentUseCaseImpl::class.java)
    }
}
