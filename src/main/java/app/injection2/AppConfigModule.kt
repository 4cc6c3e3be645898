package app.injection2

import android.app.Application
import app.resources4.StringResources as StringRes
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.NavigationName
import com.obnomex.utils.platform.inject.PlatformCode
import com.obnomex.utils.platform.inject.PlatformPrefix
import toothpick.config.Module

/**
 * This Toothpick module provides instances of "application" specific constants.
 */
class AppConfigModule(application: Application) : Module() {

    /**
     * All four bindings share type String; only the name annotation tells them apart, so each
     * injection point needs the matching qualifier.
     */
    init {
        // Resources are read once, when the module is built.
        bind(String::class.java).withName(CustomerName::class.java).toInstance(
                application.resources.getString(StringRes.all_customerName)
        )

        bind(String::class.java).withName(PlatformCode::class.java).toInstance(
                application.resources.getString(StringRes.platform_code)
        )

        bind(String::class.java).withName(PlatformPrefix::class.java).toInstance(
                application.resources.getString(StringRes.platform_prefix)
        )

        bind(String::class.java).withName(NavigationName::class.java).toInstance(
                application.getString(StringRes.all_navigationName)
        )
    }
}
