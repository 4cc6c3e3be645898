/*
 * Builds LocalProgramTemplateBinder for Toothpick, taking TemplateServiceIconTypeConfig and
 * IconsHelper from the requesting scope. getTargetScope returns that scope unchanged. Every
 * annotation check returns false, so Toothpick treats the binder as unscoped and not a singleton.
 */
package fr.m6.m6replay.feature.offline.programs.presentation

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import toothpick.Factory
import toothpick.Scope

class LocalProgramTemplateBinder__Factory : Factory<LocalProgramTemplateBinder> {
    override fun createInstance(scope: Scope): LocalProgramTemplateBinder {
        val targetScope = getTargetScope(scope)
        // The casts rely on the scope returning an instance of each requested class, and a
        // different type throws ClassCastException.
        return LocalProgramTemplateBinder(
                targetScope.getInstance(TemplateServiceIconTypeConfig::class.java) as TemplateServiceIconTypeConfig,
                targetScope.getInstance(IconsHelper::class.java) as IconsHelper
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
