/*
 * Builds LocalVideoTemplateBinder for the Toothpick injector by resolving its four constructor
 * arguments from the scope it is given. It reports no scope, singleton or releasable annotation,
 * and getTargetScope returns the received scope unchanged, so every lookup happens directly in
 * that scope.
 */
package com.obnomex.shared.mobile.feature.offline.video.presentation

import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import layoutbinder.TemplateDownloadActionFactory
import toothpick.Factory
import toothpick.Scope

class LocalVideoTemplateBinder__Factory : Factory<LocalVideoTemplateBinder> {

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    /**
     * Each dependency is looked up by its declared class in the target scope, cast to that type
     * and passed to the constructor by parameter name.
     */
    override fun createInstance(scope: Scope): LocalVideoTemplateBinder {
        val targetScope = getTargetScope(scope)
        return LocalVideoTemplateBinder(
            templateServiceIconTypeConfig = targetScope.getInstance(TemplateServiceIconTypeConfig::class.java) as TemplateServiceIconTypeConfig,
            iconsHelper = targetScope.getInstance(IconsHelper::class.java) as IconsHelper,
            downloadActionFactory = targetScope.getInstance(TemplateDownloadActionFactory::class.java) as TemplateDownloadActionFactory,
            dispatcherProvider = targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
        )
    }
}
