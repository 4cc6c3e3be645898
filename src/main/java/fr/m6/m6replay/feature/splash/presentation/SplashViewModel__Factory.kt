/*
 * Builds a SplashViewModel through constructor injection. createInstance resolves all eight
 * arguments from the scope in the constructor's parameter order and passes them straight in. Two
 * arguments are looked up by name, so the scope must hold bindings under those exact qualifier
 * strings. Every has...Annotation method returns false, and createInstance makes a new object on
 * each call.
 */
package fr.m6.m6replay.feature.splash.presentation

import fr.m6.m6replay.feature.splash.domain.usecase.LoadSplashTasksUseCase
import app.ui2.Indexed as PreferencesColdStartHandler
import helper.PreferencesVersionCodeHandler
import com.obnomex.component.ad.limiter.AdLimiter
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import com.obnomex.feature.splash.presentation.SplashResourceManager
import toothpick.Factory
import toothpick.Scope

class SplashViewModel__Factory : Factory<SplashViewModel> {

    /**
     * getTargetScope returns the given scope unchanged, so every argument is resolved in the
     * caller's scope.
     */
    override fun createInstance(scope: Scope): SplashViewModel {
        val targetScope = getTargetScope(scope)
        // The AdLimiter is fetched under the InterstitialAdLimiter name, and the String under the
        // VersionCode name. A plain unnamed lookup would miss these bindings.
        return SplashViewModel(
            (targetScope.getInstance(AppManager::class.java) as AppManager),
            (targetScope.getInstance(AdLimiter::class.java, "fr.m6.m6replay.manager.InterstitialAdLimiter") as AdLimiter),
            (targetScope.getInstance(LoadSplashTasksUseCase::class.java) as LoadSplashTasksUseCase),
            (targetScope.getInstance(GoogleApiAvailabilityManager::class.java) as GoogleApiAvailabilityManager),
            (targetScope.getInstance(SplashResourceManager::class.java) as SplashResourceManager),
            (targetScope.getInstance(PreferencesVersionCodeHandler::class.java) as PreferencesVersionCodeHandler),
            (targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionCode") as String),
            (targetScope.getInstance(PreferencesColdStartHandler::class.java) as PreferencesColdStartHandler))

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
