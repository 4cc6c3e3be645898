/*
 * Supplies ParentalCodeQueueItem to the toothpick injector. createInstance reads Config and
 * CheckParentalCodeUseCase from the scope it is given and casts each one, so a null or wrongly
 * typed result throws. It builds a new item on every call. All annotation flags are false, so the
 * item is not declared singleton, releasable or scope-bound.
 */
package com.obnomex.feature.player.domain.queue.item

import config.Config
import com.obnomex.feature.parentalcontrol.domain.usecase.CheckParentalCodeUseCase

import toothpick.Factory
import toothpick.Scope

class ParentalCodeQueueItem__Factory : Factory<ParentalCodeQueueItem> {
    override fun createInstance(scope: Scope): ParentalCodeQueueItem {
        val targetScope = getTargetScope(scope)
        val config = targetScope.getInstance(Config::class.java) as Config
        val checkParentalCodeUseCase =
            targetScope.getInstance(CheckParentalCodeUseCase::class.java) as CheckParentalCodeUseCase
        return ParentalCodeQueueItem(config, checkParentalCodeUseCase)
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
