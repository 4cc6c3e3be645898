/*
 * Toothpick factory for TracksLabelFactory. createInstance resolves TrackLanguageMapper and
 * Context from the scope it is given and passes them to the constructor in that order. Every
 * annotation query answers false, so no scope, singleton or releasable handling applies.
 */
package com.obnomex.feature.cast.presentation.uicontroller

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.track.mapper.TrackLanguageMapper

class TracksLabelFactory__Factory : Factory<TracksLabelFactory> {

    override fun createInstance(scope: Scope): TracksLabelFactory {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance<TrackLanguageMapper>(TrackLanguageMapper::class.java)
        val param2 = targetScope.getInstance<Context>(Context::class.java)
        return TracksLabelFactory(param1, param2)
    }

    /**
     * Returns the requesting scope unchanged, so both dependencies are looked up where the
     * instance is requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
