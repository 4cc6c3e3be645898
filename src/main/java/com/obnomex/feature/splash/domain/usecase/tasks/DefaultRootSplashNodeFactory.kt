package com.obnomex.feature.splash.domain.usecase.tasks

import javax.inject.Inject

import splash.RootSplashNodeFactory

import toothpick.Scope

/**
 * Default [RootSplashNodeFactory], holding the injected [toothpick.Scope]
 */
class DefaultRootSplashNodeFactory @Inject constructor(private val scope: Scope) : RootSplashNodeFactory {
    /**
     * This declares no members and only gives the class a companion object.
     */
    companion object
}
