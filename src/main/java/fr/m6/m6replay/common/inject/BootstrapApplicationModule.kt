package fr.m6.m6replay.common.inject

import android.app.Application
import android.content.Context
import android.os.Build
import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import fr.m6.m6replay.common.inject.annotation.ApplaunchName
import fr.m6.m6replay.common.inject.annotation.CapacityToken
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.common.inject.annotation.OSVersion
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName
import fr.m6.m6replay.util.ApplicationUtils
import hu.welnovik.android.rtlmost.R
import toothpick.config.Module

/**
 * Bootstrap module for the application component which is created by the application object.
 * It contains every thing that are needed by the application to be created.
 *
 * @param application The application instance.
 */
internal class BootstrapApplicationModule(application: Application) : Module() {
    /**
     * Every binding is a fixed value taken when the module is built. Strings read from resources,
     * such as the language code, keep the locale of that moment.
     */
    init {
        bind(Application::class.java).toInstance(application)
        // Both types resolve to the same application object. The String bindings below share one
        // type and are told apart only by their name annotations.
        bind(Context::class.java).toInstance(application)

        // Version of the OS
        bind(String::class.java).withName(OSVersion::class.java).toInstance(Build.VERSION.RELEASE)

        // VersionName of the application
        bind(String::class.java).withName(VersionName::class.java).toInstance(ApplicationUtils.getCurrentVersionName(application))

        // VersionCode of the application
        bind(String::class.java).withName(VersionCode::class.java).toInstance(ApplicationUtils.getCurrentVersionCode(application).toString())

        // Analytics
        bind(String::class.java).withName(CustomerName::class.java).toInstance(application.getString(R.string.all_customerName))
        bind(String::class.java).withName(ApplaunchName::class.java).toInstance(application.getString(R.string.all_applaunchName))
        bind(String::class.java).withName(CustomerParameter::class.java).toInstance(application.getString(R.string.all_customerParameter))
        bind(String::class.java).withName(CapacityToken::class.java).toInstance(application.getString(R.string.all_capacityToken))
        bind(String::class.java).withName(AppLanguageCode::class.java).toInstance(application.resources.getString(R.string.all_appLanguageCode))
    }
}
