/*
 * Fills a Toothpick scope with the Application and with app-wide strings. The Application is bound
 * both as itself and as Context. Each string is bound as String under its own qualifier
 * annotation, so an injection site picks a value by naming that annotation. The Play Services
 * checker object is bound as well.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.Build
import app.media.AppInfo
import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import fr.m6.m6replay.common.inject.annotation.ApplaunchName
import fr.m6.m6replay.common.inject.annotation.BedrockVersionName
import fr.m6.m6replay.common.inject.annotation.CapacityToken
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.common.inject.annotation.OSVersion
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName
import app.res3.StringResources
import app.policy.PlayServicesChecker
import app.policy.PlayServicesCheckerImpl
import toothpick.config.Module

class ApplicationModule(application: Application) : Module() {

    init {
        bind(Application::class.java).toInstance(application)
        bind(Context::class.java).toInstance(application)

        // Every value here is computed once, when the module is constructed, and stored with
        // toInstance. Later changes, such as a locale switch, don't update the bound strings.
        bind(String::class.java).withName(OSVersion::class.java).toInstance(Build.VERSION.RELEASE)

        bind(String::class.java).withName(VersionName::class.java)
            .toInstance(AppInfo.versionName(application))
        // Unlike the version name, this value is a fixed literal and is not read from the
        // installed package.
        bind(String::class.java).withName(BedrockVersionName::class.java)
            .toInstance("5.45.4")
        // The numeric version code is turned into text because, like the others, it is bound as
        // String.
        bind(String::class.java).withName(VersionCode::class.java)
            .toInstance(AppInfo.versionCode(application).toString())

        bind(String::class.java).withName(CustomerName::class.java)
            .toInstance(application.getString(StringResources.all_customerName))
        bind(String::class.java).withName(ApplaunchName::class.java)
            .toInstance(application.getString(StringResources.all_applaunchName))
        bind(String::class.java).withName(CustomerParameter::class.java)
            .toInstance(application.getString(StringResources.all_customerParameter))
        bind(String::class.java).withName(CapacityToken::class.java)
            .toInstance(application.getString(StringResources.all_capacityToken))
        // This is read through resources, which returns the same string that application.getString
        // would.
        bind(String::class.java).withName(AppLanguageCode::class.java)
            .toInstance(application.resources.getString(StringResources.all_appLanguageCode))
        // PlayServicesCheckerImpl is used as a value, not constructed, so every injection receives
        // that one object.
        bind(PlayServicesChecker::class.java).toInstance(PlayServicesCheckerImpl)
    }
}
