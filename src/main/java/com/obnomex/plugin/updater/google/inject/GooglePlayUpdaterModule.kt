/*
 * Toothpick module that binds AppUpdateManager to a provider class. The provider builds the
 * manager from the injected Android Context through the Play Core factory.
 */
package com.obnomex.plugin.updater.google.inject

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.toProvider

class GooglePlayUpdaterModule : Module() {

    init {
        bind<AppUpdateManager>().toProvider(AppUpdateManagerProvider::class)
    }

    class AppUpdateManagerProvider @Inject constructor(
        private val context: Context
    ) : Provider<AppUpdateManager> {
        /**
         * Each get() call asks the factory for a manager, and nothing in this module caches the
         * result.
         */
        override fun get(): AppUpdateManager = AppUpdateManagerFactory.create(context)
    }
}
