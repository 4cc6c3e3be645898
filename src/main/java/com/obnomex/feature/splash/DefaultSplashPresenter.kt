/*
 * Declares the splash presenter implementation, which adds no members of its own.
 */
package com.obnomex.feature.splash

import javax.inject.Inject
import splash.SplashPresenter

class DefaultSplashPresenter @Inject internal constructor() : SplashPresenter
