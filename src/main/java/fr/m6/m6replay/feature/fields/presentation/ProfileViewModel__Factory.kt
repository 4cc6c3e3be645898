/*
 * Builds a fresh ProfileViewModel on each request through Toothpick's Factory contract, pulling
 * its seven dependencies from the requesting scope. All annotation flags are false, so the
 * instance is neither cached nor tied to a particular scope.
 */
package fr.m6.m6replay.feature.fields.presentation

import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import navigation.ValueSource
import app.profile.feature.ProfileFeatureConfig
import toothpick.Factory
import toothpick.Scope
import app.tracking2.LayoutListener
import fr.m6.m6replay.user.UserManager2

class ProfileViewModel__Factory : Factory<ProfileViewModel> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    /**
     * Returning the given scope unchanged means the dependencies resolve from whichever scope
     * asked for the view model.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Arguments are matched by position, so the getInstance calls must follow the order of the
     * ProfileViewModel constructor's parameters whenever either side changes.
     */
    override fun createInstance(scope: Scope): ProfileViewModel {
        val targetScope = getTargetScope(scope)
        return ProfileViewModel(
            targetScope.getInstance(ProfileFeatureConfig::class.java),
            targetScope.getInstance(ValueSource::class.java),
            targetScope.getInstance(GetProfileListUseCase::class.java),
            targetScope.getInstance(UserManager2::class.java),
            targetScope.getInstance(GetNavigationEntryUseCase::class.java),
            targetScope.getInstance(NavigationEventUseCase::class.java),
            targetScope.getInstance(LayoutListener::class.java)
        )
    }
}
