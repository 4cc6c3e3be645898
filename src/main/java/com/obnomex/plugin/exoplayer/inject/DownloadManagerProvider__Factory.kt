package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import r5.t_2
import s5.a_2
import toothpick.Factory
import toothpick.Scope

class DownloadManagerProvider__Factory : Factory<DownloadManagerProvider> {
    override fun createInstance(scope: Scope): DownloadManagerProvider {
        val scope = getTargetScope(scope)
        // Arguments follow the constructor order: cache, context, database provider, then HTTP
        // factory. The t_2 lookup uses the qualifier annotation's full class name, so renaming or
        // moving that annotation breaks resolution.
        return DownloadManagerProvider(scope.getInstance(a_2::class.java),
                                       scope.getInstance(Context::class.java),
                                       scope.getInstance(q5.a_2::class.java) as q5.a_2,
                                       scope.getInstance(t_2::class.java,
                                                         "com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory"))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
